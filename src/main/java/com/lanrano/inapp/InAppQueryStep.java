/*
 * Starts a purchases query once billing is ready: asks the client for "inapp" purchases through
 * InAppResultListener, which processes them and then queries "subs"; both flags reach
 * processPurchases.
 */
package com.lanrano.inapp;

public final class InAppQueryStep implements BillingReadyCallback {
    public final InAppPlay inAppPlay;
    public final boolean unacknowledgedOnly;
    public final boolean notifyEmpty;

    public InAppQueryStep(InAppPlay inAppPlay, boolean unacknowledgedOnly, boolean notifyEmpty) {
        this.inAppPlay = inAppPlay;
        this.unacknowledgedOnly = unacknowledgedOnly;
        this.notifyEmpty = notifyEmpty;
    }

    @Override
    public final void onReady(boolean success) {
        // On false nothing is queried and no listener runs.
        if (success) {
            //query in app
            final com.google.android.gms.ads.nonagon.signalgeneration.d_2 p = new com.google.android.gms.ads.nonagon.signalgeneration.d_2(0);
            p.c = "inapp";
            inAppPlay.billingClient.b(new k0.a_2(p), new InAppResultListener(this));
        }
    }
}
