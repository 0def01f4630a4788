// Stand-in for the Play Store's billing service, registered only by a run or a test through
// Robolectric. It is reachable but takes no money: it knows the products registered with
// addProduct, owns no purchases, ends every purchase unpaid and refuses to consume or acknowledge
// a purchase it does not know.
package billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PlayStoreService extends Service implements StoreService {
    public static final LinkedHashMap<String, JSONObject> products = new LinkedHashMap<>();

    public static void addProduct(String productId, String type, String title, String description,
                                  long priceMicros, String currency) throws JSONException {
        String price = String.format(java.util.Locale.ROOT, "%.2f %s", priceMicros / 1e6, currency);
        products.put(productId, new JSONObject().put("productId", productId).put("type", type)
                .put("title", title).put("description", description)
                .put("oneTimePurchaseOfferDetails", new JSONObject().put("priceAmountMicros", priceMicros)
                        .put("priceCurrencyCode", currency).put("formattedPrice", price).put("offerIdToken", "offer-" + productId)));
    }

    /** The service's binder; a client in the same process reaches the service through it. */
    public final class LocalBinder extends Binder {
        public StoreService service() {
            return PlayStoreService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Returns 0 for every api version and product type, where the Play Store answers with a
        // nonzero code for the ones it does not serve.
        return 0;
    }

    @Override
    public Bundle getProductDetails(String packageName, String type, ArrayList<String> productIds) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : productIds) {
            JSONObject product = products.get(id);
            if (product != null && product.optString("type").equals(type)) details.add(product.toString());
        }
        Bundle bundle = response(0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(String packageName, String productId, String type, Bundle extras) {
        if (!products.containsKey(productId)) return response(4);
        Bundle bundle = response(0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(this, 0,
                new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(String packageName, String type) {
        Bundle bundle = response(0);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return bundle;
    }

    @Override
    public int consumePurchase(String packageName, String token) {
        return 8;
    }

    @Override
    public int acknowledgePurchase(String packageName, String token) {
        return 8;
    }
}
