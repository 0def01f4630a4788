/*
 * Wraps a wk so that every call rethrows any Throwable, runtime errors included, as the checked
 * zzfaf, giving callers such as l11.z one type to catch.
 */
package com.google.android.gms.internal.ads;

public final class oo0
{
    public final wk a;

    public oo0(wk delegate)
    {
        a = delegate;
    }

    public final boolean a()
            throws zzfaf
    {
        try
        {
            return a.t0();
        } catch (Throwable throwable) {
            throw new zzfaf(throwable);
        }
    }

    public final void b(boolean enable)
            throws zzfaf
    {
        try
        {
            a.O1(enable);
        } catch (Throwable throwable)
        {
            throw new zzfaf(throwable);
        }
    }
}
