// Stand-in for the mobile-ads SDK's ad request, built from its builder; the stand-in keeps nothing
// of it.
package adsdk;

public final class AdLoadRequest {
    public AdLoadRequest(Object builder) {
    }
}
