package org.zennora.booster.app.neopax.fragments;

/**
 * Assumes the fragment is still attached; host is null after onDetach.
 */
class ConnectDelayRunnable implements Runnable {
  final BoosterFragment fragment;

  ConnectDelayRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.host.showInterstitial();
  }
}
