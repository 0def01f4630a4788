/*
 * Places a standard-size BannerView inside this BaseAdView. load builds the banner, attaches an
 * AdmobEventHandler around this view, adds it as a child and starts the request. A failure while
 * building it is sent to the handler as MSG_LOAD_FAILED, at most once while loaded stays true.
 * pause and resume forward to the banner when one exists. destroy detaches and tears down the
 * banner and clears loaded, so a later failed load is reported again.
 */
package com.lanrano.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import adsdk.AdLoadRequest;
import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.BannerViewBase;

import tasks.DelayedAction;

import ads.mediation.AdMessageHandler;
import ads.mediation.AdmobEventHandler;
import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdView;

public class Admob extends BaseAdView
{
	public BannerView adView;
	static public final int ID;

	static
	{
		ID = 0;
	}
//=================================================================================================
	public Admob( final Context context, final AdNetworkConfig config, final Handler handler )
	{
		super( context, config, handler );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public boolean isSupported()
	{
		// The banner is offered only from getOSVersion() 14 upward; for example, 13 yields false.
		return getOSVersion() >= 14;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public void setNPA( final boolean npa )
	{
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void load( final boolean reload )
	{
		// The base load runs before the banner is built.
		super.load( reload );
		try 
		{
			// The cast requires getContext() to be an Activity; any other context throws
			// ClassCastException, which the catch below turns into a load failure.
			adView = new BannerView((Activity)getContext());
			adView.setAdSize(BannerSize.STANDARD);
			adView.setAdUnitId(config.adUnitId);
			adView.setAdListener( new AdmobEventHandler( this ) );
			addView( adView );
			// addView has already run, so the banner is in the view hierarchy before loadAd starts
			// the request.
			adView.loadAd( new AdLoadRequest( new DelayedAction( 8 ) ) );
		}
		catch( Exception err ) 
		{
			// report the failure to the handler only once
			if ( !this.loaded )
			{
				this.loaded = true;
				handler.sendEmptyMessage( AdMessageHandler.MSG_LOAD_FAILED );
			}
		}
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void pause()
	{
		// The field is read once into a local, so the null check and the call use the same
		// reference.
		BannerViewBase adView2 = adView;
		if ( null != adView2 )
			adView2.pause();
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void resume()
	{
		BannerViewBase adView2 = adView;
		if ( null != adView2 )
			adView2.resume();
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void destroy()
	{
		BannerView adView2 = adView;
		if ( null != adView2 )
		{
			try
			{
				// A failed removal is swallowed, so the listener is still detached and the banner
				// still destroyed.
				removeView( adView2 );
			}
			catch( Exception err )
			{
			}
			adView2.setAdListener( null );
			adView2.destroy();
			adView = null;
		}
		// This is reset even when no banner existed, so the next failed load reports
		// MSG_LOAD_FAILED again.
		this.loaded = false;
	}
//=================================================================================================
}
