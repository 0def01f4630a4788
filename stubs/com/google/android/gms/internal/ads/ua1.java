// Stand-in for the mobile-ads SDK's provider interface.
package com.google.android.gms.internal.ads;

public interface ua1 {
    Object zzb();
}
