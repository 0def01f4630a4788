package androidx.fragment.app;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.lanrano.ads.AppLovinReward;

import app.games.signin.ConsentCallback;
import consent.errors.ConsentError;
import consent.listeners.FormLoadFailureListener;

/**
 * Holder or listener whose role its type picks: 24 holds the game activity (d) for the ads SDK,
 * 3 is the reward listener of an AppLovin rewarded ad, 13 ends a consent update whose form failed
 * to load.
 */
public final class l_2 implements AppLovinAdRewardListener, FormLoadFailureListener {
    public final Object d;
    public final int type;

    public l_2(Object d, int type) {
        this.d = d;
        this.type = type;
    }

    @Override
    public void userRewardVerified(AppLovinAd ad) {
        ((AppLovinReward) this.d).rewarded = true;
    }

    @Override
    public void onFormLoadFailed(ConsentError error) {
        ((ConsentCallback) this.d).handleResult(error);
    }
}
