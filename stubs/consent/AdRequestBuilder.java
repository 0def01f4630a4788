// Stand-in for the consent SDK's request parameters and their builder.
package consent;

public final class AdRequestBuilder {
    public boolean tagForUnderAge;

    public AdRequestBuilder() {
    }

    public AdRequestBuilder(AdRequestBuilder params) {
        this.tagForUnderAge = params.tagForUnderAge;
    }
}
