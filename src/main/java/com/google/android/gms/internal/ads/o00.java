/*
 * Returns the m00's c field as it is at each zzb call.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements ua1
{
    public final m00 a;

    public o00(m00 supplier)
    {
        a = supplier;
    }

    @Override
    public final Object zzb()
    {
        return a.c;
    }
}
