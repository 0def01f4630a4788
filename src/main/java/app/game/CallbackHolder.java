package app.game;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.lanrano.ads.AppLovinReward;

import app.games.signin.ConsentCallback;
import consent.errors.ConsentError;
import consent.listeners.FormLoadFailureListener;

/**
 * Holder or listener whose role its type picks: 24 holds the game activity (target) for the ads
 * SDK, 3 is the reward listener of an AppLovin rewarded ad, 13 ends a consent update whose form
 * failed to load.
 */
public final class CallbackHolder implements AppLovinAdRewardListener, FormLoadFailureListener {
    public final Object target;
    public final int type;

    public CallbackHolder(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void userRewardVerified(AppLovinAd ad) {
        ((AppLovinReward) this.target).rewarded = true;
    }

    @Override
    public void onFormLoadFailed(ConsentError error) {
        ((ConsentCallback) this.target).handleResult(error);
    }
}
