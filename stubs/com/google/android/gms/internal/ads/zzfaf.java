// Stand-in for the mobile-ads SDK's wrapped remote failure.
package com.google.android.gms.internal.ads;

public final class zzfaf extends Exception {
    public zzfaf(Throwable cause) {
        super(cause);
    }
}
