// Stand-in for Play Billing's calls to the store service, by type: 0 product details for a task,
// 1 consume, 2 acknowledge, 3 a buy intent, 4 the owned purchases. Results are told on the
// client's handler; a buy intent is returned.
package k0;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.nonagon.signalgeneration.d_2;
import com.lanrano.inapp.BillingTask;
import com.lanrano.inapp.PurchaseResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import billing.BillingOutcome;
import billing.PlayBillingClient;
import billing.StoreService;

public final class u_2 implements Callable {
    public final PlayBillingClient client;
    public final Object first;
    public final Object second;
    public final int type;

    public u_2(PlayBillingClient client, Object first, Object second, int type) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    private static BillingOutcome outcome(int code) {
        // The debug message is built from the response code alone, while Play Billing takes it
        // from the store's response bundle.
        return new BillingOutcome(code, code == 0 ? "" : "Store response " + code);
    }

    @Override
    public Object call() throws Exception {
        StoreService store = client.service;
        String packageName = client.context.getPackageName();
        switch (type) {
            case 0: {
                LinkedHashMap<String, ArrayList<String>> idsByType = new LinkedHashMap<>();
                for (Object item : ((p_2) first).a) {
                    o_2 product = (o_2) item;
                    idsByType.computeIfAbsent(product.b, key -> new ArrayList<>()).add(product.a);
                }
                ArrayList<l_2> details = new ArrayList<>();
                int code = 0;
                for (String productType : idsByType.keySet()) {
                    // Each product type is asked for in one call here, while Play Billing splits
                    // the ids into batches of 20.
                    Bundle response = store.getProductDetails(packageName, productType, idsByType.get(productType));
                    code = response.getInt("RESPONSE_CODE");
                    if (code != 0) break;
                    for (String json : response.getStringArrayList("DETAILS_LIST")) details.add(new l_2(json));
                }
                BillingOutcome result = outcome(code);
                client.c().post(() -> ((BillingTask) second).handleProductDetails(result, details));
                return null;
            }
            case 1: {
                String token = ((d_2) first).c;
                BillingOutcome result = outcome(store.consumePurchase(packageName, token));
                client.c().post(() -> ((PurchaseResponseListener) second).onConsumeResponse(result, token));
                return null;
            }
            case 2: {
                BillingOutcome result = outcome(store.acknowledgePurchase(packageName, ((a_2) first).a));
                client.c().post(() -> ((PurchaseResponseListener) second).onAcknowledgePurchaseResponse(result));
                return null;
            }
            case 3:
                return store.getBuyIntent(packageName, (String) first, (String) second, null);
            default: {
                // One call is made with no continuation token, while Play Billing keeps asking
                // until the store returns none.
                Bundle response = store.getPurchases(packageName, ((a_2) first).a);
                ArrayList<String> data = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                ArrayList<Purchase> purchases = new ArrayList<>();
                for (int index = 0; index < data.size(); index++) purchases.add(new Purchase(data.get(index), signatures.get(index)));
                BillingOutcome result = outcome(response.getInt("RESPONSE_CODE"));
                client.c().post(() -> ((m_2) second).a(result, purchases));
                return null;
            }
        }
    }
}
