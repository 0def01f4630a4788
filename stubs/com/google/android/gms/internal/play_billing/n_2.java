// Stand-in for Play Billing's log record builder: d is the record being built.
package com.google.android.gms.internal.play_billing;

public final class n_2 {
    public final Object d;

    public n_2(Object d) {
        this.d = d;
    }

    public void c() {
    }

    public Object a() {
        return d;
    }
}
