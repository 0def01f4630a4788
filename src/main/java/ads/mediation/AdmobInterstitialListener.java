/*
 * Receives an interstitial load result and reports it through onLoadFinished. On success it first
 * stores the ad on its owner and attaches an AdCallback of type 0, so show events reach the same
 * owner.
 */
package ads.mediation;

import android.os.RemoteException;

import com.lanrano.ads.AdmobInt;
import com.google.android.gms.internal.ads.jj;

import m1.j0_2;
import m1.s_2;

import n1.a0_2;

public final class AdmobInterstitialListener extends o1.b_2 {

    public final AdmobInt owner;

    public AdmobInterstitialListener(AdmobInt owner) {
        this.owner = owner;
    }

    @Override
    public void O(g1.k_2 loadAdError) {
        this.owner.onLoadFinished(false);
    }

    @Override
    public void P(Object interstitialAd) {
        o1.a_2 ad = (o1.a_2)interstitialAd;
        owner.interstitial = ad;
        AdCallback callback = new AdCallback(this, 0);
        jj loadedAd = (jj)ad;
        try {
            j0_2 manager = loadedAd.c;
            if(manager != null) {
                // A RemoteException here is only logged, and the load is still reported as
                // successful.
                manager.P3(new s_2(callback));
            }
        }catch(RemoteException e) {
            a0_2.l("#007 Could not call remote method.", e);
        }
        owner.onLoadFinished(true);
    }
}
