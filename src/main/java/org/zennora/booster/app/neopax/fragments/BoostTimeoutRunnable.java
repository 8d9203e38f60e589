/*
 * Runnable posted by boost that, if it fires before Cancel, ends the boost as a success.
 */
package org.zennora.booster.app.neopax.fragments;

class BoostTimeoutRunnable implements Runnable {
  final BoosterFragment fragment;

  BoostTimeoutRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.finishBoost(true);
  }
}
