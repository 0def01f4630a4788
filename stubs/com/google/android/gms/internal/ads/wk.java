// Stand-in for the mobile-ads SDK's remote switch that oo0 wraps.
package com.google.android.gms.internal.ads;

public interface wk {
    boolean t0();

    void O1(boolean enable);
}
