// Stand-in for the mobile-ads SDK's full-screen load callback: O a failed load, P the loaded ad.
package o1;

public abstract class b_2 extends com.google.android.gms.measurement.internal.v5 {
    public abstract void O(g1.k_2 loadAdError);

    public abstract void P(Object ad);
}
