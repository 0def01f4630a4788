/*
 * Billing backend over a PlayBillingClient that turns billing results into PurchaseInfo callbacks
 * on the StoreBase listener. connect is the gate for every billing step: a ready client runs the
 * step at once, otherwise it binds the billing service and reports the setup outcome through a
 * StoreCallbackAdapter. processPurchases filters query results, while onPurchasesUpdated handles
 * results of the purchase flow.
 */
package com.lanrano.inapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.BillingReceiver;
import billing.BillingServiceConnection;
import billing.PlayBillingClient;
import billing.PurchaseUpdateHandler;
import billinglog.BillingLogEvents;
import store.StoreHelper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.f_2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class InAppPlay extends StoreBase implements PurchaseUpdateHandler
{
	public PlayBillingClient billingClient;
	/**
	 * queried is set when onPurchasesUpdated sees success or code 7, and lets
	 * BillingStore.onResume skip one query. needsRefresh is set by StoreCallbackAdapter.onReady.
	 */
	public boolean queried, needsRefresh;
	/**
	 * This is the product of the purchase in flight. onPurchasesUpdated takes it and clears it,
	 * and uses its id only in the failure report.
	 */
	public ProductInfo pending;
	public final HashMap productDetailsById = new HashMap();
//=================================================================================================
	public InAppPlay()
	{
	}
//-------------------------------------------------------------------------------------------------
	public static boolean processPurchases( final InAppPlay play, final BillingOutcome result, final List list, final boolean silent, final boolean notifyEmpty, final boolean unacknowledgedOnly )
	{
		// Returns whether at least one purchase was reported. onPurchaseUpdated(null, null) is
		// sent only when silent is false and notifyEmpty is true, either on a non-zero response
		// code or when no purchase passed the filters.
		boolean found = false;
		if ( 0 == result.responseCode )
		{
			for ( Purchase purchase : (List<Purchase>) list )
			{
				// a raw state of 4 marks a pending purchase; only completed ones are reported
				final int state = purchase.c.optInt( "purchaseState", 1 ) != 4 ? 1 : 2;
				if ( state != 1 )
					continue;
				final JSONObject json = purchase.c;
				// With unacknowledgedOnly, purchases whose acknowledged value is true or absent
				// are skipped.
				if ( unacknowledgedOnly && json.optBoolean( "acknowledged", true ) )
					continue;
				final String orderId = json.optString( "orderId" );
				final String productId = (String) purchase.a().get( 0 );
				// Status is 2 when acknowledged is true or absent, and 1 otherwise. An empty
				// orderId becomes null, and a missing purchaseTime gives new Date(0).
				final PurchaseInfo pi = new PurchaseInfo(
					TextUtils.isEmpty( orderId ) ? null : orderId,
					productId,
					json.optBoolean( "acknowledged", true ) ? 2 : 1,
					new Date( json.optLong( "purchaseTime" ) ),
					purchase, purchase.a, purchase.b );
				play.listener.onPurchaseUpdated( pi, productId );
				found = true;
			}
			if ( !found && !silent && notifyEmpty )
				play.listener.onPurchaseUpdated( null, null );
		}
		else if ( !silent && notifyEmpty )
			play.listener.onPurchaseUpdated( null, null );
		return found;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public final void onPurchasesUpdated( final BillingOutcome result, final List list )
	{
		// pending is read and cleared before the result is checked, so each result uses up the
		// in-flight product whatever the outcome.
		final ProductInfo inFlight = pending;
		pending = null;
		// A code 0 result with a null list goes to the else branch and, not being 7, is reported
		// as onPurchaseUpdated(null, product id).
		if ( 0 == result.responseCode && null != list )
		{
			queried = true;
			for ( Purchase purchase : (List<Purchase>) list )
			{
				final String productId = (String) purchase.a().get( 0 );
				// Purchases from this callback always get status 1, the value processPurchases uses
				// for unacknowledged ones.
				final PurchaseInfo pi = new PurchaseInfo(
					TextUtils.isEmpty( purchase.c.optString( "orderId" ) ) ? null : purchase.c.optString( "orderId" ),
					productId,
					1,
					new Date( purchase.c.optLong( "purchaseTime" ) ),
					purchase ,  purchase.a, purchase.b);
				listener.onPurchaseUpdated( pi, productId );
			}
		}
		else
		{
			// 7: the item is already owned, so the purchases get queried again
			if ( 7 == result.responseCode )
			{
				queried = true;
				connect( new InAppQueryStep( this, false, true ) );
			}
			else
				listener.onPurchaseUpdated( null, ( null != inFlight ? inFlight.productId : null ) );
		}
	}
//-------------------------------------------------------------------------------------------------
	public final void connect( final BillingReadyCallback callback )
	{
		// Fast path: a ready client runs the step at once with onReady(true), with no adapter and
		// no logging.
		if ( billingClient.isReady() )
		{
			callback.onReady( true );
		}
		else
		{
			final PlayBillingClient billingClient = this.billingClient;
			// The wrapper passes each setup outcome to the step as onReady(responseCode == 0)
			// through onSetupFinished.
			final StoreCallbackAdapter storeCallbackAdapter = new StoreCallbackAdapter( this, callback );
			if ( billingClient.isReady() )
			{
				f_2.e( "BillingClient", "Service connection is valid. No need to re-initialize." );
				billingClient.logger.logSuccess( BillingLogEvents.successEvent( 6 ) );
				storeCallbackAdapter.onSetupFinished( BillingOutcomes.OK );
			}
			else
			{
				// code only labels the logged failure, and each failing path sets its own value.
				// For example, a bind that returns false logs 39 with UNAVAILABLE, and 1 stays
				// when the first service has a null serviceInfo.
				int code = 1;
				BillingOutcome outcome;
				// State 1 is the value set when binding starts and 3 the value left by
				// endConnection; both report failure without binding again.
				if ( billingClient.state == 1 )
				{
					f_2.f( "BillingClient", "Client is already in the process of connecting to billing service." );
					outcome = BillingOutcomes.ALREADY_CONNECTING;
					code = 37;
				}
				else if ( billingClient.state == 3 )
				{
					f_2.f( "BillingClient", "Client was already closed and can't be reused. Please create another instance." );
					outcome = BillingOutcomes.SERVICE_DISCONNECTED;
					code = 38;
				}
				else
				{
					billingClient.state = 1;
					final StoreHelper receiverHolder = billingClient.receiverHolder;
					final IntentFilter intentFilter = new IntentFilter( "com.android.vending.billing.PURCHASES_UPDATED" );
					intentFilter.addAction( "com.android.vending.billing.ALTERNATIVE_BILLING" );
					final BillingReceiver receiver = (BillingReceiver) receiverHolder.e;
					final Context context = (Context) receiverHolder.d;
					// The registered flag keeps the receiver from being registered twice across
					// reconnect attempts.
					if ( !receiver.registered )
					{
						final StoreHelper receiverOwner = receiver.holder;
						if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU )
						{
							com.google.android.play.core.assetpacks.t_2.p( context, (BillingReceiver) receiverOwner.e, intentFilter );
						}
						else 
						{
							context.registerReceiver( (BillingReceiver) receiverOwner.e, intentFilter );
						}
						receiver.registered = true;
					}
					f_2.e( "BillingClient", "Starting in-app billing setup." );
					billingClient.connection = new BillingServiceConnection( billingClient, storeCallbackAdapter );
					final Intent intent = new Intent( "com.android.vending.billing.InAppBillingService.BIND" );
					intent.setPackage( "com.android.vending" );
					final List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices( intent, 0 );
					// Only the first matching service is considered, and it must come from the
					// package the intent targets and have a non-null class name.
					if ( queryIntentServices != null && !queryIntentServices.isEmpty() )
					{
						final ServiceInfo serviceInfo = queryIntentServices.get( 0 ).serviceInfo;
						if ( serviceInfo != null )
						{
							final String packageName = serviceInfo.packageName;
							final String name = serviceInfo.name;
							if ( "com.android.vending".equals( packageName ) && name != null )
							{
								final ComponentName componentName = new ComponentName( packageName, name );
								final Intent serviceIntent = new Intent( intent );
								serviceIntent.setComponent( componentName );
								serviceIntent.putExtra( "playBillingLibraryVersion", billingClient.libraryVersion );
								// On success nothing is reported here; the outcome comes later
								// through the connection built above.
								if ( billingClient.context.bindService( serviceIntent, billingClient.connection, Context.BIND_AUTO_CREATE ) )
								{
									f_2.e( "BillingClient", "Service was bonded successfully." );
									return;
								}
								f_2.f( "BillingClient", "Connection to Billing service is blocked." );
								code = 39;
							}
							else
							{
								f_2.f( "BillingClient", "The device doesn't have valid Play Store." );
								code = 40;
							}
						}
					}
					else
					{
						code = 41;
					}
					// Each failed attempt resets the state to 0, so a later connect may try again,
					// and reports UNAVAILABLE.
					billingClient.state = 0;
					f_2.e( "BillingClient", "Billing service unavailable on device." );
					outcome = BillingOutcomes.UNAVAILABLE;
				}
				// All three failure paths log their code and outcome and then pass the outcome to
				// the step through onSetupFinished.
				billingClient.logger.logFailure( BillingLogEvents.failureEvent( code, 6, outcome ) );
				storeCallbackAdapter.onSetupFinished( outcome );
			}
		}
	}
//=================================================================================================
}
