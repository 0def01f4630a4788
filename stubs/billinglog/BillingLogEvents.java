// Stand-in for Play Billing's log entries of an operation's success or failure; the log keeps no
// records, so the entries hold nothing.
package billinglog;

import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.i1_2;

import billing.BillingOutcome;

public final class BillingLogEvents {
    public static i1_2 successEvent(int operation) {
        return new i1_2();
    }

    public static f1_2 failureEvent(int reason, int operation, BillingOutcome result) {
        return h2.a_2.k(reason, operation, result);
    }
}
