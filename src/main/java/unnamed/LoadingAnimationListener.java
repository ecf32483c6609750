/*
 * Closes the loading activity once its animation finishes; start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

public final class LoadingAnimationListener implements Animation.AnimationListener {

    public final PLoadingBackActivity activity;

    public LoadingAnimationListener(PLoadingBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
