// Stand-in for Play Billing's posted result of a consume that timed out.
package z;

import com.google.android.gms.ads.nonagon.signalgeneration.d_2;
import com.lanrano.inapp.PurchaseResponseListener;

import billing.BillingOutcomes;
import billing.PlayBillingClient;

public final class b_2 implements Runnable {
    public final PurchaseResponseListener listener;
    public final d_2 params;

    public b_2(PlayBillingClient client, PurchaseResponseListener listener, d_2 params, int code) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingOutcomes.SERVICE_TIMEOUT, params.c);
    }
}
