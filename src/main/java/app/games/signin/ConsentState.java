package app.games.signin;

/**
 * Holds an AdConsentModule together with a shared completion flag.
 */
public final class ConsentState {
    public final AdConsentModule owner;
    /**
     * Shared by reference, so a flag set by one holder is seen by all.
     */
    public final boolean[] flags;

    public ConsentState(AdConsentModule owner, boolean[] flags) {
        this.owner = owner;
        this.flags = flags;
    }
}
