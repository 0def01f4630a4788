/*
 * Downloads one expansion file on its own thread into a ".tmp" file in the app's OBB directory. If
 * a partial file exists, the download resumes with an HTTP Range request, and the finished file is
 * renamed to the target path. The worker thread never calls the callback directly. Instead, it
 * posts what-code 1 (error), 2 (finished) or 3 (progress) to a Handler built in the constructor,
 * so the callback runs on that Handler's thread. After an error or finish message, or after
 * release, the callback and handler are cleared, so any later posts are dropped.
 */
package com.lanrano.playdownloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.lanrano.connection.SimpleHttpConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

class PlayDownloaderBGTask extends Thread {
	private final boolean isPatch;
	private final long size;
	private final String url;
	private File filePath;
	private PlayDownloaderBGTaskCallback cb;
	private Handler handler;
	private final File obbPath;
	private int lastProgress;
	private final PowerManager powerManager;
	
	public PlayDownloaderBGTask(final Context context, final File filePath, final boolean isPatch, final long size, final String url, final PlayDownloaderBGTaskCallback cb) {
		this.filePath = filePath;
		this.isPatch = isPatch;
		this.size = size;
		this.cb = cb;
		this.url = url;
		
		obbPath = context.getObbDir();
		powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		
		// Handler(Callback) binds to the constructing thread's Looper, so the object must be built
		// on a thread that has one.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(final Message msg) {
				// A message sent just before release still arrives; the cleared field drops it.
				if (PlayDownloaderBGTask.this.cb == null) return true;
				switch(msg.what) {
					case 1:
						cb.onBGTaskError((String)msg.obj, isPatch, msg.arg1);
						clearInternals();
						break;
					case 2:
						cb.onBGTaskFinished(filePath, isPatch);
						clearInternals();
						break;
					case 3:
						Bundle data = msg.getData();
						cb.onProgress(isPatch, msg.arg1, data.getLong("d"), data.getLong("t"));
						break;
				}
				return true;
			}
		});
		// The download starts as soon as the object is constructed.
		start();
	}
	
	public void release() {
		// The interrupt stops run only at its interrupted checks, and no message is sent when it
		// exits that way.
		interrupt();
		clearInternals();
	}
	
	@Override
	public void run() {
		File tmpFile = new File(obbPath, filePath.getName() + ".tmp");
		long tmpLen = tmpFile.exists() ? tmpFile.length() : 0L;
		// A temp file already at full size skips the network; for example, size 1000 and tmpLen
		// 1000 go straight to the rename.
		if (tmpLen == size) {
			finishDownload(tmpFile);
			return;
		} else if (obbPath == null || size - tmpLen > obbPath.getUsableSpace()) {
			sendError("Not enough space", 5);
			return;
		} else {
			FileOutputStream fos = null;
			InputStream is = null;
			PowerManager.WakeLock wl = null;
			SimpleHttpConnection conn = null;
			try {
				conn = new SimpleHttpConnection(new URL(url), null);
				conn.setConnectionTimeout(20000);
				conn.setReadTimeout(20000);
				conn.setKeepAlive(false);
				
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Accept", "application/vnd.android.obb");
				if (tmpLen > 0L) {
					// Example: with 400 of 1000 bytes on disk this sends "bytes=400-999", where
					// the end is the inclusive last index.
					headers.put("Range", "bytes=" + tmpLen + "-" + (size - 1L));
				}
				// A partial wake lock keeps the CPU running during the transfer; it is released in
				// finally.
				wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DownloadOBBLock_" + isPatch);
				wl.acquire();
				is = conn.executeStream(headers, false);
				if (interrupted()) {
					return;
				} else if (is == null) {
					sendError("Error connecting to server", PlayDownloadManagerException.ERROR_NO_INTERNET);
					return;
				} else {
					String type = conn.getContentType();
					if ("application/vnd.android.obb".equals(type)) {
						// server ignored the range request, so the download starts over
						if (conn.getResponseCode() != 206) {
							tmpLen = 0L;
						}
						
						int contentLen = conn.getContentLen();
						// Continuing the example, a 206 reply must carry exactly 600 bytes; if the
						// range was ignored, tmpLen is now 0 and all 1000 bytes are expected.
						if (contentLen > 0 && contentLen == (size - tmpLen)) {
							// Appends only when resuming; otherwise any stale temp contents are
							// overwritten.
							fos = new FileOutputStream(tmpFile, tmpLen > 0L ? true : false);
							byte[] buffer = new byte[8192];
							int readed = -1;
							for (;;) {
								readed = is.read(buffer, 0, buffer.length);
								if (readed < 0) {
									break;
								} else if (interrupted()) {
									return;
								} else {
									fos.write(buffer, 0, readed);
									tmpLen += readed;
									sendProgress(tmpLen);
								}
							}
							fos.flush();
							fos.close();
							fos = null;
							
							// A short stream leaves tmpLen below size, and the partial file is
							// then deleted rather than kept for a later resume.
							if (tmpLen == size) {
								finishDownload(tmpFile);
								return;
							} else {
								tmpFile.delete();
								sendError("Bytes mismatch, tmp: " + tmpLen + ", required: " + size, 3);
								return;
							}
						} else {
							sendError("Error wrong content length", PlayDownloadManagerException.ERROR_NO_SPACE);
							return;
						}
					} else {
						sendError("Error wrong content type", PlayDownloadManagerException.ERROR_AEP_DENIED);
						return;
					}
				}
			} catch (final Exception ex) {
				sendError(ex.getMessage(), PlayDownloadManagerException.ERROR_NO_PERMISSION);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (final Exception ex2) {}	
				}
				if (wl != null) {
					wl.release();
				}
			}
		}
	}
	
	private void finishDownload(final File tmpFile) {
		// Any existing target is removed first because File.renameTo may fail onto an existing
		// file, depending on the platform.
		filePath.delete();
		if (tmpFile.renameTo(filePath)) {
			sendOK();
		} else {
			sendError("Could not rename temp file: " + tmpFile.getPath(), PlayDownloadManagerException.ERROR_NO_STORAGE);
		}
	}
	
	private void sendOK() {
		// The handler is read once into a local, since clearInternals can null the field from the
		// handler thread between the check and the send.
		final Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		handler .sendEmptyMessage(2);
	}
	
	private void sendError(final String error, final int errType) {
		final Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		handler.sendMessage(Message.obtain(null, 1, errType, 0, error));
	}
	
	private void sendProgress(final long len) {
		final Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		// Progress is a whole percent: 333 of 1000 gives round(33.3) = 33. A message is posted
		// only when the percent changes, so about a hundred at most. Because lastProgress starts
		// at 0, a 0% message is never posted.
		final int p = len > 0L && len <= size ? (int)Math.round((double)len / (double)size * 100d) : 0;
		if (lastProgress != p) {
			lastProgress = p;
			final Message m = Message.obtain(Message.obtain(null, 3, p, 0));
			final Bundle data = new Bundle();
			data.putLong("d", len);
			data.putLong("t", size);
			m.setData(data);
			handler.sendMessage(m);
		}
	}
	
	/**
	 * Runs after a terminal message and on release. It drops the callback and any queued messages,
	 * so pending progress cannot reach the callback later.
	 */
	private void clearInternals() {
		cb = null;
		final Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		this.handler = null;
	}
	
	/**
	 * Implemented by the owner; all three methods run on the Handler's thread.
	 */
	public interface PlayDownloaderBGTaskCallback {		
		public void onProgress(final boolean isPatch, final int p, final long len, final long total);
		public void onBGTaskError(final String error, final boolean isPatch, final int errType);
		public void onBGTaskFinished(final File finalFilePath, final boolean isPatch);
	}
}
