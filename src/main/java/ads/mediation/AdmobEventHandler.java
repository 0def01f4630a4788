/*
 * Turns the first load outcome of an Admob ad view into one container handler message,
 * MSG_LOAD_FAILED or MSG_READY.
 */
package ads.mediation;

import com.lanrano.ads.Admob;

/**
 * A simple class to listen to events from the Admob ad view.
 */
public final class AdmobEventHandler extends g1.b_2 {

    public final Admob admob;

    public AdmobEventHandler(Admob admob) {
        this.admob = admob;
    }

    @Override
    public void b(g1.k_2 loadAdError) {
        // The loaded flag lets only the first outcome through; BaseAdView.cleanUp resets it for
        // the next load.
        if(!admob.loaded) {
            admob.loaded = true;
            admob.handler.sendEmptyMessage(AdMessageHandler.MSG_LOAD_FAILED);
        }
    }

    @Override
    public void e() {
        if(!admob.loaded) {
            admob.loaded = true;
            admob.handler.sendEmptyMessage(AdMessageHandler.MSG_READY);
        }
    }
}
