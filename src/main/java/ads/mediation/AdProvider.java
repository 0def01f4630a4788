package ads.mediation;

/**
 * What every network's full-screen adapter and banner view answer to.
 */
public interface AdProvider {

    /**
     * True when this network's SDK can serve ads on this device.
     */
    boolean isSupported();

    /**
     * Drops a loaded ad without showing it.
     */
    default void clear() {
    }

    /**
     * Frees what the network holds.
     */
    default void release() {
    }

    /**
     * Ends the provider for good: its loaded ad is dropped and the network freed.
     */
    default void destroy() {
        clear();
        release();
    }
}
