// Stand-in for the consent SDK's listener of a form's result, null on success.
package consent.listeners;

import consent.errors.ConsentError;

public interface ConsentResultListener {
    void handleResult(ConsentError error);
}
