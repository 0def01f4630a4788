/*
 * Follows the interstitial flow for rewarded ads: stores the ad on its owner, sets an AdCallback
 * of type 1 on it, then reports the result to the mediator.
 */
package ads.mediation;

import com.lanrano.ads.AdmobReward;
import com.google.android.gms.internal.ads.op;

public final class AdmobRewardListener extends o1.b_2 {

    public final AdmobReward owner;

    public AdmobRewardListener(AdmobReward owner) {
        this.owner = owner;
    }

    @Override
    public void O(g1.k_2 loadAdError) {
        this.owner.onLoadFinished(false);
    }

    @Override
    public void P(Object rewardAd) {
        AdCallback callback = new AdCallback(this, 1);
        op ad = (op)rewardAd;
        owner.rewardedAd = ad;
        ad.c.c = callback;
        owner.onLoadFinished(true);
    }
}
