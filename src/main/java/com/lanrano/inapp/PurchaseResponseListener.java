package com.lanrano.inapp;

import billing.BillingOutcome;

/**
 * Result of a consume or acknowledge request. The game asked for no reply, so a refusal is only
 * logged; the purchase stays as the store has it and the next refresh reports it again.
 */
public final class PurchaseResponseListener
{
	public final PurchaseConsumer consumer;

	public PurchaseResponseListener(final PurchaseConsumer consumer)
	{
		this.consumer = consumer;
	}

	public final void onConsumeResponse(final BillingOutcome result, final String token)
	{
		onAcknowledgePurchaseResponse(result);
	}

	public final void onAcknowledgePurchaseResponse(final BillingOutcome result)
	{
		if (result.responseCode != 0)
			com.google.android.gms.internal.play_billing.f_2.f("BillingClient", (consumer.isConsume ? "Consume" : "Acknowledge")
					+ " of " + consumer.purchase.a() + " refused: " + result.responseCode + " " + result.debugMessage);
	}
}
