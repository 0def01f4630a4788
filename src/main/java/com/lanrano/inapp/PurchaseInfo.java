package com.lanrano.inapp;

import java.util.Date;

/**
 * A purchase as the game sees it: order id (null when empty), product, state (1 unacknowledged,
 * 2 acknowledged), time, the store's purchase, its JSON and its signature (the receipt).
 */
public final class PurchaseInfo
{
	public final String transactionId;
	public final String productId;
	public final int state;
	public final Date time;
	public final Object purchase;
	public final String originalJson;
	public final String receipt;

	public PurchaseInfo(final String transactionId, final String productId, final int state, final Date time,
			final Object purchase, final String originalJson, final String receipt)
	{
		this.transactionId = transactionId;
		this.productId = productId;
		this.state = state;
		this.time = time;
		this.purchase = purchase;
		this.originalJson = originalJson;
		this.receipt = receipt;
	}
}
