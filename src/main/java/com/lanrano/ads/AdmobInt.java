package com.lanrano.ads;

import android.app.Activity;

import adsdk.AdLoadRequest;

import tasks.DelayedAction;

import ads.mediation.AdmobInterstitialListener;
import ads.mediation.AdMediator;
import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdAdapter;
import ads.mediation.BaseAdView;

import fullscreen.Interstitial;

/**
 * Interstitial adapter. interstitial is never assigned in this class; until it is set from
 * outside, show only reports notifyShowState(0, false).
 */
public class AdmobInt extends BaseAdAdapter
{
	public Interstitial interstitial;
//=================================================================================================
	public AdmobInt(final AdNetworkConfig config, final AdMediator mediator)
	{
		super(config, mediator);
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public boolean isSupported()
	{
		// Same rule as the banner: OS level 14 or higher.
		return BaseAdView.getOSVersion() >= 14;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void load( final Activity activity )
	{
		Interstitial.load(activity, config.adUnitId, new AdLoadRequest(new DelayedAction(8)), new AdmobInterstitialListener(this));
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void show( final Activity activity )
	{
		final Interstitial _interstitial = this.interstitial;
		if (null != _interstitial )
		{
			_interstitial.show(activity);
			// Clearing after show means each loaded ad is shown at most once; a second show
			// reports notifyShowState(0, false).
			interstitial = null;
		}
		else 
			notifyShowState( 0, false );
	}
//=================================================================================================
}
