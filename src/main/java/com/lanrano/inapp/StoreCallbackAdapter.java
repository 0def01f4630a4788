/*
 * Adapter with two roles, set by the constructor used. Built from a BillingStore and a
 * PurchaseListener, it updates the store's pending, checking and connected flags and then forwards
 * the callback. Built from an InAppPlay, it acts as a BillingReadyCallback. onSetupFinished turns
 * a setup outcome into onReady on source. onReady logs whether billing is supported, notifies the
 * store's listener and starts an InAppQueryStep.
 */
package com.lanrano.inapp;

import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.PlayBillingClient;
import billinglog.BillingLogEvents;
import store.StoreHelper;

import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.i1_2;
import com.google.android.gms.internal.play_billing.l1_2;
import com.google.android.gms.internal.play_billing.n_2;
import com.google.android.gms.internal.play_billing.t1_2;

import java.util.ArrayList;

public final class StoreCallbackAdapter implements BillingReadyCallback, PurchaseListener
{
	/**
	 * Both fields are typed Object because their real types depend on the constructor, and each
	 * method casts them to the type its role needs.
	 */
	public final Object source, delegate;
//=================================================================================================
	public StoreCallbackAdapter(final InAppPlay play, final Object source)
	{
		// The parameter order is reversed here: play becomes delegate and source comes second.
		this.delegate = play;
		this.source = source;
	}
//-------------------------------------------------------------------------------------------------
	public StoreCallbackAdapter(final BillingStore source, final PurchaseListener delegate)
	{
		this.source = source;
		this.delegate = delegate;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public final void onPurchaseUpdated(final PurchaseInfo purchase, final String productId)
	{
		((BillingStore)this.source).pending = false;
		((BillingStore)this.source).checking = false;
		((PurchaseListener)this.delegate).onPurchaseUpdated( purchase, productId );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public final void onPurchasesQueried(final Object tag, final ArrayList products)
	{
		((PurchaseListener)this.delegate).onPurchasesQueried( tag, products );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public final void onStoreReady(final BillingStore store, final boolean connected, final boolean supported)
	{
		((BillingStore)this.source).connected = connected;
		((PurchaseListener)this.delegate).onStoreReady( store, connected, supported );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public final void onReady(final boolean connected)
	{
		// In the adapter built by BillingStore.startConnection, delegate is the InAppPlay and
		// source the BillingStore.
		final InAppPlay delegate = (InAppPlay) this.delegate;
		boolean supported;
		if ( connected )
		{
			final PlayBillingClient billingClient = delegate.billingClient;
			BillingOutcome result;
			// A connected report with a client that is no longer ready is treated as
			// SERVICE_DISCONNECTED.
			if ( !billingClient.isReady() )
			{
				result = BillingOutcomes.SERVICE_DISCONNECTED;
				if ( result.responseCode != 0 )
				{
					billingClient.logger.logFailure( BillingLogEvents.failureEvent( 2, 5, result ) );
				}
				else 
				{
					billingClient.logger.logSuccess( BillingLogEvents.successEvent( 5 ) );
				}
			}
			else
			{
				final BillingOutcome defaultOutcome = BillingOutcomes.DEFAULT;
				// featureSupported decides the result: OK when it is set, FEATURE_NOT_SUPPORTED
				// otherwise.
				if ( billingClient.featureSupported )
				{
					result = BillingOutcomes.OK;
				}
				else
				{
					result = BillingOutcomes.FEATURE_NOT_SUPPORTED;
				}
				// A non-zero code logs a failure record with the response code, the debug message
				// and the fixed values 9, 5 and 2; a zero code logs a success record with 5 and 2.
				if (result.responseCode != 0)
				{
					final StoreHelper logger = billingClient.logger;
					n_2 outer = f1_2.n();
					n_2 error = l1_2.m();
					final int code = result.responseCode;
					error.c();
					l1_2.o((l1_2) error.d, code);
					final String message = result.debugMessage;
					error.c();
					l1_2.p((l1_2) error.d, message);
					error.c();
					l1_2.q((l1_2) error.d, 9);
					outer.c();
					f1_2.q((f1_2) outer.d, (l1_2) error.a());
					outer.c();
					f1_2.m((f1_2) outer.d, 5);
					n_2 inner = t1_2.m();
					inner.c();
					t1_2.o((t1_2) inner.d, 2);
					t1_2 sub = (t1_2) inner.a();
					outer.c();
					f1_2.r((f1_2) outer.d, sub);
					logger.logFailure((f1_2) outer.a());
				}
				else
				{
					final StoreHelper logger = billingClient.logger;
					n_2 outer = i1_2.m();
					outer.c();
					i1_2.p((i1_2) outer.d, 5);
					n_2 inner = t1_2.m();
					inner.c();
					t1_2.o((t1_2) inner.d, 2);
					t1_2 sub = (t1_2) inner.a();
					outer.c();
					i1_2.o((i1_2) outer.d, sub);
					logger.logSuccess((i1_2) outer.a());
				}
			}
			// supported is true only for responseCode 0; for example, false when featureSupported
			// is not set.
			supported = result.responseCode == 0;
		}
		else
		{
			supported = false;
		}
		// delegate.listener is the adapter installed by BillingStore.startConnection, so
		// BillingStore.connected is updated before the caller's onStoreReady runs.
		delegate.listener.onStoreReady( (BillingStore)this.source, connected, supported );
		// The query starts whether or not setup succeeded; when the client is not ready, connect
		// tries setup again first.
		delegate.needsRefresh = true;
		delegate.connect( new InAppQueryStep( delegate, true, false ) );
	}
//-------------------------------------------------------------------------------------------------
	public final void onSetupFinished(BillingOutcome result)
	{
		((BillingReadyCallback)this.source).onReady( (boolean)(result.responseCode == 0) );
	}
//=================================================================================================
}
