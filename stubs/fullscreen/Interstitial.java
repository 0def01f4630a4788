// Stand-in for the mobile-ads SDK's interstitial ad: a load succeeds for a non-empty unit id and
// reports on the main thread.
package fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdLoadRequest;

public abstract class Interstitial {
    public static void load(Activity activity, String adUnitId, AdLoadRequest request, o1.b_2 callback) {
        final boolean loaded = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded) {
                callback.P(new com.google.android.gms.internal.ads.jj());
            } else {
                callback.O(new g1.k_2(1, "Invalid ad unit id"));
            }
        });
    }

    public abstract void show(Activity activity);
}
