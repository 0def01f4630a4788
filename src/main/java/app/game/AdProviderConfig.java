/*
 * Holds the interstitial and rewarded provider lists, a fallback icon resource id and a
 * tag-to-icon map that is created on the first addIcon call.
 */
package app.game;


import java.util.HashMap;

import ads.mediation.AdNetworkConfig;

public final class AdProviderConfig {
   public final AdNetworkConfig[] interstitialProviders;
   public final AdNetworkConfig[] rewardProviders;
   public CallbackHolder notifier;

   public HashMap iconResByTag;
   public int defaultIconRes;

   public AdProviderConfig(AdNetworkConfig[] interstitialProviders, AdNetworkConfig[] rewardProviders, byte[] data) {
      this.interstitialProviders = interstitialProviders;
      this.rewardProviders = rewardProviders;
   }

   /**
    * A tag added twice keeps only the later icon. A null tag is accepted, since HashMap allows one
    * null key.
    */
   public final void addIcon(int iconRes, String tag) {
      if (this.iconResByTag == null) {
         this.iconResByTag = new HashMap();
      }

      this.iconResByTag.put(tag, iconRes);
   }
}
