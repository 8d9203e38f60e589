/*
 * Supplies a WifiManager by delegating to the host of a NetworkListFragment.
 */
package org.zennora.booster.app.neopax.fragments;

import android.net.wifi.WifiManager;

import org.zennora.booster.app.neopax.util.WifiManagerProvider;

class NetworkListWifiManagerProvider implements WifiManagerProvider {

  final NetworkListFragment fragment;

  NetworkListWifiManagerProvider(NetworkListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public WifiManager getWifiManager() {
    // Reads fragment.host at each call, so the host must be set before use.
    return fragment.host.getWifiManager();
  }
}
