// Stand-in for the Play Store's billing service interface, as the client calls it. Bundles carry
// "RESPONSE_CODE" and the call's data.
package billing;

import android.os.Bundle;

import java.util.ArrayList;

public interface StoreService {
    /** 0 when the store serves this api version for the product type. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** "DETAILS_LIST": one JSON string a known product of the type. */
    Bundle getProductDetails(String packageName, String type, ArrayList<String> productIds);

    /** "BUY_INTENT": the store's purchase screen for the product. */
    Bundle getBuyIntent(String packageName, String productId, String type, Bundle extras);

    /** "INAPP_PURCHASE_DATA_LIST" and "INAPP_DATA_SIGNATURE_LIST" of the owned purchases. */
    Bundle getPurchases(String packageName, String type);

    int consumePurchase(String packageName, String token);

    int acknowledgePurchase(String packageName, String token);
}
