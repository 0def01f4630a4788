package callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanrano.ads.AppLovinInt;

import ads.mediation.AdStateListener;
import app.games.signin.AdConsentModule;
import tasks.DelayedAction;

/**
 * Listener whose role its constructor picks: the display listener of an AppLovin interstitial,
 * the rewarded mediator's listener for the ads module, or the request that carries the action
 * run once the ads SDK is initialized.
 */
public final class CallbackWrapper implements AdStateListener, AppLovinAdDisplayListener {
    public final Object action;

    public CallbackWrapper(AppLovinInt adapter) {
        this.action = adapter;
    }

    public CallbackWrapper(AdConsentModule module) {
        this.action = module;
    }

    public CallbackWrapper(DelayedAction action) {
        this.action = action;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        ((AppLovinInt) this.action).notifyShowState(0, true);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        ((AppLovinInt) this.action).notifyShowState(0, false);
    }

    // The rewarded mediator reports as the interstitial does, on events 3 (ready 1, exhausted 2)
    // and 4 (covered 1, closed 2 with the reward code in a2).
    @Override
    public void onReady() {
        ((AdConsentModule) this.action).sendEvent(3, 0, 1);
    }

    @Override
    public void onExhausted() {
        ((AdConsentModule) this.action).sendEvent(3, 0, 2);
    }

    @Override
    public void onPause() {
        ((AdConsentModule) this.action).sendEvent(4, 0, 1);
    }

    @Override
    public void onError(int errorCode) {
        ((AdConsentModule) this.action).sendToUnity(4, 0, 2, errorCode, null);
    }
}
