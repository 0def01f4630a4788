// Stand-in for Play Billing's posted results, by code: 7 a product query that timed out, 8 an
// acknowledge that timed out, 11 a purchase flow's result for the purchases listener.
package d;

import com.lanrano.inapp.BillingTask;
import com.lanrano.inapp.PurchaseResponseListener;

import java.util.ArrayList;

import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.PlayBillingClient;

public final class c_2 implements Runnable {
    public final PlayBillingClient client;
    public final Object target;
    public final int code;

    public c_2(PlayBillingClient client, Object target, int code) {
        this.client = client;
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 7:
                ((BillingTask) target).handleProductDetails(BillingOutcomes.SERVICE_TIMEOUT, new ArrayList<>());
                break;
            case 8:
                ((PurchaseResponseListener) target).onAcknowledgePurchaseResponse(BillingOutcomes.SERVICE_TIMEOUT);
                break;
            default:
                client.listener.onPurchasesUpdated((BillingOutcome) target, null);
                break;
        }
    }
}
