/*
 * Forwards a mediation load result to the zk listener in d_4, with c choosing between two
 * variants. E logs the error with the adapter's class name and passes it on to the listener.
 * onSuccess notifies the listener and returns an il wrapping it. Any RemoteException while
 * notifying is logged and swallowed.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class ll implements p1.e_2 {
    /**
     * Variant selector, 0 or anything else. The variants differ only in E's log wording and in
     * what onSuccess does with its argument.
     */
    public final int c;
    public final ml e;
    public final zk d_4;

    public ll(ml adapter, zk listener, int kind)
    {
        this.c = kind;
        this.e = adapter;
        this.d_4 = listener;
    }

    @Override //p1.e_2
    public final void E(g1.a_2 adError)
    {
        // Both branches log the adapter's canonical class name, code, message and domain. They
        // then call U0 with adError.a(), v1 with code and message, and q with code, in that order.
        // A RemoteException skips the remaining calls and is only logged.
        ml adapter = this.e;
        zk listener = this.d_4;
        switch (c)
        {
            default: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final String path = adapter.c.getClass().getCanonicalName();
                    final int code = adError.a;
                    final String message = adError.b;
                    n1.a0_2.e(path + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + adError.c);
                    listener.U0(adError.a());
                    listener.v1(code, message);
                    listener.q(code);
                } catch (final RemoteException ex) {
                    n1.a0_2.h("", ex);
                }
                break;
            }
            case 0: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final String path = adapter.c.getClass().getCanonicalName();
                    final int code = adError.a;
                    final String message = adError.b;
                    n1.a0_2.e(path + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + adError.c);
                    listener.U0(adError.a());
                    listener.v1(code, message);
                    listener.q(code);
                } catch (final RemoteException ex) {
                    n1.a0_2.h("", ex);
                }
                break;
            }
        }
    }

    @Override // p1.e_2
    public final Object onSuccess(final Object o)
    {
        ml adapter = this.e;
        zk listener = this.d_4;
        // Variant 0 stores o in adapter.h as a p1.n_2 before calling e0; other variants pass o to
        // d.b_2.l instead. Both return a new il for the listener, even when e0 failed.
        switch (c) {
            case 0:
                final p1.n_2 mediationImpressionListener = (p1.n_2) o;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adapter.h = mediationImpressionListener;
                    listener.e0();
                } catch (final RemoteException ex) {
                    n1.a0_2.h("", ex);
                }
                return new il(listener);
            default: {
                d.b_2.l(o);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    listener.e0();
                } catch (final RemoteException ex) {
                    n1.a0_2.h("", ex);
                }
                return new il(listener);
            }
        }
    }
}
