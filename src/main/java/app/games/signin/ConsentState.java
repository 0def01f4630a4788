package app.games.signin;

import consent.errors.ConsentError;
import consent.listeners.InfoUpdateFailureListener;
import consent.listeners.InfoUpdateListener;

/**
 * Holds an AdConsentModule together with a shared completion flag.
 */
public final class ConsentState implements InfoUpdateListener, InfoUpdateFailureListener {
    public final AdConsentModule owner;
    /**
     * Shared by reference, so a flag set by one holder is seen by all.
     */
    public final boolean[] flags;

    public ConsentState(AdConsentModule owner, boolean[] flags) {
        this.owner = owner;
        this.flags = flags;
    }

    /**
     * The update step is over; the status check, and the form if one is needed, come next.
     */
    @Override
    public final void onInfoUpdated() {
        this.flags[0] = true;
        this.owner.showPending = false;
        this.owner.checkConsentStatus();
    }

    /**
     * Ends as the timeout does, which then finds the flag set and does nothing.
     */
    @Override
    public final void onInfoUpdateFailed(ConsentError error) {
        new ConsentTimeoutTask(this.owner, this.flags).run();
        this.flags[0] = true;
    }
}
