package com.drabevik.mpservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MPClient {
	private Intent serviceIntent;
	/**
	 * Held weakly. If the callback is collected, service messages and connection events are
	 * silently dropped.
	 */
	private WeakReference<MPClientCallback> callbackRef;
	private boolean isBound;
	private ServiceConn conn;
	private Context ctx;

	public MPClient(Intent service, MPClientCallback callback) {
		serviceIntent = service;
		callbackRef = new WeakReference<MPClientCallback>(callback);
	}

	public void startService(final Context ctx) {
		ctx.startService(serviceIntent);
	}

	public void bind(Context ctx) {
		bind(ctx, null);
	}

	/**
	 * Call to bind the client to the service.
	 * Binding will tell android that we are using this service somehow and they should
	 * start and leave it running.
	 * 
	 * @param ctx context used to bind and later unbind
	 * @param bindExtras data sent along with the register message, may be null
	 */
	public void bind(Context ctx, Bundle bindExtras) {
		// A second bind is ignored while a connection object exists, even if it has not connected
		// yet.
		if (conn != null)
			return;
		conn = new ServiceConn(this, bindExtras);
		this.ctx = ctx;
		ctx.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
	}

	public boolean isBound() { return isBound; }

	/**
	 * Call this during your onDestroy()
	 */
	public void unBind() {
		// A client binding or connected unbinds. The unregister message goes first, because
		// sendMessage refuses once isBound is false; before the connection it is refused anyway.
		if (conn == null)
			return;
		/* We don't know that the service will stick around long enough for it
		 * to receive a sendMessage(MPService.MSG_UNREGISTER_CLIENT), but we try...*/
		sendMessage(Message.obtain(null, MPService.MSG_UNREGISTER_CLIENT));
		if (conn != null){
			isBound = false;
			ctx.unbindService(conn);
			ctx = null;
			conn = null;
		}
	}

	public void sendMessage(Context ctx, Bundle extras) {
		// Delivers extras through onStartCommand, not the messenger. replaceExtras changes the
		// stored intent, so the extras also go with later startService calls.
		ctx.startService(serviceIntent.replaceExtras(extras));
	}

	public boolean sendMessage(int what, Bundle extras) {
		Message msg = Message.obtain(null, what);
		if (extras != null)
			msg.setData(extras);
		return sendMessage(msg);
	}

	public boolean sendMessage(int what) {
		return sendMessage(what, null);
	}

	public boolean sendMessage(Message msg) {
		// Not queued. Returns false until onServiceConnected has run, and again after a
		// disconnect.
		if (!isBound || conn == null)
			return false;
		return conn.sendMessage(msg);
	}

	public void onServiceMessage(Message msg) {
		MPClientCallback callback = callbackRef.get();
		if (callback != null)
			callback.onMPCMessage(msg);
	}

	public void onServiceConnected() {
		isBound = true;
		MPClientCallback callback = callbackRef.get();
		if (callback != null)
			callback.onMPCConnected();
	}

	public void onServiceDisconnected() {
		// The binding is dropped and conn cleared, so bind can be called again after the service
		// goes away.
		isBound = false;
		ctx.unbindService(conn);
		conn = null;
		MPClientCallback callback = callbackRef.get();
		if (callback != null)
			callback.onMPCDisconnected();
	}

	public interface MPClientCallback {
		public void onMPCMessage(Message msg);
		public void onMPCConnected();
		public void onMPCDisconnected();
	}
}
