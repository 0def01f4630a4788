package ads.mediation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the ad view once its hide animation has ended, unless it became visible again.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {

    public final BaseAdView adView;

    public HideAnimatorListener(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // keepVisible set again before the animation ended means the ad was reshown, so it stays.
        if(!adView.keepVisible) {
            adView.setVisibility(View.GONE);
        }
    }
}
