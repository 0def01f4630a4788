/*
 * Routes three show-state events from an ad SDK callback to the owning adapter, choosing the
 * listener's class by type: 0 means the interstitial listener and any other value the reward
 * listener. z and A report not showing and B reports showing. Each path ends in notifyShowState,
 * which posts MSG_SHOW_STATE to the owner's mediator handler.
 */
package ads.mediation;

import com.lanrano.ads.AdmobReward;
import com.google.android.gms.measurement.internal.o3_2;
import com.google.android.gms.measurement.internal.v5;

/**
 * Forwards full-screen ad events to the interstitial (type 0) or rewarded (other types) Admob adapter.
 */
public final class AdCallback extends o3_2 {

    /**
     * Picks the cast used in every method, so it must match the listener's real class or the cast
     * throws ClassCastException.
     */
    public final int type;
    public final v5 listener;

    public AdCallback(v5 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void z() {
        switch(this.type) {
            case 0: {
                ((AdmobInterstitialListener)this.listener).owner.notifyShowState(0, false);
                break;
            }
            default: {
                AdmobRewardListener rewardListener = (AdmobRewardListener)this.listener;
                AdmobReward reward = rewardListener.owner;
                // Reports code 1 only if the reward flag was set before this call, then clears it
                // so the next show of this owner starts from 0.
                reward.notifyShowState(reward.rewarded ? 1 : 0, false);
                rewardListener.owner.rewarded = false;
                break;
            }
        }
    }

    @Override
    public void A() {
        switch(this.type) {
            case 0: {
                ((AdmobInterstitialListener)this.listener).owner.notifyShowState(0, false);
                break;
            }
            default: {
                ((AdmobRewardListener)this.listener).owner.notifyShowState(0, false);
                break;
            }
        }
    }

    @Override
    public void B() {
        switch(this.type) {
            case 0: {
                ((AdmobInterstitialListener)this.listener).owner.notifyShowState(0, true);
                break;
            }
            default: {
                ((AdmobRewardListener)this.listener).owner.notifyShowState(0, true);
                break;
            }
        }

    }
}
