/*
 * Interstitial adapter around an AppLovin interstitial dialog. load creates the dialog only when
 * none is held. It wires a CallbackWrapper as the display listener and an AppLovinLoadListener as
 * the load listener, both built on this adapter. show displays the held dialog once and drops the
 * reference, and clear drops it without showing. While a dialog is held, further load calls create
 * and wire nothing, so a new dialog appears only after show or clear.
 */
package com.lanrano.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;

import callbacks.CallbackWrapper;

import ads.mediation.AdMediator;
import ads.mediation.AdNetworkConfig;
import ads.mediation.AppLovinLoadListener;
import ads.mediation.BaseAdAdapter;
import ads.mediation.BaseAdView;

public class AppLovinInt extends BaseAdAdapter
{
	public AppLovinInterstitialAdDialog dialog;
//=================================================================================================
	public AppLovinInt(final AdNetworkConfig config, final AdMediator mediator)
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
		if ( null == dialog )
		{
			// The dialog is created with the SDK instance obtained for this activity, the one
			// passed to the first load after construction, show or clear.
			dialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( activity ), activity );
			dialog.setAdDisplayListener( new CallbackWrapper( this ) );
			dialog.setAdLoadListener( new AppLovinLoadListener( this ) );
		}
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void show( final Activity activity )
	{
		final AppLovinInterstitialAdDialog _dialog = this.dialog;
		// With no dialog, show does nothing and reports no notifyShowState, unlike the Admob adapters.
		if ( null != _dialog )
		{
			_dialog.show();
			// Dropping the reference lets the next load build a fresh dialog with fresh listeners.
			dialog = null;
		}
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void clear()
	{
		dialog = null;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void release()
	{
	}
//=================================================================================================
}
