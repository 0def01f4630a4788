/*
 * Answers list and release requests from the game over a map of pending request ids that starts
 * empty. Code 1 returns every key of the map as a JSON array under "l". Codes 2 to 4 look up the
 * id in a1 and reply with the same code, the id and a fixed a2 (2, 1 and 2). The activity-result
 * and new-intent hooks act only when the map holds at least one entry.
 */
package app.games.signin;

import android.content.Intent;

import com.dorbebex.anative.ANative;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.Casts;

import app.game.AdProviderConfig;

public final class ListModule extends NativeModule {
	/**
	 * Keys are Integer request ids; each value is passed to Casts.check when it is looked up.
	 */
	public final HashMap pendingIds;

	public ListModule(final int moduleId, final ANative host, final AdProviderConfig adProviderConfig) {
		super(moduleId, host, adProviderConfig);
		Objects.requireNonNull(adProviderConfig);
		pendingIds = new HashMap(0);
	}

	/**
	 * Looks up the id, boxed to Integer, and checks the value found; the entry stays in the map.
	 */
	public final void releaseId(final int requestId) {
		if (this.pendingIds == null) {
			return;
		}
		Casts.check(this.pendingIds.get(requestId));
	}

	@Override
	public final void handleMessage(final int code, final int requestId, final int a1, final int a2, final JSONObject data) {
		switch (code) {
			case 1:
				final JSONObject result = new JSONObject();
				final JSONArray ids = new JSONArray();
				// A JSONException is swallowed, so the reply is still sent, possibly without "l".
				try {
					result.putOpt("l", ids);
					if (this.pendingIds != null) {
						// Keys come out in HashMap order, not in the order the ids were added.
						for (final Integer n : (Set<Integer>) this.pendingIds.keySet()) {
							ids.put(n.intValue());
						}
					}
				} catch (JSONException ignored) {
				}
				// Sent even when the map is empty, for example as {"l":[]}.
				this.sendToUnity(1, requestId, 0, 0, result);
				return;
			case 2:
				this.releaseId(a1);
				// Codes 2 and 4 reply with a2 2 and code 3 with a2 1; the reply is sent whatever
				// releaseId found.
				this.sendToUnity(2, requestId, a1, 2, null);
				return;
			case 3:
				this.releaseId(a1);
				this.sendToUnity(3, requestId, a1, 1, null);
				return;
			case 4:
				this.releaseId(a1);
				this.sendToUnity(4, requestId, a1, 2, null);
				return;
			default:
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final Intent intent) {
		if (this.pendingIds != null) {
			final Iterator iterator = this.pendingIds.values().iterator();
			if (iterator.hasNext()) {
				Casts.check(iterator.next());
				throw null;
			}
		}
	}

	@Override
	public final void onNewIntent(final Intent newIntent) {
		if (this.pendingIds != null) {
			final Iterator iterator = this.pendingIds.values().iterator();
			if (iterator.hasNext()) {
				Casts.check(iterator.next());
				throw null;
			}
		}
	}
}
