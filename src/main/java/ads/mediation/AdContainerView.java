/*
 * Hosts one ad view at a time and tries each configured network in order until one loads, then
 * fades or slides it in and out. A request goes scheduleLoad, then loadNextAd, then loadAd, which
 * posts the result to the handler. The handler sets currentAd and ready and calls showAd, and a
 * delayed MSG_HIDE_AD calls hideAd. Ad views are built once per adapter class by reflection and
 * kept in adCache. The flags pending, ready, loadInProgress, adLoading and transitioning are
 * shared with the handler and keep loads and shows from repeating.
 */
package ads.mediation;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.game.GameActivityBase;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class AdContainerView extends FrameLayout {

    /**
     * Cached reflective lookup that stays null if the method is missing; monkeyCheckDone makes the
     * lookup run only once per process.
     */
    public static Method isUserAMonkeyMethod;
    public static boolean monkeyCheckDone = false;

    public final boolean enabled;
    public final AdNetworkConfig[] configs;
    public final AdMessageHandler handler;
    /**
     * Config picked before the view was ever attached; onAttachedToWindow loads it and clears it.
     */
    public AdNetworkConfig pendingConfig;

    public BaseAdView currentAd;
    /**
     * Keyed by adapter class, so two configs with the same class share one ad view.
     */
    public HashMap adCache;
    public int loadIndex = 0;
    /**
     * Display time before MSG_HIDE_AD is sent; 0 or less leaves the ad shown.
     */
    public long delayMillis;

    public boolean added;
    public boolean ready;
    /**
     * Set by scheduleLoad: a display was requested, so load results should lead to showing.
     */
    public boolean pending;
    public boolean loadScheduled;
    public boolean destroyed;

    /**
     * True from loadNextAd until the handler receives a load result, so a second network is not
     * started meanwhile.
     */
    public boolean loadInProgress;
    public boolean adLoading;
    /**
     * True while shown or appearing; showAd and hideAd each return early if it already has their
     * target value.
     */
    public boolean transitioning;
    public boolean showWithAlpha;

    public boolean nonPersonalized;

    public int adType;
    public boolean wasShown;
    public boolean needsReload;

    /**
     * Creates a new AdContainer view with no configuration.
     */
    public AdContainerView(GameActivityBase activity) {
        // Without configs the container stays disabled, and scheduleLoad returns at once.
        super(activity);
        this.enabled = false;
        this.configs = null; //no config
        this.handler = null; //no handler
    }

    public void setShowWithAlphaAnimation(boolean value) {
        showWithAlpha = value;
    }

    public static boolean isUserAMonkey() {
        if(!monkeyCheckDone) {
            monkeyCheckDone = true;
            try {
                AdContainerView.isUserAMonkeyMethod = ActivityManager.class.getMethod("isUserAMonkey");
            }catch(Exception e) {
                //method not available on this platform
            }
        }
        if(isUserAMonkeyMethod != null) {
            try {
                // A null receiver works because the method is static; a true result disables
                // AdMediator in its constructor.
                return (Boolean)isUserAMonkeyMethod.invoke(null);
            }catch(Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * The dropped view stays in adCache, so createAd later returns this same instance for its
     * class.
     */
    public void destroyAd() {
        if(currentAd == null) {
            return;
        }
        adLoading = false;
        if(currentAd.keepVisible) {
            currentAd.keepVisible = false; //stop keep visible
            currentAd.pause();
        }
        if(added) {
            added = false;
            removeView(currentAd);
        }
        currentAd.cleanUp();
        currentAd = null;
        ready = false;
    }

    /**
     * Any reflective failure, or an object that is not a BaseAdView, yields null, which loadAd
     * reports as a failed load.
     */
    public BaseAdView createAd(AdNetworkConfig config) {
        if(config == null) {
            return null;
        }
        BaseAdView view;
        Class clazz;
        if(adCache == null) {
            adCache = new HashMap(configs.length);
        }
        view = (BaseAdView)adCache.get(clazz = config.adapterClass);
        if(view != null) {
            return view;
        }
        try {
            Object newAd = clazz.getConstructor(Context.class, AdNetworkConfig.class, Handler.class).newInstance(getContext(), config, handler);
            if(newAd instanceof BaseAdView) {
                view = (BaseAdView)newAd;
                adCache.put(clazz, view);
                return view;
            }
            return null;
        }catch(Exception e) {
            return null;
        }
    }

    /**
     * Example with configs [A, null, B] and loadIndex 1: the loop skips null, takes B and leaves
     * loadIndex at 3; the next call sees 3 >= 3, resets to 0 and loads nothing, ending the round.
     */
    public void loadNextAd() {
        if(loadInProgress) {
            return;
        }
        int length = configs.length;
        if(loadIndex >= length) {
            loadIndex = 0;
            return;
        }
        AdNetworkConfig config;
        do { //skip empty entries
            int index = loadIndex;
            if(index >= length) {
                return;
            }
            config = configs[index];
            loadIndex = index + 1;
        } while(config == null);
        loadInProgress = true;
        if(getWindowAttachCount() == 0) { //not attached yet, load once attached to the window
            pendingConfig = config;
        }else{
            loadAd(config);
        }
    }

	/**
	 * Each outcome is sent as a handler message, so it is handled after this call returns; a
	 * disabled config counts as a failure and makes the handler try the next network while a show
	 * is pending.
	 */
	public void loadAd(AdNetworkConfig config) {
		if(destroyed) {
			return;
		}
		if(config.disabled) {
			handler.sendEmptyMessage(AdMessageHandler.MSG_LOAD_FAILED);
			return;
		}
		BaseAdView baseAdView = createAd(config);
		if(baseAdView == null) {
			handler.sendEmptyMessage(AdMessageHandler.MSG_LOAD_FAILED);
			return;
		}
		if(!baseAdView.isAvailable()) { //network SDK not available
			handler.sendEmptyMessage(AdMessageHandler.MSG_LOAD_FAILED);
			return;
		}
		// This only means the view exists and its SDK is present; the handler then calls load, and
		// MSG_READY arrives later.
		handler.sendMessage(Message.obtain(null, AdMessageHandler.MSG_LOAD_FINISHED, baseAdView));
	}

    /**
     * Fades to alpha 0 over 300 ms or slides y down to the container height over 400 ms;
     * HideAnimatorListener sets the view GONE unless keepVisible was set again, and the view stays
     * added.
     */
    public void hideAd() {
        if(!transitioning) {
            return;
        }
        transitioning = false;
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final BaseAdView ad = currentAd;
        if(ad.keepVisible) {
            ad.keepVisible = false; //stop keep visible
            ad.pause();
        }
        ObjectAnimator animator;
        long duration;
        if(showWithAlpha) {
            animator = ObjectAnimator.ofFloat(ad, "alpha", ad.getAlpha(), 0.0F);
            duration = 300L;
        }else{
            animator = ObjectAnimator.ofFloat(ad, "y", ad.getY(), getHeight());
            duration = 400L;
        }
        animator.setDuration(duration);
        // On start this animator cancels any running animator on the same property of the ad.
        animator.setAutoCancel(true);
        animator.addListener(new HideAnimatorListener(ad));
        animator.start();
    }

    /**
     * On first show the view is added hidden so it does not flash before ShowAdStep, which is
     * posted to the ad view's queue.
     */
    public void showAd() {
        if(transitioning) {
            return;
        }
        transitioning = true;
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS); //We allow the descendants to take focus if they want to.
        if(!added) {
            View ad = currentAd;
            getHeight();
            if(showWithAlpha) {
                ad.setAlpha(0.0F);
            }else{
                ad.setVisibility(INVISIBLE);
            }
            added = true;
            addView(currentAd);
        }
        currentAd.post(new ShowAdStep(this, 10));
    }

    /**
     * Passes consent to setup-only (disabled) networks via setNPA and, on a change, a forced call
     * or the first call, destroys a ready ad and restarts the network list from 0, reloading only
     * if a show was pending.
     */
    public void updateNonPersonalized(boolean nonPersonalized, boolean force) {
        if(configs == null) {
            return;
        }
        boolean nonPersonalizedChanged = force || this.nonPersonalized != nonPersonalized;
        this.nonPersonalized = nonPersonalized;
        if(!nonPersonalizedChanged && loadScheduled) {
            return;
        }
        // Until this is set, scheduleLoad only records the request.
        loadScheduled = true;
        for(AdNetworkConfig config : configs) {
            if(config.disabled) {
                BaseAdView view = createAd(config);
                if(view != null && view.isAvailable()) {
                    view.setNPA(nonPersonalized);
                }
            }
        }
        if(ready) {
            boolean isPending = pending;
            destroyAd();
            loadIndex = 0;
            // Cleared so the next showAd is not skipped and scheduleLoad starts fresh.
            transitioning = pending = false;
            if(isPending) {
                scheduleLoad(delayMillis);
            }
        }else{
            if(pending) {
                scheduleLoad(delayMillis);
            }
        }
    }

    /**
     * Any negative delayMillis keeps the stored one. Example: scheduleLoad(5000) on a ready ad
     * shows it and posts MSG_HIDE_AD for 5000 ms later; repeating it with the same delay while
     * still ready returns early.
     */
    public void scheduleLoad(long delayMillis) {
        if(!enabled || (pending && this.delayMillis == delayMillis && ready)) {
            return;
        }
        pending = true;
        if(delayMillis > -1L) {
            this.delayMillis = delayMillis;
        }
        // Cancels an earlier hide timer, so the display time counts from this call.
        handler.removeMessages(AdMessageHandler.MSG_HIDE_AD);
        if(ready) {
            showAd();
            if(this.delayMillis > 0L) {
                handler.sendEmptyMessageDelayed(AdMessageHandler.MSG_HIDE_AD, this.delayMillis);
            }
        }else{
            if(!loadScheduled) {
                return;
            }
            if(currentAd == null) {
                loadNextAd();
            }else{
                if(!adLoading) {
                    adLoading = true;
                    currentAd.load(nonPersonalized);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final AdNetworkConfig config = pendingConfig;
        if(config != null) {
            post(new Runnable() {
                public void run() {
                    loadAd(config); //load ad
                }
            });
            pendingConfig = null;
        }
    }
}
