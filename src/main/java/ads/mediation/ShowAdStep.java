package ads.mediation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Posted step; type 10 is the banner container's show step, which hideAd undoes: the current ad is
 * kept visible and brought in, fading in over 300 ms or sliding up from the bottom over 400 ms.
 */
public final class ShowAdStep implements Runnable {
    public final Object target;
    public final int type;

    public ShowAdStep(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        AdContainerView container = (AdContainerView) this.target;
        BaseAdView ad = container.currentAd;
        // A hide or a dropped ad before this step ran leaves nothing to show.
        if (ad == null || !container.transitioning) {
            return;
        }
        if (!ad.keepVisible) {
            ad.keepVisible = true;
            ad.resume();
        }
        ad.setVisibility(View.VISIBLE);
        ObjectAnimator animator;
        if (container.showWithAlpha) {
            animator = ObjectAnimator.ofFloat(ad, "alpha", ad.getAlpha(), 1.0F);
            animator.setDuration(300L);
        } else {
            animator = ObjectAnimator.ofFloat(ad, "y", container.getHeight(), ad.getTop());
            animator.setDuration(400L);
        }
        animator.setAutoCancel(true);
        animator.start();
    }
}
