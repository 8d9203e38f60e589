/*
 * Polls signal strength and reposts itself every 1500 ms on the fragment's handler; once polling
 * is false it stops without reposting.
 */
package org.zennora.booster.app.neopax.fragments;

class StrengthPollRunnable implements Runnable {
  final BoosterFragment fragment;

  StrengthPollRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.polling) {
      fragment.pollStrength();
      fragment.handler.postDelayed(this, 1500);
    }
  }
}
