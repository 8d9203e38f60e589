/*
 * Orders scan results by signal level, strongest first, using levels cached in the adapter's
 * ssidLevels map. The first time a network is seen, its current level is stored under a key built
 * from SSID, BSSID and frequency. Later comparisons use that stored level instead of the result's
 * own.
 */
package org.zennora.booster.app.neopax.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class NetworkComparator implements Comparator<ScanResult> {
    NetworkComparator(NetworkAdapter adapter) {
        this.adapter = adapter;
    }

    final NetworkAdapter adapter;

    @Override
    public int compare(ScanResult lhs, ScanResult rhs) {
        return compareLevels(lhs, rhs);
    }

    public int compareLevels(ScanResult lhs, ScanResult rhs) {
        // Multiplying by -1 reverses the natural order, so -40 sorts ahead of -70.
        return Integer.valueOf(levelOf(lhs)).compareTo(levelOf(rhs))*(-1);
    }

    private int levelOf(ScanResult network) {
        String key = keyOf(network);
        Integer savedLevel = adapter.ssidLevels.get(key);
        if (savedLevel == null) {
            adapter.ssidLevels.put(key, network.level);
            savedLevel = network.level;
        }
        return savedLevel;
    }

    private String keyOf(ScanResult network) {
        return String.format("%s@%s-%d", network.SSID, network.BSSID, network.frequency);
    }
}
