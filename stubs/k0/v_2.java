// Stand-in for Play Billing's buy intent call with extra params.
package k0;

import android.os.Bundle;

import java.util.concurrent.Callable;

import billing.PlayBillingClient;

public final class v_2 implements Callable {
    public final PlayBillingClient client;
    public final String productId;
    public final String productType;
    public final Bundle extras;

    /**
     * Unlike Play Billing, the request code and params are dropped.
     */
    public v_2(PlayBillingClient client, int requestCode, String productId, String productType, g_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Object call() {
        return client.service.getBuyIntent(client.context.getPackageName(), productId, productType, extras);
    }
}
