/*
 * Waits for the consent form load. On success, the form's a is called with the owner's host
 * activity and a kind-0 ConsentCallback that carries this request. A load failure sends the same
 * code 7 failure message that the callback sends on error.
 */
package app.games.signin;

import com.google.android.gms.internal.consent_sdk.l_2;

import consent.errors.ConsentError;
import consent.listeners.FormLoadFailureListener;
import consent.listeners.FormLoadListener;

public final class ConsentRequest implements FormLoadListener, FormLoadFailureListener {
  public final AdConsentModule owner;
  public final int requestCode;

  public ConsentRequest(AdConsentModule owner, int requestCode) {
    this.owner = owner;
    this.requestCode = requestCode;
  }

  @Override
  public final void onFormLoaded(l_2 form) {
    form.a(this.owner.host.activity, new ConsentCallback(this, 0));
  }

  @Override
  public final void onFormLoadFailed(ConsentError error) {
    this.owner.sendToUnity(7, this.requestCode, 2, 3, null);
  }
}
