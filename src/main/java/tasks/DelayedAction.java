package tasks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.gms.internal.ads.op;
import com.lanrano.ads.AdmobReward;
import com.lanrano.ads.AppLovinReward;

/**
 * A small action whose role its type picks: 8 is an ad request's builder, 4 the reward listener
 * of an Admob rewarded ad, 5 the display listener of an AppLovin rewarded ad, 27 holds the native
 * host for the ads SDK's initialization.
 */
public final class DelayedAction implements op.RewardListener, AppLovinAdDisplayListener {
    public final Object target;
    public final int type;

    public DelayedAction(int type) {
        this(null, type);
    }

    public DelayedAction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onUserEarnedReward() {
        ((AdmobReward) this.target).rewarded = true;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        ((AppLovinReward) this.target).notifyShowState(0, true);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // As for Admob, a granted reward is reported as code 1 and then cleared.
        AppLovinReward reward = (AppLovinReward) this.target;
        reward.notifyShowState(reward.rewarded ? 1 : 0, false);
        reward.rewarded = false;
    }
}
