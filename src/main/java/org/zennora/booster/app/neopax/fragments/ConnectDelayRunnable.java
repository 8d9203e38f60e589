package org.zennora.booster.app.neopax.fragments;

/**
 * Shows nothing once the fragment is detached; host is null after onDetach.
 */
class ConnectDelayRunnable implements Runnable {
  final BoosterFragment fragment;

  ConnectDelayRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.host != null) fragment.host.showInterstitial();
  }
}
