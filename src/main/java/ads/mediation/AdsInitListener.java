/*
 * Once ad SDK setup completes, marks the consent module ready and has it refresh ads.
 */
package ads.mediation;

import com.dorbebex.anative.ANative;

import adsclient.InitCompleteListener;

import tasks.DelayedAction;
import app.games.signin.AdConsentModule;
import callbacks.CallbackWrapper;

public final class AdsInitListener implements InitCompleteListener {

    public final CallbackWrapper listener;

    public AdsInitListener(CallbackWrapper listener) {
        this.listener = listener;
    }

    public final void onInitComplete() {
        // Each cast throws ClassCastException if the wrapped action, its target or module 5 has
        // another type.
        AdConsentModule consent = (AdConsentModule)((ANative)((DelayedAction)listener.action).target).getModule(5);
        consent.ready = true;
        consent.refreshAds(false);
    }
}
