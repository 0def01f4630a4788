/*
 * Banner adapter with nothing beyond BaseAdView: construction is passed through, support is
 * claimed on every OS version, and setNPA is left empty.
 */
package com.lanrano.ads;

import android.content.Context;
import android.os.Handler;

import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdView;

public class AppLovin extends BaseAdView
{
//=================================================================================================
	public AppLovin( final Context context, final AdNetworkConfig config, final Handler handler )
	{
		super( context, config, handler );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public boolean isSupported()
	{
		// There is no getOSVersion() check here, unlike the Admob banner's minimum of 14.
		return true;
	}
//-------------------------------------------------------------------------------------------------
	@Override
	public void setNPA( final boolean npa )
	{
	}
//=================================================================================================
}
