// Stand-in for Play Billing's log details: the kind of billing call.
package com.google.android.gms.internal.play_billing;

public final class t1_2 {
    public int kind;

    public static n_2 m() {
        return new n_2(new t1_2());
    }

    public static void o(t1_2 details, int kind) {
        details.kind = kind;
    }
}
