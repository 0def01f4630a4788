// Stand-in for the mobile-ads SDK's banner view.
package adsdk;

import android.app.Activity;

public final class BannerView extends BannerViewBase {
    public BannerView(Activity activity) {
        super(activity);
    }
}
