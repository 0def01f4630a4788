// Stand-in for Play Billing's purchase screen host. The store takes no money, so the purchase flow
// ends as cancelled by the user (response 1), told to the app's purchases receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import billing.BillingOutcomes;

public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(getPackageName())
                .putExtra("RESPONSE_CODE", BillingOutcomes.USER_CANCELED.responseCode)
                .putExtra("DEBUG_MESSAGE", BillingOutcomes.USER_CANCELED.debugMessage));
        finish();
    }
}
