/*
 * Both paths read the purchase token from the purchase JSON and build a request carrying a
 * PurchaseResponseListener around this object. They then either pass the request to client.f or
 * log one failure entry through the client's logger. Each entry comes from h2.a_2.k with a reason
 * code, an operation code (4 for consume, 3 for acknowledge) and a BillingOutcome.
 */
package com.lanrano.inapp;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.f1_2;

import k0.u_2;

import org.json.JSONObject;

import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.PlayBillingClient;
import store.StoreHelper;

// Consumes or acknowledges a purchase once billing is ready.
public final class PurchaseConsumer implements BillingReadyCallback {
    /**
     * Chosen at construction: true takes the consume path, false the acknowledge path.
     */
    public final boolean isConsume;
    public final InAppPlay inAppPlay;
    public final Purchase purchase;

    public PurchaseConsumer(InAppPlay inAppPlay, boolean isConsume, Purchase purchase) {
        this.inAppPlay = inAppPlay;
        this.isConsume = isConsume;
        this.purchase = purchase;
    }

    @Override //BillingReadyCallback
    public void onReady(boolean ok) {
        // A false signal returns without logging anything.
        if (!ok) return;

        // Reason 2 marks a client that is not ready; the acknowledge path changes it to 26 or 27,
        // and the scheduling-failure paths use 25 directly.
        int reason = 2;
        if (isConsume) {
            PlayBillingClient client = inAppPlay.billingClient;
            JSONObject json = purchase.c;
            // Prefers the "token" key and falls back to "purchaseToken".
            String token = json.optString("token", json.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            com.google.android.gms.ads.nonagon.signalgeneration.d_2 consumeParams =
                    new com.google.android.gms.ads.nonagon.signalgeneration.d_2(0);
            consumeParams.c = token;
            PurchaseResponseListener listener = new PurchaseResponseListener(this);
            StoreHelper logger;
            f1_2 logEntry;
            // A client that is not ready logs SERVICE_DISCONNECTED with reason 2 and sends
            // nothing.
            if (!client.isReady()) {
                logger = client.logger;
                logEntry = h2.a_2.k(2, 4, BillingOutcomes.SERVICE_DISCONNECTED);
            } else {
                // Passes a u_2 work item, 30000 ms, a z.b_2 item and client.c() to client.f. A
                // non-null return ends the method with nothing logged.
                if (client.f(new u_2(client, consumeParams, listener, 1), 30000L,
                        new z.b_2(client, listener, consumeParams, 11), client.c()) != null) {
                    return;
                }
                // the request could not be scheduled
                BillingOutcome result = client.d();
                logger = client.logger;
                // Logs reason 25 with the outcome reported by client.d().
                logEntry = h2.a_2.k(25, 4, result);
            }
            logger.logFailure(logEntry);
        } else {
            PlayBillingClient client = inAppPlay.billingClient;
            JSONObject json = purchase.c;
            String token = json.optString("token", json.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            k0.a_2 acknowledgeParams = new k0.a_2(0);
            acknowledgeParams.a = token;
            PurchaseResponseListener listener = new PurchaseResponseListener(this);
            StoreHelper logger;
            BillingOutcome errorResult;
            f1_2 logEntry;
            if (!client.isReady()) {
                logger = client.logger;
                errorResult = BillingOutcomes.SERVICE_DISCONNECTED;
                logEntry = h2.a_2.k(reason, 3, errorResult);
            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                com.google.android.gms.internal.play_billing.f_2.f("BillingClient",
                        "Please provide a valid purchase token.");
                logger = client.logger;
                errorResult = BillingOutcomes.INVALID_PURCHASE_TOKEN;
                reason = 26;
                logEntry = h2.a_2.k(reason, 3, errorResult);
            } else if (client.l) {
                if (client.f(new u_2(client, acknowledgeParams, listener, 2), 30000L,
                        new d.c_2(client, listener, 8), client.c()) != null) {
                    return;
                }
                // the request could not be scheduled
                BillingOutcome result = client.d();
                logger = client.logger;
                logEntry = h2.a_2.k(25, 3, result);
            } else {
                logger = client.logger;
                errorResult = BillingOutcomes.ACKNOWLEDGE_NOT_SUPPORTED;
                reason = 27;
                logEntry = h2.a_2.k(reason, 3, errorResult);
            }
            // Every failure path of this branch ends here, so each failed attempt logs exactly one
            // entry.
            logger.logFailure(logEntry);
        }
    }
}
