// Stand-in for the mobile-ads SDK's value holder that o00 reads.
package com.google.android.gms.internal.ads;

public final class m00 {
    public Object c;
}
