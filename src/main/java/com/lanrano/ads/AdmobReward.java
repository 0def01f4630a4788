/*
 * Full-screen adapter that passes loading to the static op.a, with the activity, the ad unit id, a
 * request and an AdmobRewardListener built on this adapter. show then acts on whatever op instance
 * sits in rewardedAd. Nothing in this class assigns rewardedAd, so show depends on it being set
 * elsewhere. show uses the stored object once and drops it, while clear drops it without showing.
 */
package com.lanrano.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.op;

import adsdk.AdLoadRequest;

import tasks.DelayedAction;

import ads.mediation.AdmobRewardListener;
import ads.mediation.AdMediator;
import ads.mediation.AdNetworkConfig;
import ads.mediation.BaseAdAdapter;
import ads.mediation.BaseAdView;

public class AdmobReward extends BaseAdAdapter
{
	public op rewardedAd;
	public boolean rewarded;
//=================================================================================================
	public AdmobReward(final AdNetworkConfig config, final AdMediator mediator)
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
		op.a(activity, config.adUnitId, new AdLoadRequest(new DelayedAction(8)), new AdmobRewardListener(this));
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void show( Activity activity )
	{
		final op _rewardedAd = this.rewardedAd;
		if (null != _rewardedAd )
		{
			// rewarded is reset before each show, so a value left from an earlier show cannot
			// carry over; no code in this class sets it true.
			rewarded = false;
			_rewardedAd.b(activity, new DelayedAction(this, 4));
			// Cleared after show, so each loaded ad is shown once; without a new load, the next
			// show reports notifyShowState(0, false).
			rewardedAd = null;
		}
		else 
			notifyShowState( 0, false );
	}
//-------------------------------------------------------------------------------------------------
	@Override
	final public void clear()
	{
		// Only the stored object is dropped; rewarded and every other field stay as they are.
		rewardedAd = null;
	}
//=================================================================================================
}
