/*
 * Full-screen adapter that only hands its config and mediator to BaseAdAdapter. Its load, show and
 * release bodies are empty, so this class's own code loads nothing, shows nothing and reports no
 * load result or show state to the mediator.
 */
package com.lanrano.ads;

import android.app.Activity;

import ads.mediation.AdMediator;
import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdAdapter;

public class AdColonyInt extends BaseAdAdapter
{
//=================================================================================================
	public AdColonyInt(final AdNetworkConfig config, final AdMediator mediator)
	{
		super(config, mediator);
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public boolean isSupported()
	{
		// Returns true without the getOSVersion() check that the Admob and AppLovin full-screen
		// adapters make.
		return true;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void load(Activity activity)
	{

	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void show( Activity activity )
	{
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void release()
	{
	}
//=================================================================================================
}
