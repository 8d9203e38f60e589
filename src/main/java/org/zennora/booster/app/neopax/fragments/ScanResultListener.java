/*
 * Receives Wi-Fi scan results one at a time, beyond WifiHost's methods.
 */
package org.zennora.booster.app.neopax.fragments;

import android.net.wifi.ScanResult;

public interface ScanResultListener extends WifiHost {
  void onScanResult(ScanResult scanResult);
}
