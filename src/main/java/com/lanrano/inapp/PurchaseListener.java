package com.lanrano.inapp;

import java.util.ArrayList;

public interface PurchaseListener
{
	/**
	 * purchase is null when a query or purchase fails or finds nothing.
	 */
	public void onPurchaseUpdated( PurchaseInfo purchase, String sku );
	public void onPurchasesQueried( Object type, ArrayList purchases );
	public void onStoreReady( BillingStore store, boolean success, boolean canBuy );
}
