/*
 * Finds or downloads a main and a patch expansion file in the activity's OBB directory for callers
 * of loadFile, keeping their callbacks by kind (false for main, true for patch). loadFile checks
 * that storage can be read and may ask for the storage permission, whose answer comes back through
 * onRequestPermissionsResult; locateFile then reports a stored file whose size matches the
 * recorded one, or sends a hello to the bound service client. Service replies arrive in
 * onMPCMessage and end in runOnFinishCB, which fires and clears that kind's callbacks, or in
 * cellular and roaming dialogs whose answers go out in new hellos. The activity must forward
 * onResume, onPause and permission results, since connecting depends on them.
 */
package com.lanrano.playdownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.drabevik.mpservice.MPClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PlayDownloaderManager extends Object implements MPClient.MPClientCallback {

	/**
	 * The two request codes let onRequestPermissionsResult tell a request made by loadFile from
	 * one the service asked for through STATUS_ASK_WRITE.
	 */
	private static final int REQ_PERMISSION = 2043748;
	private static final int REQ_PERMISSION_SERVICE = 2043749;
	private static final String PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

	private final Activity act;
	private final String licenseKey;
	private final byte[] salt;
	private final int notificationIcon;
	private final PlayDownloaderSettings prefs;

	/**
	 * True between onResume and onPause; getClient only connects while this is set.
	 */
	private boolean isLive;
	/**
	 * Stops a second permission request while one is pending; a later loadFile just adds its
	 * callback and waits for the same result.
	 */
	private boolean askingPermission;

	/**
	 * 0 means not answered, 1 allowed, -1 refused; the value travels in the next hello and is then
	 * reset to 0.
	 */
	private int useCellular;
	/**
	 * Records which kinds the service asked about, so one dialog answer is sent to each of them.
	 */
	private boolean askedCellularMain;
	private boolean askedCellularPatch;
	/**
	 * True while the cellular dialog is open; further asks during that time only record their
	 * kind.
	 */
	private boolean inCellularAsk;
	private int useRoaming;
	private boolean askedRoamingMain;
	private boolean askedRoamingPatch;
	private boolean inRoamingAsk;

	/**
	 * Guards the service-asked permission request the same way askingPermission guards the one
	 * made by loadFile.
	 */
	private boolean inServiceAskWritePermission;

	private PlayDownloaderClient client;
	/**
	 * A key is present only while its list holds waiting callbacks, and the map is null when
	 * neither kind waits; hasMainClients and hasPatchClients read this.
	 */
	private HashMap<Boolean, ArrayList<PlayDownloaderManagerCallback>> callbacks;

	/**
	 * Fails at once on a null key or salt; all three values go out in every hello.
	 */
	public PlayDownloaderManager(Activity act, String licenseKey, byte[] salt, int notificationIcon) {
		if (licenseKey == null || salt == null) throw new RuntimeException("LicenseKey or SALT is null. Provide via NativeConfig");

		this.act = act;
		this.licenseKey = licenseKey;
		this.salt = salt;
		this.notificationIcon = notificationIcon;
		prefs = new PlayDownloaderSettings(act, false);
	}

	/**
	 * The callback is stored before any check, so every early return still reaches it through
	 * runOnFinishCB or through the permission result.
	 */
	public void loadFile(boolean isPatch, PlayDownloaderManagerCallback cb) {
		addCallback(isPatch, cb);
		File externalPath = act.getObbDir();
		if (externalPath == null) {
			runOnFinishCB(isPatch, null, new PlayDownloadManagerException(1, "External storage not mounted(1)"));
			return;
		}


		// An unreadable OBB directory is taken as missing permission; the callback waits until
		// onRequestPermissionsResult calls locateFile.
		if(!externalPath.canRead()){
			if(!askingPermission){
				askingPermission = true;
				act.requestPermissions(new String[]{PERMISSION}, REQ_PERMISSION);
			}
			return;
		}

		locateFile(isPatch, true);
	}

	/**
	 * A stored code of 0 means nothing is recorded, so a fetch is needed. Otherwise the file must
	 * exist and match the recorded size: with 1000 recorded and 900 on disk, the file is fetched
	 * again.
	 */
	private void locateFile(boolean isPatch, boolean hasWritePermission) {
		if (!hasWritePermission) {
			runOnFinishCB(isPatch, null, new PlayDownloadManagerException(2, "No External Storage permission (client)"));
			return;
		}


		boolean shouldFetch = false;
		String p = null;
		if ((isPatch ? prefs.getPatchCode() : prefs.getMainCode()) == 0) {
			shouldFetch = true;
		} else {
			File externalPath = act.getObbDir();
			if (externalPath == null) {
				runOnFinishCB(isPatch, null, new PlayDownloadManagerException(1, "External storage not mounted(2)"));
				return;
			}
			File f = prefs.getFilePath(externalPath, isPatch);
			p = f.getPath();
			if (!f.exists()) {
				shouldFetch = true;
			} else if (f.length() != (isPatch ? prefs.getPatchSize() : prefs.getMainSize())) {
				shouldFetch = true;
			}
		}
		if (shouldFetch) {
			// If the client is not bound, getClient starts connecting while live, and
			// onMPCConnected sends the hello for each waiting kind.
			if (getClient().isBound()) sendServiceHello(isPatch);
		} else {
			runOnFinishCB(isPatch, p, null);
		}
	}

	/**
	 * For the loadFile request, the grant result is applied to every kind that is waiting, and a
	 * refusal ends them with error 2 inside locateFile. For the service request only the guard is
	 * cleared; nothing is resent from here.
	 */
	public void onRequestPermissionsResult(int requestCode,
										  String permissions[], int[] grantResults) {
		switch (requestCode) {
			case REQ_PERMISSION:
				int l = permissions.length;
				for(int i = 0; i < l; i++){
					String p = permissions[i];
					if(p.equals(PERMISSION)){
						boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
						if(hasMainClients()) locateFile(false, granted);
						if(hasPatchClients()) locateFile(true, granted);
						askingPermission = false;
						break;
					}
				}
				break;
			case REQ_PERMISSION_SERVICE:
				int ll = permissions.length;
				for(int i = 0; i < ll; i++){
					String p = permissions[i];
					if(p.equals(PERMISSION)){
						inServiceAskWritePermission = false;
						break;
					}
				}
				break;
		}
	}


	/**
	 * This should be called when the parent application/activity is being resumed.
	 */
	public void onResume() {
		isLive = true;
		// A client is reconnected only while callbacks wait; otherwise it is dropped and getClient
		// creates a new one when needed.
		if (client != null && (hasMainClients() || hasPatchClients())) {
			client.connect();
		} else {
			client = null;
		}
	}

	/**
	 * This must be called when the parent application/activity is being paused.
	 */
	public void onPause() {
		// The client object is kept, so onResume can reconnect it.
		if (client != null) client.disconnect();
		isLive = false;
	}

	public void onDestroy() {
	}


	private void addCallback(boolean isPatch, PlayDownloaderManagerCallback cb) {
		if (callbacks == null) {
			callbacks = new HashMap<Boolean, ArrayList<PlayDownloaderManagerCallback>>();
		}

		ArrayList<PlayDownloaderManagerCallback> list = callbacks.get(isPatch);
		if (list == null) {
			list = new ArrayList<PlayDownloaderManagerCallback>();
			callbacks.put(isPatch, list);
		}
		list.add(cb);
	}

	/**
	 * Progress calls leave the callbacks in place, unlike runOnFinishCB.
	 */
	private void runOnProgressCB(boolean isPatch, int progress) {
		if (callbacks == null) return;
		ArrayList<PlayDownloaderManagerCallback> list = callbacks.get(isPatch);
		if (list != null) {
			for (PlayDownloaderManagerCallback cb : list) {
				cb.onProgress(progress);
			}
		}
	}

	private void runOnFinishCB(boolean isPatch, String filePath, PlayDownloadManagerException e) {
		if (callbacks == null) return;
		ArrayList<PlayDownloaderManagerCallback> list = callbacks.get(isPatch);
		// Callbacks fire at most once. The list for this kind is removed before they run, so a
		// callback may call loadFile again, and the map becomes null when both kinds are empty.
		// hasMainClients and hasPatchClients depend on that.
		removeCallbacks(isPatch);
		if (list != null) {
			for (PlayDownloaderManagerCallback cb : list) {
				cb.onFinished(filePath, e);
			}
		}
	}

	private void removeCallbacks(boolean isPatch) {
		if ((callbacks) == null) return;
		callbacks.remove(isPatch);
		if (callbacks.size() == 0) callbacks = null;
	}

	private boolean hasPatchClients() {
		return (callbacks != null && callbacks.get(true) != null);
	}

	private boolean hasMainClients() {
		return (callbacks != null && callbacks.get(false) != null);
	}


	/**
	 * Uses the client field directly, so callers call it only once the client exists and is bound.
	 */
	private void sendServiceHello(boolean isPatch) {
		Bundle d = new Bundle();
		d.putString("k", licenseKey);
		d.putByteArray("s", salt);
		d.putInt("c", useCellular);
		d.putInt("r", useRoaming);
		d.putInt("i", notificationIcon);
		// Both answers are cleared after every hello, so an answer goes only with the hellos sent
		// for it. Later hellos report 0 (not answered) until the user is asked again.
		useCellular = 0;
		useRoaming = 0;
		// arg1 is 1 for the patch file and 0 for the main file, matching how onMPCMessage reads
		// replies.
		Message m = Message.obtain(null, PlayDownloaderClient.STATUS, isPatch ? 1 : 0, 0);
		m.setData(d);
		client.sendMessage(m);
	}

	@Override
	public void onMPCMessage(Message msg) {
		// An arg1 of 1 means the message is about the patch file; any other value means the main
		// file. For STATUS_PROGRESS, arg2 carries the progress.
		boolean isPatch = (msg.arg1 == 1);
		switch (msg.what) {
			case PlayDownloaderClient.STATUS_FINISH:
				onServiceFinish(isPatch, msg.getData());
				break;
			case PlayDownloaderClient.STATUS_NO_INTERNET:
				onServiceNoInternet(isPatch);
				break;
			case PlayDownloaderClient.STATUS_NO_SPACE:
				onNoSpace(isPatch);
				break;
			case PlayDownloaderClient.STATUS_NO_STORAGE:
				onServiceNoStorage(isPatch);
				break;
			case PlayDownloaderClient.STATUS_NOT_ALLOWED_CELLULAR:
				onServiceNotAllowedCellular(isPatch);
				break;
			case PlayDownloaderClient.STATUS_NOT_ALLOWED_ROAMING:
				onServiceNotAllowedRoaming(isPatch);
				break;
			case PlayDownloaderClient.STATUS_ASK_CELLULAR:
				onAskCellular(isPatch);
				break;
			case PlayDownloaderClient.STATUS_ASK_ROAMING:
				onAskRoaming(isPatch);
				break;
			case PlayDownloaderClient.STATUS_ASK_WRITE:
				onAskWrite();
				break;
			case PlayDownloaderClient.STATUS_NO_WRITE_PERMISSION:
				onNoWritePermission(isPatch);
				break;
			case PlayDownloaderClient.STATUS_AEP_DENIED:
				onAEPDenied(isPatch);
				break;
			case PlayDownloaderClient.STATUS_AEP_MISSING:
				onAEPMissing(isPatch);
				break;
			case PlayDownloaderClient.STATUS_PROGRESS:
				onProgress(isPatch, msg.arg2);
				break;
		}
	}

	@Override
	public void onMPCConnected() {
		// With both kinds waiting, the main hello carries any pending answers and the patch hello
		// sends 0, because each hello clears them.
		if (hasMainClients()) sendServiceHello(false);
		if (hasPatchClients()) sendServiceHello(true);
	}

	@Override
	public void onMPCDisconnected() {
		// When callbacks still wait, getClient reconnects if the activity is live; otherwise the
		// client is dropped.
		if (!hasMainClients() && !hasPatchClients()) {
			client = null;
		} else {
			getClient();
		}
	}

	/**
	 * Creates the client lazily and connects only while live, so a paused activity gets an unbound
	 * client until onResume.
	 */
	private PlayDownloaderClient getClient() {
		if (client == null) client = new PlayDownloaderClient(act, this);
		if (!client.isBound() && isLive) client.connect();
		return client;
	}


	private void onServiceFinish(boolean isPatch, Bundle d) {
		// Code and size are stored here, and locateFile checks them later to skip a fetch.
		int v = d.getInt("v");
		long s = d.getLong("s");

		if (isPatch) {
			prefs.setPatchCode(v, s);
		} else {
			prefs.setMainCode(v, s);
		}

		String p = d.getString("p");
		runOnFinishCB(isPatch, p, null);

		// Once no callbacks remain, the service connection is closed and the client dropped.
		if (client != null && client.isBound() && !hasMainClients() && !hasPatchClients()) {
			client.disconnect();
			client = null;
		}
	}


	private void onServiceNoStorage(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(1, "External storage not mounted(service)"));
	}

	private void onServiceNoInternet(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(3, "No network connection"));
	}

	private void onServiceNotAllowedCellular(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(4, "Downloads not allowed when connected to cellular network"));
	}

	private void onServiceNotAllowedRoaming(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(5, "Downloads not allowed in roaming"));
	}

	private void onAskCellular(boolean isPatch) {
		if (isPatch) {
			askedCellularPatch = true;
		} else {
			askedCellularMain = true;
		}

		// No new dialog opens while an answer is set or a dialog is already open; the recorded
		// kind is served by the next sendCellularHello.
		if (useCellular != 0) return;
		if (inCellularAsk) return;

		inCellularAsk = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle("Download over cellular");
		builder.setMessage("This game requires additional large file download. Allow download over cellular network?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				useCellular = 1;
				sendCellularHello();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				useCellular = -1;
				sendCellularHello();
			}
		});
		// Without a cancel path the user must press a button, so sendCellularHello always runs and
		// inCellularAsk is reset.
		builder.setCancelable(false);
		setAppIcon(builder);
		builder.show();
	}

	/**
	 * With both kinds asked and an answer of 1, the main hello carries 1, the value is put back,
	 * the patch hello carries 1, and it ends at 0. If the client is unbound, nothing is sent and
	 * the answer stays set for the next hello.
	 */
	private void sendCellularHello() {
		if (client != null && client.isBound()) {
			// Each hello clears the answer, so it is put back for the patch hello.
			int answer = useCellular;
			if (askedCellularMain) sendServiceHello(false);
			useCellular = answer;
			if (askedCellularPatch) sendServiceHello(true);
			useCellular = 0;
		}
		askedCellularMain = false;
		askedCellularPatch = false;
		inCellularAsk = false;
	}

	/**
	 * Works like onAskCellular, using the roaming fields and sendRoamingHello.
	 */
	private void onAskRoaming(boolean isPatch) {
		if (isPatch) {
			askedRoamingPatch = true;
		} else {
			askedRoamingMain = true;
		}

		if (useRoaming != 0) return;
		if (inRoamingAsk) return;

		inRoamingAsk = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle("Download in roaming");
		builder.setMessage("This game requires additional large file download. Allow download in roaming?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				useRoaming = 1;
				sendRoamingHello();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				useRoaming = -1;
				sendRoamingHello();
			}
		});
		builder.setCancelable(false);
		setAppIcon(builder);
		builder.show();
	}

	/**
	 * Any failure to load the icon is ignored and the dialog shows without one.
	 */
	private void setAppIcon(AlertDialog.Builder builder) {
		try {
			builder.setIcon(act.getPackageManager().getApplicationIcon(act.getPackageName()));
		} catch (Exception e) {
		}
	}

	/**
	 * Same sequence as sendCellularHello, carrying useRoaming.
	 */
	private void sendRoamingHello() {
		if (client != null && client.isBound()) {
			int answer = useRoaming;
			if (askedRoamingMain) sendServiceHello(false);
			useRoaming = answer;
			if (askedRoamingPatch) sendServiceHello(true);
			useRoaming = 0;
		}
		askedRoamingMain = false;
		askedRoamingPatch = false;
		inRoamingAsk = false;
	}

	private void onAskWrite() {
		// Runtime permission requests exist from API 23 on; below that this message does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (inServiceAskWritePermission) {
				return;
			}
			inServiceAskWritePermission = true;
			act.requestPermissions(new String[]{PERMISSION}, REQ_PERMISSION_SERVICE);
		}
	}

	private void onNoWritePermission(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(2, "No External Storage permission (service)"));
	}

	private void onAEPDenied(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(6, "Market access denied. APK was not downloaded from Google Play."));
	}

	private void onProgress(boolean isPatch, int progress) {
		runOnProgressCB(isPatch, progress);
	}

	private void onNoSpace(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(7, "Not enough space on flash memory"));
	}

	private void onAEPMissing(boolean isPatch) {
		runOnFinishCB(isPatch, null, new PlayDownloadManagerException(8, "OBB file not uploaded on Google Play. IsPatch: " + isPatch));
	}

	/**
	 * onFinished gets a path with a null exception on success, or a null path with an exception;
	 * each registered callback gets it at most once.
	 */
	public interface PlayDownloaderManagerCallback {
		void onProgress(int progress);

		void onFinished(String zipPath, PlayDownloadManagerException opt);
	}

	/**
	 * With delete, the recorded main and patch files are removed, so the next loadFile fetches them
	 * again.
	 */
	public void unloadFile(boolean delete) {
		File externalPath = act.getObbDir();
		// Without delete the call does nothing, and the recorded codes are never cleared.
		if (!delete || externalPath == null) return;
		for (boolean isPatch : new boolean[]{false, true}) {
			File f = prefs.getFilePath(externalPath, isPatch);
			// The result of delete is not checked; a file that stays keeps its matching size, and
			// locateFile accepts it.
			if (f != null) f.delete();
		}
	}
}
