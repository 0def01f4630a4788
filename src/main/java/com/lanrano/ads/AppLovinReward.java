/*
 * Rewarded adapter over an AppLovinIncentivizedInterstitial. load creates the interstitial when
 * none is held, then asks it to preload with this adapter as listener. show plays the ad only when
 * the interstitial reports one ready, passing a CallbackHolder and a DelayedAction built on this
 * adapter. Otherwise show reports notifyShowState(0, false). Unlike the other full-screen
 * adapters, the interstitial object is kept after show and dropped only by clear.
 */
package com.lanrano.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.game.CallbackHolder;
import tasks.DelayedAction;

import ads.mediation.AdMediator;
import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdAdapter;
import ads.mediation.BaseAdView;

/**
 * Rewarded adapter that is also its own preload listener: adReceived and failedToReceiveAd feed
 * onLoadFinished.
 */
public class AppLovinReward extends BaseAdAdapter implements AppLovinAdLoadListener
{
	public AppLovinIncentivizedInterstitial incentivized;
	public boolean rewarded;
//=================================================================================================
	public AppLovinReward(final AdNetworkConfig config, final AdMediator mediator)
	{
		super(config, mediator);
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public boolean isSupported()
	{
		return BaseAdView.getOSVersion() >= 14;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void load( final Activity activity )
	{
		if ( null == incentivized )
		{
			incentivized = AppLovinIncentivizedInterstitial.create( activity );
		}
		// preload runs on every load, including when the interstitial already existed, so each
		// load asks for another ad.
		incentivized.preload( this );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void show( final Activity activity )
	{
		final AppLovinIncentivizedInterstitial _incentivized = incentivized;
		// incentivized is used without a null check, so show requires a load after construction or
		// after clear.
		if ( _incentivized.isAdReadyToDisplay() )
		{
			// rewarded is cleared before showing, and no code in this class sets it true.
			rewarded = false;
			_incentivized.show( activity, new CallbackHolder( this, 3 ), null, new DelayedAction( this, 5 ) );
		}
		else
			notifyShowState( 0, false );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void clear()
	{
		// After this call, load must run again before show can be used.
		incentivized = null;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void release()
	{
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void adReceived( final AppLovinAd ad )
	{
		// The received ad itself is not kept; success is passed on as onLoadFinished(true).
		onLoadFinished( true );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void failedToReceiveAd( final int errorCode )
	{
		// errorCode is not passed on; any failure becomes onLoadFinished(false).
		onLoadFinished( false );
	}
//=================================================================================================
}
