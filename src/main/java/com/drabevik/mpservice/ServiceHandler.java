/*
 * Receives what the service sends to a client's reply Messenger and passes it to
 * MPClient.onServiceMessage, dropping it once the client has been collected.
 */
package com.drabevik.mpservice;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ServiceHandler
extends Handler {
	private WeakReference<MPClient> clientRef;

	public ServiceHandler(MPClient client) {
		clientRef = new WeakReference<MPClient>(client);
	}

	@Override
	public void handleMessage(Message msg) {
		MPClient client = clientRef.get();
		if (client == null)
			return;
		client.onServiceMessage(msg);
	}
}
