// Stand-in for the mobile-ads SDK's switches for the two initialization executors; both off.
package com.google.android.gms.internal.ads;

public final class ye {
    public static final ye a = new ye();
    public static final ye b = new ye();

    public boolean enabled;

    public Object k() {
        return enabled;
    }
}
