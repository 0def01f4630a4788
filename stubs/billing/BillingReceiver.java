// Stand-in for Play Billing's purchases-updated receiver: the store's broadcast carries the
// response code and the purchases, handed to the client's listener.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class BillingReceiver extends BroadcastReceiver {
    public final PlayBillingClient client;
    public store.StoreHelper holder;
    public boolean registered;

    public BillingReceiver(PlayBillingClient client) {
        this.client = client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("RESPONSE_CODE", 6);
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST");
        ArrayList<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            try {
                for (int index = 0; index < data.size(); index++) {
                    purchases.add(new Purchase(data.get(index), signatures == null ? null : signatures.get(index)));
                }
            } catch (org.json.JSONException e) {
                code = 6;
                purchases = null;
            }
        }
        client.listener.onPurchasesUpdated(new BillingOutcome(code, intent.getStringExtra("DEBUG_MESSAGE")), purchases);
    }
}
