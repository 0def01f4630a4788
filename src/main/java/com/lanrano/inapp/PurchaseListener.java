/*
 * Callback contract for billing results: purchase updates, product query results and store
 * readiness.
 */
package com.lanrano.inapp;

import java.util.ArrayList;

public interface PurchaseListener
{
	public void onPurchaseUpdated( PurchaseInfo purchase, String productId );
	public void onPurchasesQueried( Object tag, ArrayList products );
	public void onStoreReady( BillingStore store, boolean connected, boolean supported );
}
