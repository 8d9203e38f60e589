/*
 * Copies each animated integer into the fragment's donut, so the tween in showSignal shows as
 * smooth progress from old to new strength.
 */
package org.zennora.booster.app.neopax.fragments;

import android.animation.ValueAnimator;

class DonutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final BoosterFragment fragment;

  DonutUpdateListener(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    fragment.mDonut.setProgress((Integer)animator.getAnimatedValue());
  }
}
