// Stand-in for Play Billing's success log record (operation and details); the log keeps no
// records, so the record holds neither.
package com.google.android.gms.internal.play_billing;

public final class i1_2 {
    public static n_2 m() {
        return new n_2(new i1_2());
    }

    public static void p(i1_2 record, int operation) {
    }

    public static void o(i1_2 record, t1_2 details) {
    }
}
