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
	public final AdProviderConfig holder;
	/**
	 * Tracks the pause/resume state. Subclasses read it when creating ad objects.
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

	public void onActivityResult(final int n, final Intent intent) {
	}

	public void onNewIntent(final Intent intent) {
	}

	public NativeModule(final int moduleId, final ANative host, final AdProviderConfig holder) {
		this.moduleId = moduleId;
		this.host = host;
		this.holder = holder;
	}

	public final void sendEvent(final int n, final int n2, final int n3) {
		// Shortcut with a2=0 and no data.
		this.sendToUnity(n, n2, n3, 0, null);
	}

	// Sends the message as JSON to the Unity behaviour.
	public final void sendToUnity(final int n, final int n2, final int n3, final int n4, final JSONObject jsonObject) {
		final JSONObject jsonObject2 = new JSONObject();
		try {
			// For example, module 3, code 1, request 7 gives
			// {"co":3,"c":1,"r":7,"a1":..,"a2":..,"d":null}.
			jsonObject2.put("co", moduleId);
			jsonObject2.put("c", n);
			jsonObject2.put("r", n2);
			jsonObject2.put("a1", n3);
			jsonObject2.put("a2", n4);
			Object on = jsonObject;
			if (jsonObject==null) {
				on = JSONObject.NULL;
			}
			jsonObject2.put("d", (Object)on);
		} catch (JSONException e) {
			// A JSON failure drops the message without notice.
			return;
		}
		UnityPlayer.UnitySendMessage("[libCoreNativeBehaviour]", "onNativeMessage", jsonObject2.toString());
	}
}
