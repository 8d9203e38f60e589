/*
 * Supplies the WifiManager used to check and enable Wi-Fi.
 */
package org.zennora.booster.app.neopax.util;

import android.net.wifi.WifiManager;

public interface WifiManagerProvider {
    WifiManager getWifiManager();
}
