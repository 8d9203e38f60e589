/*
 * Runnable posted after each scan result; it starts the next Wi-Fi scan unless the scanner's
 * WifiManager was released.
 */
package org.zennora.booster.app.neopax.util;

class ScanRepeater implements Runnable {
    final WifiScanner scanner;

    ScanRepeater(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (scanner.wifiManager != null) {
            scanner.wifiManager.startScan();
        }
    }
}
