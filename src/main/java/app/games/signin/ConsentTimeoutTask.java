/*
 * Ends consent setup as a failure unless the shared one-element flag already marks it complete. It
 * sends the failure event, calls initConsent with the failure flags, then calls
 * AdConsentModule.flushPending.
 */
package app.games.signin;

public final class ConsentTimeoutTask implements Runnable {
  public final AdConsentModule owner;
  public final boolean[] completedFlag;

  public ConsentTimeoutTask(AdConsentModule owner, boolean[] completedFlag) {
    this.owner = owner;
    this.completedFlag = completedFlag;
  }

  public final void run() {
    if (this.completedFlag[0]) {
      return;
    }

    final AdConsentModule module = this.owner;
    module.timeoutStarted = false;
    module.sendEvent(6, 0, -1);
    module.initConsent(false, true, false);
    AdConsentModule.flushPending(module);
  }
}
