// Stand-in for Play Billing's log error (response code, message and reason); the log keeps no
// records, so the error holds none of them.
package com.google.android.gms.internal.play_billing;

public final class l1_2 {
    public static n_2 m() {
        return new n_2(new l1_2());
    }

    public static void o(l1_2 error, int responseCode) {
    }

    public static void p(l1_2 error, String message) {
    }

    public static void q(l1_2 error, int reason) {
    }
}
