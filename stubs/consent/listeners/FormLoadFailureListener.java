// Stand-in for the consent SDK's listener of a form that failed to load.
package consent.listeners;

import consent.errors.ConsentError;

public interface FormLoadFailureListener {
    void onFormLoadFailed(ConsentError error);
}
