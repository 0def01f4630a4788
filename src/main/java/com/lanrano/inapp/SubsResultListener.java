/*
 * Final step of the purchases query: passes the "subs" result to InAppPlay.processPurchases with
 * whether the inapp step found purchases, plus the originating InAppQueryStep's notifyEmpty and
 * unacknowledgedOnly flags.
 */
package com.lanrano.inapp;

import java.util.List;

import billing.BillingOutcome;

public final class SubsResultListener implements k0.m_2 {
    public final InAppResultListener inAppStep;
    public final boolean foundInApp;

    public SubsResultListener(InAppResultListener inAppStep, boolean foundInApp) {
        this.inAppStep = inAppStep;
        this.foundInApp = foundInApp;
    }

    @Override
    public final void a(BillingOutcome billingResult, List list) {
        // inAppStep.queryStep must be an InAppQueryStep, or the cast throws.
        final InAppQueryStep step = ((InAppQueryStep)(this.inAppStep.queryStep));
        InAppPlay.processPurchases(step.inAppPlay, billingResult, list, foundInApp, step.notifyEmpty, step.unacknowledgedOnly);
    }
}
