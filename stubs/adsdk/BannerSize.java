// Stand-in for the mobile-ads SDK's banner size.
package adsdk;

public final class BannerSize {
    public static final BannerSize STANDARD = new BannerSize();
}
