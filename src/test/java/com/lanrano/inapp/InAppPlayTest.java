/*
 * Tests InAppPlay's purchase handling against Play Billing Purchase objects parsed from JSON.
 * processPurchases passes each owned purchase to the listener, filtered by purchase state and
 * acknowledgement. A product query refuses a mix of product types. The listener records each
 * update as "productId transactionId state", or as "none" and the sku for a null purchase, so each
 * assertion compares the whole sequence of callbacks.
 */
package com.lanrano.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.BillingOutcomes;

@RunWith(RobolectricTestRunner.class)
public class InAppPlayTest {
    final ArrayList<String> seen = new ArrayList<>();

    /**
     * Only onPurchaseUpdated records anything; the query and store-ready callbacks are ignored.
     */
    InAppPlay play() {
        InAppPlay play = new InAppPlay();
        play.listener = new PurchaseListener() {
            public void onPurchaseUpdated(PurchaseInfo p, String sku) {
                seen.add(p == null ? "none " + sku : p.productId + " " + p.transactionId + " " + p.state);
            }
            public void onPurchasesQueried(Object type, ArrayList purchases) { }
            public void onStoreReady(BillingStore store, boolean success, boolean canBuy) { }
        };
        return play;
    }

    /**
     * A null acknowledged leaves the field out of the JSON entirely, which the first test treats
     * as a separate case. The signature is "sig-" plus the id.
     */
    static Purchase purchase(String id, String orderId, int state, Boolean acknowledged) throws Exception {
        String json = "{\"productId\":\"" + id + "\",\"orderId\":\"" + orderId + "\",\"purchaseState\":" + state
                + (acknowledged == null ? "" : ",\"acknowledged\":" + acknowledged) + "}";
        return new Purchase(json, "sig-" + id);
    }

    @Test
    public void purchasesAreFilteredByStateAndAcknowledgement() throws Exception {
        InAppPlay play = play();
        ArrayList<Purchase> owned = new ArrayList<>(Arrays.asList(
                purchase("pending", "GPA.1", 4, false), purchase("done", "GPA.2", 0, true),
                purchase("fresh", "", 0, false), purchase("legacy", "GPA.3", 0, null)));
        assertTrue(InAppPlay.processPurchases(play, BillingOutcomes.OK, owned, false, true, false));
        // The pending purchase (JSON state 4) gives no callback. The acknowledged purchase and the
        // one with no acknowledged field both come out with state 2. The unacknowledged purchase
        // comes out with state 1, and its empty orderId reads as a null transaction id.
        assertEquals("[done GPA.2 2, fresh null 1, legacy GPA.3 2]", seen.toString());

        seen.clear();
        // With the sixth argument true, only the unacknowledged purchase is reported.
        assertTrue(InAppPlay.processPurchases(play, BillingOutcomes.OK, owned, false, true, true));
        assertEquals("[fresh null 1]", seen.toString());

        seen.clear();
        assertFalse(InAppPlay.processPurchases(play, BillingOutcomes.OK, new ArrayList<>(), false, true, false));
        assertFalse(InAppPlay.processPurchases(play, BillingOutcomes.OK, new ArrayList<>(), true, true, false));
        assertFalse(InAppPlay.processPurchases(play, BillingOutcomes.SERVICE_DISCONNECTED, null, false, false, false));
        // These three calls all return false. Between them they record exactly one callback, with
        // a null purchase and a null sku.
        assertEquals("[none null]", seen.toString());
    }

    @Test
    public void mixedProductTypesAreRefused() {
        ArrayList<ProductRequest> products = new ArrayList<>(Arrays.asList(new ProductRequest(3, "vip"), new ProductRequest(1, "coins")));
        BillingTask query = new BillingTask(play(), products, 1, 0);
        // Building the task with product types 3 and 1 does not throw. The check runs only when
        // onReady is called, and it fails there with this message.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> query.onReady(true));
        assertEquals("All products should be of the same product type.", refused.getMessage());
    }
}
