/*
 * Base for modules that take game messages through handleMessage and reply through a single Unity
 * message channel. It holds the host, the module id, the ad provider configuration and a visible
 * flag that the default onPause and onResume keep up to date. The other lifecycle hooks default to
 * no-ops. AdConsentModule's overrides set visible themselves.
 */
package app.games.signin;

import android.content.Intent;

import com.dorbebex.anative.ANative;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.AdProviderConfig;

/**
 * Base class for all native modules.
 */
public abstract class NativeModule {
	public final ANative host;
	public final int moduleId;
	public final AdProviderConfig adConfig;
	/**
	 * Cleared on pause and set on resume by the default hooks; subclasses read it when they create
	 * ad objects.
	 */
	public boolean visible;

	public abstract void handleMessage(int code, int requestId, int arg1, int arg2, JSONObject data);

	public void onDestroy() {
	}

	public void onPause() {
		this.visible = false;
	}

	public void onResume() {
		this.visible = true;
	}

	public void onActivityResult(final int requestCode, final Intent intent) {
	}

	public void onNewIntent(final Intent intent) {
	}

	public NativeModule(final int moduleId, final ANative host, final AdProviderConfig adConfig) {
		this.moduleId = moduleId;
		this.host = host;
		this.adConfig = adConfig;
	}

	/**
	 * A shorthand that sends with a2 of 0 and no data.
	 */
	public final void sendEvent(final int code, final int requestId, final int a1) {
		this.sendToUnity(code, requestId, a1, 0, null);
	}

	// Sends the message as JSON to the Unity behaviour.
	public final void sendToUnity(final int code, final int requestId, final int a1, final int a2, final JSONObject data) {
		// With module id 5, sendEvent(1, 0, 2) builds {"co":5,"c":1,"r":0,"a1":2,"a2":0,"d":null};
		// "d" is always present, as JSON null when data is null.
		final JSONObject message = new JSONObject();
		try {
			message.put("co", moduleId);
			message.put("c", code);
			message.put("r", requestId);
			message.put("a1", a1);
			message.put("a2", a2);
			message.put("d", data == null ? JSONObject.NULL : data);
		} catch (JSONException e) {
			// If building the JSON fails, nothing is sent.
			return;
		}
		// Delivered as a string to the onNativeMessage method of the "[libCoreNativeBehaviour]"
		// object.
		UnityPlayer.UnitySendMessage("[libCoreNativeBehaviour]", "onNativeMessage", message.toString());
	}
}
