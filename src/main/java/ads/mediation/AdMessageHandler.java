/*
 * Dispatches on the given looper for the object it holds weakly: mode 0 drives an AdContainerView
 * through load, ready, hide and failure, and any other mode forwards load results and show states
 * to an AdMediator. A cleared reference drops the message, so queued messages do not keep the
 * target alive. The only constructor sets mode 1.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler for the AdContainerView (mode 0) and the AdMediator (mode 1).
 */
public final class AdMessageHandler extends Handler {

    /**
     * The mediator's codes MSG_LOAD_RESULT (1) and MSG_SHOW_STATE (2) overlap these values and are
     * told apart only by mode.
     */
    public static final int MSG_LOAD_FINISHED = 1;
    public static final int MSG_HIDE_AD = 2;
    public static final int MSG_LOAD_FAILED = 3;
    public static final int MSG_READY = 4;

    public final int mode;
    public final WeakReference target;

    public AdMessageHandler(AdMediator mediator, Looper looper) {
        super(looper);
        this.mode = 1;
        this.target = new WeakReference(mediator);
    }

    @Override
    public void handleMessage(Message msg){
        switch(this.mode) {
        case 0: {
            AdContainerView container = (AdContainerView)target.get();
            if(container == null || container.destroyed) {
                return;
            }
            switch(msg.what) {
                case MSG_LOAD_FINISHED: //sent by AdContainerView.loadAd
                    BaseAdView ad = (BaseAdView)msg.obj; //First get BaseAdView
                    container.loadInProgress = false;
                    if(container.destroyed) { //doesn't reach to this point
                        return;
                    }
                    container.currentAd = ad;
                    // The ad is requested only if a show is pending; otherwise scheduleLoad
                    // requests it later.
                    if(container.pending && !container.adLoading) {
                        container.adLoading = true;
                        ad.load(container.nonPersonalized);
                    }
                    break;
                case MSG_READY: //sent once the ad view has its ad
                    container.ready = true;
                    if(container.pending) {
                        container.showAd();
                        long delayMillis = container.delayMillis;
                        // Zero or less keeps the ad on screen with no hide timer.
                        if(delayMillis > 0L) {
                            container.handler.sendEmptyMessageDelayed(MSG_HIDE_AD, delayMillis);
                        }
                    }
                    break;
                case MSG_HIDE_AD: //sent after the display delay
                    container.hideAd();
                    break;
                case MSG_LOAD_FAILED: //sent when the network could not load an ad
                    container.loadInProgress = false;
                    // A failure that arrives after an ad is ready is ignored, so the ready ad is
                    // kept.
                    if(container.destroyed || container.ready) {
                        return;
                    }
                    container.destroyAd();
                    // Moves to the next network only while a display is wanted; loadNextAd ends
                    // the round at the end of the list.
                    if(container.pending) {
                        container.loadNextAd();
                    }
                break;
            }
            break;
        }
        default: {
            AdMediator mediator = (AdMediator)target.get();
            if(mediator != null) {
                switch(msg.what){
                case AdMediator.MSG_LOAD_RESULT:
                    // arg1 is 1 for success, as BaseAdAdapter.onLoadFinished encodes it.
                    mediator.onAttemptFinished(msg.arg1 == 1);
                    break;
                case AdMediator.MSG_SHOW_STATE:
                    boolean shown = msg.arg1 == 1;
                    int errorCode = msg.arg2;
                    if(!mediator.destroyed) {
                        if(shown) {
                            // While set, startLoad does not load; a not-showing state clears it
                            // and passes arg2 to onError, where AdCallback sends 0, or 1 after a
                            // reward.
                            mediator.suspended = true;
                            mediator.listener.onShown();
                        }else{
                            mediator.suspended = false;
                            mediator.listener.onError(errorCode);
                        }
                    }
                    break;
                }
            }
            break;
        }
        }
    }
}
