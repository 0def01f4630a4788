package com.lanrano.inapp;

import java.util.List;

import billing.BillingOutcome;

/**
 * Final step of the purchase check; it carries the flag computed from the inapp results into
 * processing of the subs results.
 */
public final class SubsResultListener implements k0.m_2 {
    public final InAppResultListener subsStep;
    public final boolean flag;

    public SubsResultListener(InAppResultListener subsStep, boolean flag) {
        this.subsStep = subsStep;
        this.flag = flag;
    }

    @Override
    public final void a(BillingOutcome billingResult, List list) {
        // subsStep.nextStep must be an InAppQueryStep, or the cast throws.
        final InAppQueryStep step = ((InAppQueryStep)(this.subsStep.nextStep));
        InAppPlay.processPurchases(step.inAppPlay, billingResult, list, flag, step.checkInApp, step.checkSubs);
    }
}
