package ads.mediation;

import android.app.Activity;
import android.os.Looper;

import app.game.GameActivityBase;

import java.util.HashMap;

/**
 * Manages the full-screen ad adapters, trying each configured network in turn.
 */
public class AdMediator {

    static final int MSG_LOAD_RESULT = 1;
    static final int MSG_SHOW_STATE = 2;

    public boolean destroyed;
    public boolean pendingShow; //ad ready
    public AdStateListener listener;
    public Activity activity;

    public final boolean enabled;
    /**
     * suspended is true while a full-screen ad is showing.
     */
    public boolean loading, pendingLoad, started, suspended;
    public AdNetworkConfig[] configs;
    public AdMessageHandler handler;

    public HashMap adapterCache;
    public int currentIndex;
    public boolean nonPersonalized;

    public AdMediator(GameActivityBase activity, AdNetworkConfig[] configs, AdStateListener listener) {
        this.activity = activity;
        // A monkey run or empty config list disables the mediator; listener and handler then stay
        // null.
        if(configs == null || configs.length <= 0 || AdContainerView.isUserAMonkey()) {
            this.enabled = false;
            return;
        }
        this.enabled = true;
        this.listener = listener;
        this.configs = configs;
        this.handler = new AdMessageHandler(this, Looper.getMainLooper());
    }

    /**
     * Returns the current adapter. If this mediator is already destroyed or not enabled, null is returned.
     */
    public final BaseAdAdapter getCurrentAdapter() {
        if(this.enabled && !this.destroyed) {
            // currentIndex stays within configs: it only increments below length - 1 and resets to
            // 0.
            return this.getAdapter(this.configs[this.currentIndex]);
        }
        return null;
    }

    /**
     * Returns the cached adapter for this configuration, creating it if needed.
     * @param config The adapter configuration; null will return null.
     * @return the adapter, or null if it could not be created.
     */
    public final BaseAdAdapter getAdapter(AdNetworkConfig config) {
        if(config == null) {
            return null;
        }
        if(adapterCache == null) { //only happen once
            this.adapterCache = new HashMap(this.configs.length); //same size as configs
        }
        BaseAdAdapter adapter;
        Class clazz;
        if((adapter = (BaseAdAdapter)adapterCache.get(clazz = config.adapterClass)) != null) {
            return adapter;
        }
        try {
            Object newInstance = clazz.getConstructor(AdNetworkConfig.class, AdMediator.class).newInstance(config, this);
            if(newInstance instanceof BaseAdAdapter) {
                adapter = (BaseAdAdapter)newInstance;
                adapterCache.put(clazz, adapter);
                return adapter;
            }
            // Failed creations aren't cached and are retried on every call.
            return null;
        }catch(Exception e) {
            return null;
        }
    }

    /***
     * Starts fetching an ad from the current configuration.<br/>
     * When force is true, the enabled and idle checks are skipped.
     */
    public final void startLoad(boolean force) {
        // pendingLoad, the only source of a forced call, is set only by an unforced call that
        // already passed the enabled check.
        if(!force && (!enabled || loading || destroyed || pendingShow)) {
            return;
        }
        loading = true;
        boolean isStarted = this.started;
        if(isStarted) {
            AdNetworkConfig config = configs[currentIndex];
            // Disabled entries, or an ad still on screen, count as a failure for this network.
            if(!config.disabled && !suspended) { //try to load this SDK
                BaseAdAdapter adapter = this.getAdapter(config);
                if(adapter != null && adapter.isAvailable()) { //check if SDK is available
                    adapter.resume();
                    adapter.load(activity);
                }else{
                    onAttemptFinished(false); //consider failed
                }
                return;
            }
        }
        // Before the first updateNonPersonalized every network fails, so the pass runs to the end,
        // reports onExhausted and resets to 0; updateNonPersonalized then replays it.
        if(!isStarted) {
            this.pendingLoad = true;
        }
        onAttemptFinished(false); //consider failed
    }

    /**
     * Called when loading from an adapter (SDK) is finished.
     */
    public final void onAttemptFinished(boolean successful) {
        if(destroyed) {
            return;
        }
        loading = false;
        boolean skipNotify = false;
        if(successful) { //successfully loaded
            pendingShow = true;
            this.listener.onReady();
        }else{
            // A failure while an ad was loaded means it was lost; onExhausted is sent once, not
            // again at the end of the pass.
            if(pendingShow) { //a loaded ad is no longer available
                pendingShow = false;
                skipNotify = true;
                this.listener.onExhausted();
            }
            // Recursion is at most configs.length deep, since each synchronous failure advances
            // the index.
            if(currentIndex < configs.length - 1) { //if there is any SDK left
                currentIndex++;
                //try to load this SDK
                this.startLoad(false);
            }else{
                // Wraps to the first network so the next startLoad begins a fresh pass.
                currentIndex = 0;
                if(!skipNotify) {
                    this.listener.onExhausted();
                }
            }
        }
    }

    /**
     * Called when consent is known or changes; without consent, ads are non-personalized.
     */
    public final void updateNonPersonalized(boolean nonPersonalized, GameActivityBase activity) {
        if(this.configs == null) {
            return;
        }
        boolean changed = this.nonPersonalized != nonPersonalized;
        this.nonPersonalized = nonPersonalized;

        // Setup-only networks are resumed on every change and on the first call, whatever the
        // consent.
        if(changed || !this.started) {
            if(this.enabled) {
                BaseAdAdapter adapter;
                for(AdNetworkConfig config : this.configs) {
                    if(config.disabled && (adapter = this.getAdapter(config)) != null && adapter.isAvailable()) {
                        adapter.resume();
                    }
                }
            }
        }

        if(!started) {
            started = true;
            if(pendingLoad) {
                pendingLoad = false;
                this.startLoad(true);
            }
        }
    }

    /**
     * Shows the loaded ad once; the next load restarts from the first network.
     */
    public final void startCurrentAdapter() {
        if(this.enabled && !this.destroyed && pendingShow) {
            BaseAdAdapter adapter = getAdapter(configs[currentIndex]);
            adapter.show(activity); //show call
            pendingShow = false;
            currentIndex = 0;
        }
    }
}
