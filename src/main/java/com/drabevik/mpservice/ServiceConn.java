/*
 * Links an MPClient to the service binding. On connect it wraps the binder in a Messenger, sends
 * the register message carrying the bind extras and then notifies the client; every outgoing
 * message gets replyTo set to a Messenger around a ServiceHandler so replies reach the client. On
 * disconnect the service Messenger is dropped, so later sends return false.
 */
package com.drabevik.mpservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

class ServiceConn
implements ServiceConnection {
	private WeakReference<MPClient> clientRef;
	private Messenger service;
	private Messenger replyHandler;
	private Bundle connectExtras;

	public ServiceConn(MPClient client, Bundle bindExtras) {
		clientRef = new WeakReference<MPClient>(client);
		replyHandler = new Messenger(new ServiceHandler(client));
		connectExtras = bindExtras;
	}

	public boolean sendMessage(Message msg) {
		if (service == null)
			return false;
		try {
			msg.replyTo = replyHandler;
			service.send(msg);
			return true;
		} catch (RemoteException e) {
		}
		return false;
	}

	public void onServiceConnected(ComponentName className, IBinder iservice) {
		/*
		 * we are now bound. Wrap the binder and register with the service.
		 */
		service = new Messenger(iservice);
		Message msg = Message.obtain(null, MPService.MSG_REGISTER_CLIENT);
		if (connectExtras != null)
			msg.setData(connectExtras);
		// Sent before client.onServiceConnected sets isBound, so registration precedes any send
		// the client makes.
		sendMessage(msg);
		MPClient client = clientRef.get();
		if (client != null)
			client.onServiceConnected();
	}

	public void onServiceDisconnected(ComponentName className) {
		// no more service.
		service = null;
		MPClient client = clientRef.get();
		if (client != null)
			client.onServiceDisconnected();
	}
}
