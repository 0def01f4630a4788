// Stand-in for the consent SDK's listener of a failed consent information update.
package consent.listeners;

import consent.errors.ConsentError;

public interface InfoUpdateFailureListener {
    void onInfoUpdateFailed(ConsentError error);
}
