// Stand-in for Play Billing's failure log record (operation, error and details); the log keeps
// no records, so the record holds none of them.
package com.google.android.gms.internal.play_billing;

public final class f1_2 {
    public static n_2 n() {
        return new n_2(new f1_2());
    }

    public static void m(f1_2 record, int operation) {
    }

    public static void q(f1_2 record, l1_2 error) {
    }

    public static void r(f1_2 record, t1_2 details) {
    }
}
