// Stand-in for Play Billing's log error: response code, message and reason.
package com.google.android.gms.internal.play_billing;

public final class l1_2 {
    public int responseCode;
    public String message;
    public int reason;

    public static n_2 m() {
        return new n_2(new l1_2());
    }

    public static void o(l1_2 error, int responseCode) {
        error.responseCode = responseCode;
    }

    public static void p(l1_2 error, String message) {
        error.message = message;
    }

    public static void q(l1_2 error, int reason) {
        error.reason = reason;
    }
}
