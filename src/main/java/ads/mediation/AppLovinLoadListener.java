/*
 * Maps both AppLovin load callbacks onto the adapter's onLoadFinished. It drops the ad object and
 * the error code, so the mediator learns only success or failure.
 */
package ads.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanrano.ads.AppLovinInt;

/**
 * Reports the AppLovin load result to its adapter.
 */
public final class AppLovinLoadListener implements AppLovinAdLoadListener {

    public final AppLovinInt owner;

    public AppLovinLoadListener(AppLovinInt owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        this.owner.onLoadFinished(true);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        this.owner.onLoadFinished(false);
    }
}
