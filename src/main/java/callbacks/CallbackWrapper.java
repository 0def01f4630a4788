package callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanrano.ads.AppLovinInt;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnSuccessListener;

import ads.mediation.AdStateListener;
import app.games.signin.AdConsentModule;
import app.games.signin.GamesRequestHandler;
import app.games.signin.PayloadModule;
import tasks.DelayedAction;

/**
 * Listener whose role its constructor picks: the display listener of an AppLovin interstitial,
 * the rewarded mediator's listener for the ads module, the request that carries the action run
 * once the ads SDK is initialized, or the end of a Games sign-in once the player is loaded.
 */
public final class CallbackWrapper implements AdStateListener, AppLovinAdDisplayListener, OnSuccessListener {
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

    public CallbackWrapper(GamesRequestHandler handler) {
        this.action = handler;
    }

    /**
     * The signed-in player is loaded: the sign-in ends and the game gets event 1, a1 1, with the
     * player's id and name.
     */
    @Override
    public void onSuccess(Object result) {
        GamesRequestHandler handler = (GamesRequestHandler) this.action;
        Player player = (Player) result;
        handler.signingIn = false;
        handler.sendToUnity(1, 0, 1, 0, PayloadModule.buildPayload(player.playerId, player.displayName, null));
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
    public void onShown() {
        ((AdConsentModule) this.action).sendEvent(4, 0, 1);
    }

    @Override
    public void onError(int errorCode) {
        ((AdConsentModule) this.action).sendToUnity(4, 0, 2, errorCode, null);
    }
}
