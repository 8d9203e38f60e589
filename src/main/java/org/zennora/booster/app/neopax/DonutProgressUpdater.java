/*
 * Copies each integer the animator produces into the detail screen's donut progress view, so the
 * shown percentage sweeps smoothly to its new value.
 */
package org.zennora.booster.app.neopax;

import android.animation.ValueAnimator;

class DonutProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    final WifiDetailActivity activity;

    DonutProgressUpdater(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.mDonut.setProgress((int) valueAnimator.getAnimatedValue());
    }
}
