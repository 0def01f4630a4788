/*
 * Banner adapter that adds no ad logic to BaseAdView: it passes its construction straight through,
 * claims support on every OS version, and its setNPA ignores the flag it is given.
 */
package com.lanrano.ads;

import android.content.Context;
import android.os.Handler;

import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdView;

public class AdColony extends BaseAdView
{
//=================================================================================================
	public AdColony( final Context context, final AdNetworkConfig config, final Handler handler )
	{
		super( context, config, handler );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public boolean isSupported()
	{
		// There is no getOSVersion() check, unlike the Admob banner, so this adapter is reported
		// as supported everywhere.
		return true;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public void setNPA( final boolean npa )
	{
	}
//=================================================================================================
}
