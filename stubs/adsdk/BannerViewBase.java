// Stand-in for the mobile-ads SDK's base banner view: it loads for a non-empty unit id and tells
// its listener, on the main thread, as the SDK does. Size, pause and resume change nothing.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BannerViewBase extends FrameLayout {
    public String adUnitId;
    public g1.b_2 listener;

    public BannerViewBase(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(g1.b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdLoadRequest request) {
        final boolean loaded = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            g1.b_2 target = listener;
            if (target == null) {
                return;
            }
            if (loaded) {
                target.e();
            } else {
                target.b(new g1.k_2(1, "Invalid ad unit id"));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
