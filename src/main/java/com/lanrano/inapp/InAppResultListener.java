package com.lanrano.inapp;

import java.util.List;

import billing.BillingOutcome;

/**
 * Middle step: processes the inapp results, then always queries subs.
 */
public final class InAppResultListener implements k0.m_2 {
    public final BillingReadyCallback queryStep;

    public InAppResultListener(BillingReadyCallback queryStep) {
        this.queryStep = queryStep;
    }

    @Override
    public final void a(BillingOutcome billingResult, List list) {
        //process in app result and query subs
        final InAppQueryStep step = (InAppQueryStep) this.queryStep;
        // The result flag is passed on so the subs step can use what the inapp pass found.
        boolean foundInApp = InAppPlay.processPurchases(step.inAppPlay, billingResult, list, false, false, step.unacknowledgedOnly);
        //query subs
        final com.google.android.gms.ads.nonagon.signalgeneration.d_2 p = new com.google.android.gms.ads.nonagon.signalgeneration.d_2(0);
        p.c = "subs";
        step.inAppPlay.billingClient.b(new k0.a_2(p), new SubsResultListener(this, foundInApp));
    }
}
