// Stand-in for Play Billing's failure log entry maker (reason, operation and result); the log keeps
// no records, so the entry holds nothing.
package h2;

import com.google.android.gms.internal.play_billing.f1_2;

import billing.BillingOutcome;

public final class a_2 {
    public static f1_2 k(int reason, int operation, BillingOutcome result) {
        return new f1_2();
    }
}
