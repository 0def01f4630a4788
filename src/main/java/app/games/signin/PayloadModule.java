package app.games.signin;

import android.util.Base64;

import com.dorbebex.anative.ANative;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.AdProviderConfig;

public abstract class PayloadModule extends NativeModule {
	public PayloadModule(final int moduleId, final ANative host, final AdProviderConfig adProviderConfig) {
		super(moduleId, host, adProviderConfig);
	}

	/**
	 * Keys are "i", "n" and optionally "p". "p" is omitted for a null or empty payload. Base64.DEFAULT
	 * wraps lines.
	 */
	public static JSONObject buildPayload(final String id, final String name, final byte[] payload) {
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("i", id);
			jsonObject.put("n", name);
			if (payload != null && payload.length != 0) {
				jsonObject.put("p", Base64.encodeToString(payload, Base64.DEFAULT));
			}
		} catch (JSONException ignored) {
		}
		return jsonObject;
	}
}
