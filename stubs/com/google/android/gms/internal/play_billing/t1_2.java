// Stand-in for Play Billing's log details (the kind of billing call); the log keeps no records,
// so the details hold nothing.
package com.google.android.gms.internal.play_billing;

public final class t1_2 {
    public static n_2 m() {
        return new n_2(new t1_2());
    }

    public static void o(t1_2 details, int kind) {
    }
}
