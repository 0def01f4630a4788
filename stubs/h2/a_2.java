// Stand-in for Play Billing's failure log entry maker: reason, operation and result.
package h2;

import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.l1_2;

import billing.BillingOutcome;

public final class a_2 {
    public static f1_2 k(int reason, int operation, BillingOutcome result) {
        f1_2 record = new f1_2();
        l1_2 error = new l1_2();
        error.responseCode = result.responseCode;
        error.message = result.debugMessage;
        error.reason = reason;
        record.operation = operation;
        record.error = error;
        return record;
    }
}
