package ads.mediation;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Banner view created reflectively by AdContainerView through the (Context, AdNetworkConfig,
 * Handler) constructor, which subclasses must keep.
 */
public abstract class BaseAdView extends FrameLayout implements AdProvider {

    public final AdNetworkConfig config;
    public final Handler handler;

    /**
     * Set by the first load callback so later ones are ignored; cleared by cleanUp.
     */
    public boolean loaded;
    public boolean keepVisible;

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public BaseAdView(Context context, AdNetworkConfig config, Handler hdlr) {
        super(context);
        this.config = config;
        this.handler = hdlr;
    }

    /**
     *
     * @return true if correct SDK is available, or false on failure.
     */
    public final boolean isAvailable() {
        return isSupported();
    }

    /**
     * Base version only sizes the view to wrap its content.
     */
    public void load(boolean nonPersonalized) {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract void setNPA(boolean nonPersonalized);

    public void resume() {
    }

    /**
     * Called when the ad view stops being kept visible.
     */
    public void pause() {
    }

    /**
     * Called when the container drops this ad view; resets {@link #loaded}.
     */
    public void cleanUp() {
        loaded = false;
    }
}
