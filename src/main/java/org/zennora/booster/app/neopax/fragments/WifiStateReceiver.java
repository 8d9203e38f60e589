/*
 * Forwards each broadcast it receives to the fragment it was built with, which refreshes its
 * connection view; the intent's contents are ignored.
 */
package org.zennora.booster.app.neopax.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the connection view on each network state change.
 */
class WifiStateReceiver extends BroadcastReceiver {
  final BoosterFragment fragment;

  WifiStateReceiver(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.refreshConnection();
  }
}
