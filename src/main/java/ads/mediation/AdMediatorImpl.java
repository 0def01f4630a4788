/*
 * Adds nothing to AdMediator except narrowing the listener parameter to CallbackWrapper.
 */
package ads.mediation;

import app.game.GameActivityBase;
import callbacks.CallbackWrapper;

public final class AdMediatorImpl extends AdMediator {

    public AdMediatorImpl(GameActivityBase activity, AdNetworkConfig[] configs, CallbackWrapper listener) {
        super(activity, configs, listener);
    }
}
