package ads.mediation;

import com.dorbebex.anative.ANative;

import adsclient.InitCompleteListener;

import tasks.DelayedAction;
import app.games.signin.AdConsentModule;
import callbacks.CallbackWrapper;

public final class VideoTrigger implements InitCompleteListener {

    public final CallbackWrapper listener;

    public VideoTrigger(CallbackWrapper listener) {
        this.listener = listener;
    }

    public final void startVideo() {
        // Needs listener.action to be a DelayedAction whose target is an ANative; marks consent
        // ready, then refreshes ads.
        AdConsentModule Consent = (AdConsentModule)((ANative)((DelayedAction)listener.action).target).getModule(5);
        Consent.ready = true;
        Consent.refreshAds(false);
    }
}
