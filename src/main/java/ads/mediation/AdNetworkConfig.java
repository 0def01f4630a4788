package ads.mediation;

/**
 * The configurations for an ad network.
 * {@link #adapterClass} adapter class, expected to implement {@link AdProvider}.<br/>
 * {@link #adUnitId} key for the network, could be null if not used.<br/>
 * {@link #disabled} when true, no ads are loaded from this network; its SDK is only set up.
 */
public final class AdNetworkConfig {

    /**
     * Cache key for adapters and ad views, so entries sharing a class share one instance.
     */
    public final Class adapterClass;
    public final String adUnitId;
    public final boolean disabled;

    /**
     * Creates a new configuration for an ad network with a null application key.
     */
    public AdNetworkConfig(Class adapterClass) {
        // This form yields a disabled entry: its SDK is only set up, never asked for ads.
        this(adapterClass, null, true);
    }

    /**
     * Creates a new configuration for an ad network with an application key.
     */
    public AdNetworkConfig(Class adapterClass, String adUnitId, boolean disabled) {
        this.adapterClass = adapterClass;
        this.adUnitId = adUnitId;
        this.disabled = disabled;
    }
}
