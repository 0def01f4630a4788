// Stand-in for the mobile-ads SDK's initialization run on an executor.
package adsclient;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final MobileAdsInitializer initializer;
    public final Context context;

    public InitRunnable(MobileAdsInitializer initializer, Context context, int type) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.startInitialization(context);
    }
}
