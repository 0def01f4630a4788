// Stand-in for the mobile-ads SDK's interstitial ad object: shown, it covers the screen and is
// closed at once, as a user would, telling the content callback in that order.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class jj extends o1.a_2 {
    public final m1.j0_2 c = new m1.j0_2();

    @Override
    public void show(Activity activity) {
        m1.s_2 callback = c.callback;
        if (callback != null) {
            callback.callback.B();
            callback.callback.z();
        }
    }
}
