/*
 * Base for full-screen network adapters driven by AdMediator: subclasses load and show, then
 * report back through onLoadFinished and notifyShowState. These post messages to the mediator's
 * handler instead of calling it, so results are handled on its looper after the SDK callback
 * returns.
 */
package ads.mediation;

import android.app.Activity;
import android.os.Message;

public abstract class BaseAdAdapter implements AdProvider {

    public final AdNetworkConfig config;
    public final AdMediator mediator;

    public BaseAdAdapter(AdNetworkConfig config, AdMediator mediator) {
        this.config = config;
        this.mediator = mediator;
    }

    public final boolean isAvailable() {
        return isSupported();
    }

    public abstract void load(Activity activity);

    public void pause() {
    }

    public final void onLoadFinished(boolean successful) {
        Message message = Message.obtain(null, AdMediator.MSG_LOAD_RESULT, successful ? 1 : 0, 0);
        this.mediator.handler.sendMessage(message);
    }

    public void resume() {
    }

    public final void notifyShowState(int code, boolean showing) {
        // arg1 holds showing as 1 or 0, and arg2 holds the code that is passed to onError.
        Message message = Message.obtain(null, AdMediator.MSG_SHOW_STATE, showing ? 1 : 0, code);
        this.mediator.handler.sendMessage(message);
    }

    public abstract void show(Activity activity);
}
