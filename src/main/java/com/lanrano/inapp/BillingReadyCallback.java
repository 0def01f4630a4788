/*
 * One-method callback; PurchaseConsumer acts only when ok is true.
 */
package com.lanrano.inapp;

public interface BillingReadyCallback {
    void onReady(boolean ok);
}
