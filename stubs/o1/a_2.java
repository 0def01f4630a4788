// Stand-in for the mobile-ads SDK's loaded interstitial ad.
package o1;

public abstract class a_2 extends fullscreen.Interstitial {
}
