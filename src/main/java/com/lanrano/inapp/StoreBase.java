/*
 * Holds the listener a store reports to and the static SDK level cached by
 * BillingStore.isSupported.
 */
package com.lanrano.inapp;

public abstract class StoreBase
{
	public PurchaseListener listener;
	static public int sdkLevel;
}
