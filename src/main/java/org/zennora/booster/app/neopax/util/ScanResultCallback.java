/*
 * Receives each finished Wi-Fi scan's results, passed as an empty list rather than null.
 */
package org.zennora.booster.app.neopax.util;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultCallback {
    void onScanResults(List<ScanResult> scans);
}
