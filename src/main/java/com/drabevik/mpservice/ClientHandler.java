package com.drabevik.mpservice;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * This handler handles messages from the clients that connect to a service.
 * Register and unregister requests go to the matching MPService callbacks;
 * every other message is passed on to MPService.onHandleClientMessage.
 */
class ClientHandler
extends Handler {
	/**
	 * Held weakly so that queued messages do not keep the service alive. Once it is collected,
	 * incoming messages are dropped.
	 */
	private WeakReference<MPService> serviceRef;

	public ClientHandler(MPService service) {
		serviceRef = new WeakReference<MPService>(service);
	}

	@Override public void handleMessage(Message msg) {
		MPService service = serviceRef.get();
		if (service == null)
			return;

		switch (msg.what) {
		case MPService.MSG_REGISTER_CLIENT:
			/* When a client connects, they send a message to the service.
			 * We need to add a reference for the client handler such that we can message
			 * back to them. We keep them in the client list such that we can
			 * send "server" / "global" messages to all of the clients.
			 */
			service.onRegisterClient(msg);
			break;
		case MPService.MSG_UNREGISTER_CLIENT:
			// When a client disconnects from the server.
			service.onUnregisterClient(msg);
			break;
		// Any what other than -1 and -2, including codes a subclass defines, ends up here.
		default:
			service.onHandleClientMessage(msg);
			break;
		}
	}
}
