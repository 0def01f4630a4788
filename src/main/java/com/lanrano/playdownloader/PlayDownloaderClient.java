/*
 * Acts as the client side of PlayDownloaderService, built on MPClient with an Intent aimed at that
 * service. connect starts the service and binds to it only when not already bound, and disconnect
 * unbinds. The STATUS_ constants are fourteen distinct codes, numbered 1 to 14.
 */
package com.lanrano.playdownloader;

import android.content.Context;
import android.content.Intent;

import com.drabevik.mpservice.MPClient;

class PlayDownloaderClient extends MPClient {
	public static final int STATUS = 1;
	public static final int STATUS_NO_STORAGE = 2;
	public static final int STATUS_FINISH = 3;
    public static final int STATUS_NO_INTERNET = 4;
    public static final int STATUS_NOT_ALLOWED_CELLULAR = 5;
    public static final int STATUS_NOT_ALLOWED_ROAMING = 6;
    public static final int STATUS_ASK_CELLULAR = 7;
    public static final int STATUS_ASK_ROAMING = 8;
    public static final int STATUS_ASK_WRITE = 9;
    public static final int STATUS_NO_WRITE_PERMISSION = 10;
    public static final int STATUS_AEP_DENIED = 11;
    public static final int STATUS_AEP_MISSING = 12;
    public static final int STATUS_PROGRESS = 13;
    public static final int STATUS_NO_SPACE = 14;
    
    private final Context ctx;
 
    public PlayDownloaderClient(final Context ctx, final MPClientCallback cb) {
    	super(new Intent(ctx, PlayDownloaderService.class), cb);
    	this.ctx = ctx;
    }
    
    public void connect() {
		// Skipping when already bound keeps repeated connect calls from starting and binding a
		// second time.
		if (!isBound()) {
			startService(ctx);
			bind(ctx);
		}    	
    }
    
    public void disconnect() {
    	unBind();
    }
}
