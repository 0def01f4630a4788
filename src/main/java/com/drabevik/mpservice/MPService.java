/*
 * A bound service that talks to its clients through Android Messages. onBind lazily creates the
 * client list and a Messenger around a ClientHandler, which routes register and unregister
 * requests to the callbacks here and everything else to onHandleClientMessage. Registered clients
 * are kept as their replyTo Messengers, so the sendMessage overloads can broadcast to all of them
 * or target one, dropping any client whose send throws RemoteException. Start requests from both
 * start callbacks go to onHandleStart, and the foreground helpers pick
 * startForeground/stopForeground or setForeground by reflection.
 */
package com.drabevik.mpservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MPService
extends Service{
	public static final int MSG_REGISTER_CLIENT = -1;
	public static final int MSG_UNREGISTER_CLIENT = -2;

	private Messenger messenger;
	private ArrayList<Messenger> clients;
	private static Method mSetForeground;
	private static Method mStartForeground;
	private static Method mStopForeground;
	private boolean foregroundStarted;

	/**
	 * The list and messenger are built only on the first bind, so until then clients is null;
	 * getClientsCount and the broadcast sendMessage check for that.
	 */
	@Override public IBinder onBind(Intent arg0) {
		if (messenger == null){
			clients = new ArrayList<Messenger>();
			messenger = new Messenger(new ClientHandler(this));
		}
		return messenger.getBinder();
	}

	/**
	 * Both start callbacks are final and share onHandleStart; on this path its return value is
	 * discarded.
	 */
	@Override public final void onStart(final Intent intent, final int startId) {
		onHandleStart(intent, startId);
	}

	@Override public final int onStartCommand(final Intent intent, final int flags, final int startId) {
		// Subclasses handle the intent by overriding onHandleStart.
		return onHandleStart(intent, startId);
	}

	/**
	 * START_STICKY asks the system to recreate the service if it is killed after being started.
	 */
	protected int onHandleStart(final Intent intent, final int startId) {
		return START_STICKY;
	}

	public int getClientsCount() {
		return clients == null ? 0 : clients.size();
	}

	/**
	 * A repeated register from the same replyTo returns false and leaves the list unchanged.
	 */
	public boolean onRegisterClient(Message msg) {
		if (!clients.contains(msg.replyTo)) {
			clients.add(msg.replyTo);
			return true;
		}
		return false;
	}

	public boolean onUnregisterClient(Message msg) {
		return clients.remove(msg.replyTo);
	}

	public void onHandleClientMessage(Message msg) {}

	public void sendMessage(Message msg) {
		if (clients == null)
			return;
		for (int ca = clients.size()-1; ca >= 0; ca--) {
			try {
				// Each client gets its own copy, as a message can be queued only once.
				clients.get(ca).send(Message.obtain(msg));
			} catch (RemoteException e) {
				// The client is dead.  Remove it from the list;
				// we are going through the list from back to front
				// so this is safe to do inside the loop.
				clients.remove(ca);
			}
		}
	}

	/**
	 * Unlike the broadcast, the message is sent as is, not copied; a failed send removes the
	 * target only if it is in the list.
	 */
	public void sendMessage(Messenger toClient, Message msg) {
		if (toClient == null)
			return;
		try {
			toClient.send(msg);
		} catch (RemoteException e) {
			// The client is dead.  Remove it from the list.
			clients.remove(toClient);
		}
	}

	public void sendMessage(Messenger toClient, int what) {
		if (toClient == null)
			return;
		sendMessage(toClient, Message.obtain(null, what));
	}

	public void sendMessage(int what) {
		sendMessage(Message.obtain(null, what));
	}

	public void sendMessage(Messenger toClient, int what, Bundle data) {
		if (toClient == null)
			return;
		Message msg = Message.obtain(null, what);
		if (data != null)
			msg.setData(data);
		sendMessage(toClient, msg);
	}

	public void sendMessage(int what, Bundle data) {
		Message msg = Message.obtain(null, what);
		if (data != null)
			msg.setData(data);
		sendMessage(msg);
	}

	//START FOREGROUND SUPPORT
	private void initNotification() {
		// The Method fields are static, so the lookup runs once per process, after either call is
		// found.
		if (mStartForeground != null || mSetForeground != null)
			return;
		try {
			// startForeground / stopForeground
			mStartForeground = Service.class.getMethod("startForeground", new Class[] { Integer.TYPE, Notification.class });
			mStopForeground = Service.class.getMethod("stopForeground", new Class[] { Boolean.TYPE });
		} catch (Exception e) {
			// fall back to setForeground
			mStartForeground = mStopForeground = null;
			try {
				mSetForeground = Service.class.getMethod("setForeground", new Class[] { Boolean.TYPE });
			} catch (Exception e2) {
				// Neither API exists, so foreground mode cannot be entered at all.
				throw new IllegalStateException("OS doesn't have Service.startForeground OR Service.setForeground!");
			}
		}
	}

	/**
	 * Failures from the reflective call are swallowed, so callers carry on as if it worked.
	 */
	private void invokeMethod(Method method, Object... args) {
		try {
			method.invoke(this, args);
		} catch (Exception ignored) {}
	}

	/**
	 * The flag is set first so later updateForeground calls only re-post the notification; with
	 * setForeground the notification must be posted separately.
	 */
	protected void beginForeground(final int id, final Notification notification) {
		foregroundStarted = true;
		initNotification();
		if (mStartForeground != null)
			invokeMethod(mStartForeground, id, notification);
		else {
			invokeMethod(mSetForeground, true);
			getNotificationManager().notify(id, notification);
		}
	}

	protected void updateForeground(final int id, final Notification notification) {
		if (foregroundStarted) {
			getNotificationManager().notify(id, notification);
		} else {
			beginForeground(id, notification);
		}
	}

	/**
	 * stopForeground(true) also removes the notification; the fallback cancels it by id itself.
	 */
	protected void endForeground(final int id) {
		foregroundStarted = false;
		initNotification();
		if (mStopForeground != null)
			invokeMethod(mStopForeground, true);
		else {
			getNotificationManager().cancel(id);
			invokeMethod(mSetForeground, false);
		}
	}

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
