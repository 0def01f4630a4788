// Stand-in for AppLovin's rewarded ad: with no SDK key a preload fails, so no ad is ever ready.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

public final class AppLovinIncentivizedInterstitial {
    public static final int NO_SDK_KEY = -1;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_SDK_KEY);
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener, Object playbackListener,
                     AppLovinAdDisplayListener displayListener) {
    }
}
