// Stand-in for the mobile-ads SDK's ad request, built from its builder.
package adsdk;

public final class AdLoadRequest {
    public final Object builder;

    public AdLoadRequest(Object builder) {
        this.builder = builder;
    }
}
