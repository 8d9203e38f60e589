/*
 * Supplies WifiWarningView with the chart host's WifiManager, read through fragment.host on each
 * call.
 */
package org.zennora.booster.app.neopax.fragments;

import android.net.wifi.WifiManager;

import org.zennora.booster.app.neopax.util.WifiManagerProvider;

class ChartWifiProvider implements WifiManagerProvider {
  final ChartFragment fragment;

  ChartWifiProvider(ChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public WifiManager getWifiManager() {
    return fragment.host.getWifiManager();
  }
}
