/*
 * Receives the mediator's events: an ad is ready, every network failed, an ad is showing, or it
 * stopped showing with a code.
 */
package ads.mediation;

public interface AdStateListener {

    void onReady();

    void onExhausted();

    void onShown();

    void onError(int errorCode);
}
