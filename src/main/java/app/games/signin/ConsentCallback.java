/*
 * One listener class serves two consent flows, chosen by kind. Kind 0 means the target is a
 * ConsentRequest whose form step finished; any other value means the target is an AdConsentModule
 * whose consent info request finished. Each path reports the outcome to Unity through sendToUnity
 * or sendEvent, then calls initConsent with flags set by success or failure.
 */
package app.games.signin;

import com.google.android.gms.internal.consent_sdk.l0_2;
import com.google.android.ump.ConsentInformation;

import consent.errors.ConsentError;
import consent.listeners.ConsentResultListener;

public final class ConsentCallback implements ConsentResultListener {
  public final int kind;
  public final Object target;

  public ConsentCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void handleResult(ConsentError error) {
    switch (this.kind) {
    case 0:
      ConsentRequest request = (ConsentRequest) this.target;
      NativeModule owner = request.owner;
      int requestCode = request.requestCode;
      if (error != null) {
        owner.sendToUnity(7, requestCode, 2, 3, null);
        return;
      } else {
        owner.sendToUnity(7, requestCode, 1, 1, null);
        request.owner.initConsent(true, false, true);
        return;
      }

    default:
      AdConsentModule module = (AdConsentModule) this.target;
      module.initStarted = false;
      if (error != null) {
        module.sendEvent(6, 0, -1);
        module.initConsent(false, true, false);
      } else {
        module.pendingUpdate = false;
        l0_2 info = module.consentInformation;
        boolean initialized;
        // The initialized flag is read inside a synchronized block. Only when it is set is the
        // stored status string read, and valueOf throws IllegalArgumentException if the string
        // names no constant. Uninitialized info falls back to UNKNOWN.
        synchronized (info.c) {
          initialized = info.d;
        }

        ConsentInformation.PrivacyOptionsRequirementStatus status;
        if (initialized) {
          status = ConsentInformation.PrivacyOptionsRequirementStatus.valueOf(info.a.b.getString("privacy_options_requirement_status", "UNKNOWN"));
        } else {
          status = ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        // Only NOT_REQUIRED goes through sendEvent; UNKNOWN and every other status go through
        // sendToUnity.
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
          module.sendEvent(6, 0, 2);
        } else {
          module.sendToUnity(6, 0, 1, 1, null);
        }

        module.initConsent(true, false, false);
      }

      // Runs after both the success and the failure branch of the non-zero kind, never for kind 0.
      AdConsentModule.flushPending(module);
    }
  }
}
