/*
 * Front end for in-app billing that owns one InAppPlay store and the flags its callbacks update.
 * startConnection must come first and only once. It installs a StoreCallbackAdapter as the store's
 * listener, builds the PlayBillingClient and starts a connection. Purchases, product queries,
 * refreshes and acknowledgements each go through play.connect with a step object. connect calls
 * that step's onReady as soon as the client is ready, or after setup finishes.
 */
package com.lanrano.inapp;

import android.content.Context;
import android.os.Build;

import app.game.GameActivityBase;
import app.games.signin.ReplyListener;

import billing.BillingServiceConnection;
import billing.PlayBillingClient;
import billinglog.BillingLogEvents;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.f_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class BillingStore
{
	/**
	 * connected mirrors the last onStoreReady. pending blocks a second launchPurchase and checking
	 * a second refreshPurchases, until an onPurchaseUpdated passes through StoreCallbackAdapter
	 * and clears both.
	 */
	public boolean connected, pending, checking, initialized;
	public PurchaseListener listener;
	public final Context context;
	public final StoreBase store;
//=================================================================================================
	public BillingStore(final GameActivityBase context)
	{
		this.store = new InAppPlay();
		this.context = context;
	}
//-------------------------------------------------------------------------------------------------
	final public boolean isSupported()
	{
		StoreBase store = this.store;
		if ( null != store )
		{
			// A value of zero or less counts as unread, so the lookup below runs until it stores a
			// positive level.
			int level = StoreBase.sdkLevel;
			if ( level <= 0 )
			{
				// read the SDK level by reflection, falling back to 3 when it is not available
				try
				{
					StoreBase.sdkLevel = Build.VERSION.class.getDeclaredField( "SDK_INT" ).getInt( null );
				}
				catch( Exception e )
				{
					StoreBase.sdkLevel = 3;
				}
				level = StoreBase.sdkLevel;
			}
			// Billing counts as supported from level 8 upward; for example, the fallback of 3
			// gives false.
			return level >= 8;
		}
		
		return false;
	}
//-------------------------------------------------------------------------------------------------
	final public void startConnection(final PurchaseListener listener)
	{
		// A second call throws, so connection setup happens at most once per BillingStore.
		if (this.initialized)
			throw new RuntimeException( "Store already initialized" );
		
		StoreBase store = this.store;
		if (null != store)
		{
			this.initialized = true;
			this.listener = listener;
			store.listener = new StoreCallbackAdapter(this, listener);
			final InAppPlay play = (InAppPlay) store;
			final Context context = this.context;
			if ( null == context )
				throw new IllegalArgumentException( "Please provide a valid Context." );
			play.billingClient = new PlayBillingClient( context, play );
			// The connection result reaches this second adapter's onReady, which reports store
			// readiness and then starts an InAppQueryStep.
			play.connect( new StoreCallbackAdapter( play, this ) );
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void launchPurchase(final GameActivityBase activity, final ProductInfo productInfo)
	{
		// While a purchase is in flight, further calls are ignored, not queued.
		if ( this.pending  )
			return;
		
		if ( this.initialized )
		{
			this.pending = true;
			final InAppPlay play = (InAppPlay) this.store;
			play.connect( new BillingTask( play, productInfo, activity, 2 ) );
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void querySkuDetails(final Serializable tag, final ArrayList ids)
	{
		if ( 0 == ids.size() )
		{
			throw new IllegalArgumentException( "ids is null or does not contain any ids" );
		}
		if ( this.initialized )
		{
			if ( this.connected )
			{
				final InAppPlay play = (InAppPlay) this.store;
				play.connect( new BillingTask( play, ids, tag, 0 ) );
			}
			else
			{
				this.listener.onPurchasesQueried( tag, null );
			}
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void onResume()
	{
		if ( this.initialized )
		{
			final InAppPlay play = (InAppPlay)this.store;
			// A successful or code 7 onPurchasesUpdated sets queried, so the next resume only
			// clears it instead of querying again.
			if ( play.queried )
			{
				play.queried = false;
			}
			else if ( play.needsRefresh )
			{
				// needsRefresh is set once StoreCallbackAdapter.onReady has run, so resumes before
				// that do nothing.
				play.connect( new InAppQueryStep( play, true, false ) );
			}
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void reportStatus(final ReplyListener reply)
	{
		if ( this.initialized )
		{
			reply.module.sendToUnity( 10, reply.messageId, 1, 1, null );
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void acknowledgePurchase(final PurchaseInfo purchase, final boolean consume)
	{
		final InAppPlay play = (InAppPlay) this.store;
		final Purchase raw = (Purchase) purchase.purchase;
		// Work is scheduled for a consume, or for a purchase whose acknowledged value reads false.
		// A missing field counts as true, so such a purchase is skipped unless it is consumed.
		if ( consume || !raw.c.optBoolean( "acknowledged", true ) )
		{
			play.connect( new PurchaseConsumer( play, consume, raw ) );
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void refreshPurchases()
	{
		if ( this.checking )
			return;
		
		if ( this.initialized )
		{
			if ( this.connected )
			{
				this.checking = true;
				final InAppPlay play = (InAppPlay) this.store;
				play.connect( new InAppQueryStep( play, false, true ) );
			}
			else
			{
				// This goes to the caller's listener directly, not through the adapter, so neither
				// checking nor pending is changed.
				this.listener.onPurchaseUpdated( null, null );
			}
		}
	}
//-------------------------------------------------------------------------------------------------
	final public void endConnection()
	{
		if ( this.initialized )
		{
			this.listener = null;
			final InAppPlay play = (InAppPlay) this.store;
			final PlayBillingClient client = play.billingClient;
			if ( null != client )
			{
				// The teardown order is: log, unregister the receiver, mark the connection
				// disconnected under its lock, unbind only when a service is held, then stop the
				// executor.
				client.logger.logSuccess( BillingLogEvents.successEvent( 12 ) );
				try
				{
					client.receiverHolder.unregisterReceiver();
					if ( null != client.connection )
					{
						final BillingServiceConnection connection = client.connection;
						synchronized ( connection.lock )
						{
							connection.listener = null;
							connection.disconnected = true;
						}
					}
					if ( null != client.connection && null != client.service )
					{
						f_2.e( "BillingClient", "Unbinding from service." );
						client.context.unbindService( client.connection );
						client.connection = null;
					}
					client.service = null;
					final ExecutorService executor = client.executor;
					if ( null != executor )
					{
						executor.shutdownNow();
						client.executor = null;
					}
				}
				catch( Exception e )
				{
					f_2.g( "BillingClient", "There was an exception while ending connection!", e );
				}
				finally
				{
					// State 3 is set even when teardown throws, and connect treats state 3 as
					// closed and will not bind this client again.
					client.state = 3;
				}
				play.productDetailsById.clear();
			}
		}
	}
//=================================================================================================
}
