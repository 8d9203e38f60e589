/*
 * Broadcast receiver for finished Wi-Fi scans. It hands the results to the scanner's callback and
 * then schedules the next scan, which keeps the scan loop running.
 */
package org.zennora.booster.app.neopax.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

class ScanResultReceiver extends BroadcastReceiver {
    final WifiScanner scanner;

    ScanResultReceiver(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Once the WifiManager is released, the loop ends here because no next scan is posted.
        if (scanner.wifiManager != null) {
            // getScanResults() may return null
            List<ScanResult> scans = scanner.wifiManager.getScanResults();
            if (scans == null) {
                scans = new ArrayList<>();
            }
            // Broadcasts registered without a handler arrive on the main thread, so the callback
            // can update views directly.
            scanner.callback.onScanResults(scans);

            // repeat the scan
            scanner.handler.postDelayed(scanner.scanRunnable, scanner.scanIntervalMs);
        }
    }
}
