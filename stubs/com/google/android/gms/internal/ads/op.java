// Stand-in for the mobile-ads SDK's rewarded ad: a load succeeds for a non-empty unit id; shown,
// it covers the screen, grants the reward and is closed, in that order, as a user would.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdLoadRequest;

public final class op {
    public final Callbacks c = new Callbacks();

    public static final class Callbacks {
        public com.google.android.gms.measurement.internal.o3_2 c;
    }

    public interface RewardListener {
        void onUserEarnedReward();
    }

    public static void a(Activity activity, String adUnitId, AdLoadRequest request, o1.b_2 callback) {
        final boolean loaded = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded) {
                callback.P(new op());
            } else {
                callback.O(new g1.k_2(1, "Invalid ad unit id"));
            }
        });
    }

    public void b(Activity activity, RewardListener listener) {
        com.google.android.gms.measurement.internal.o3_2 callback = c.c;
        if (callback != null) {
            callback.B();
        }
        listener.onUserEarnedReward();
        if (callback != null) {
            callback.z();
        }
    }
}
