/*
 * Builds the native side for one game activity: it records the orientation, starts asset pack
 * tracking, and registers eight modules under ids 1 to 8. The game's messages enter through the
 * static onMessage, which parses the payload and posts a NativeCallback to the main looper. The
 * newest instance is kept in a static field.
 */
package com.dorbebex.anative;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.play.core.assetpacks.c2_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.AdProviderConfig;
import app.game.GameActivityBase;
import app.game.NativeCallback;
import app.games.signin.AdConsentModule;
import app.games.signin.GamesRequestHandler;
import app.games.signin.InAppBridge;
import app.games.signin.ListModule;
import app.games.signin.MiscActionBridge;
import app.games.signin.NativeModule;
import app.games.signin.NativeRouter;
import app.games.signin.NsdBridge;
import assetdelivery.AssetPackHelper;

/**
 * The native side of the game: holds the activity and the modules by key, and takes the game's
 * messages.
 */
public final class ANative {
    /**
     * Each constructor call sets this, so a later activity's instance replaces the earlier one.
     */
    public static ANative instance;

    public GameActivityBase activity;
    public SparseArray modules;
    public boolean landscape;
    public boolean resumed;
    public boolean adsInitStarted;
    public AssetPackHelper assetHelper;

    public ANative(GameActivityBase activity) {
        instance = this;
        this.activity = activity;
        this.landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.assetHelper = new AssetPackHelper(this, new c2_2());
        AdProviderConfig config = activity.getAdConfig();
        // The map must exist before the register calls below, because register writes into it.
        this.modules = new SparseArray();
        register(new ListModule(1, this, config));
        register(new GamesRequestHandler(2, this, config));
        register(new InAppBridge(3, this, config));
        register(new NativeRouter(4, this, config));
        register(new AdConsentModule(5, this, config));
        register(new MiscActionBridge(6, this, config, 0));
        register(new MiscActionBridge(7, this, config, 1));
        register(new NsdBridge(8, this, config));
    }

    public void register(NativeModule module) {
        // Modules are keyed by their own moduleId, so a repeated id replaces the module registered
        // earlier.
        this.modules.put(module.moduleId, module);
    }

    public NativeModule getModule(int key) {
        // Returns null for an unregistered key such as 9, or when modules is not yet set.
        return this.modules == null ? null : (NativeModule) this.modules.get(key);
    }

    /**
     * The game's entry for one message; json may be empty. The module gets it on the UI thread.
     */
    public static void onMessage(int key, int code, int requestId, int a1, int a2, String json) {
        JSONObject data = null;
        // A null or empty string leaves data null, and so does malformed JSON below.
        if (json != null && !json.isEmpty()) {
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                // A payload that is not JSON reaches the module as null.
            }
        }
        // Parsing runs on the calling thread, and only the dispatch moves to the main thread,
        // where callbacks run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new NativeCallback(key, code, requestId, a1, a2, data));
    }
}
