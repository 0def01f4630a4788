/*
 * Acts as a facade for the host Activity: it builds one PlayDownloaderManager and forwards load
 * requests and lifecycle calls (resume, pause, permission results, destroy) to it. Callbacks pass
 * straight through, except that a download exception is flattened into its message text.
 */
package com.lanrano.expansion;

import android.app.Activity;

import com.lanrano.playdownloader.PlayDownloadManagerException;
import com.lanrano.playdownloader.PlayDownloaderManager;

public class ExpansionManager {
	private final PlayDownloaderManager manager;
	
	public ExpansionManager(final Activity activity, final String licenseKey, final byte[] salt, final int mainVersion) {
		manager = new PlayDownloaderManager(activity, licenseKey, salt, mainVersion);
	}
	
	public void loadFile(final boolean isPatch, final ExpansionManagerCallback cb) {
		manager.loadFile(isPatch, new PlayDownloaderManager.PlayDownloaderManagerCallback() {
			@Override
			public void onProgress(final int p) {
				cb.onProgress(p);
			}

			@Override
			public void onFinished(final String filePath, final PlayDownloadManagerException e) {
				// A null error string means success; the exception's errorType is dropped here.
				cb.onFinished(filePath, e != null ? e.getMessage() : null);
			}
		});
	}	
	
	public void unloadFile(final boolean delete) {
		manager.unloadFile(delete);
	}
	
	public void onResume() {
		manager.onResume();
	}

	public void onPause() {
		manager.onPause();
	}

	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	public void onDestroy() {
		manager.onDestroy();
	}	
	
	/**
	 * Callback for loadFile; p is passed on unchanged from the manager.
	 */
	public interface ExpansionManagerCallback {
		public void onProgress(final int p);
		public void onFinished(final String filePath, final String error);
	}	
}
