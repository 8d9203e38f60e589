package org.zennora.booster.app.neopax.util;

import android.net.wifi.ScanResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a per-network signal series for the chart, indexed by scan number.
 */
public class WifiScanTracker {
    // scan results keyed by "SSID@BSSID"
    private final HashMap<String, WifiNetworkHistory> networks = new HashMap<>();

    // time of each recorded scan
    private ArrayList<String> history = new ArrayList<>();

    /**
     * Each network's entries use this as their x index; it advances only when absent networks are
     * updated.
     */
    int scanCount = 0; // 0 index


    public Set<Map.Entry<String, WifiNetworkHistory>> getNetworkEntries() {
        return networks.entrySet();
    }

    public int getNetworkCount() {
        return networks.size();
    }

    public ArrayList<String> getHistory() {
        return history;
    }


    /**
     * register a scan
     * @param scans the scan results, must not be null
     */
    public void recordScan(List<ScanResult> scans, boolean updateAbsentNetworks) {
        // The same network seen twice in one scan is stored only once, because the entry is then
        // already up to date.
        for (ScanResult scan : scans) {
            // shift the signal level into the range 0..60
            int signalLevel = UiUtils.clamp(scan.level + 100, 0, 60);
            String key = String.format("%s@%s", scan.SSID, scan.BSSID);

            WifiNetworkHistory entry = networks.get(key);
            if (entry == null) {
                // new entry, add a new value
                entry = new WifiNetworkHistory(this, scan.SSID, signalLevel, scanCount);
                networks.put(key, entry);
            }
            else if (!entry.isUpToDate()) {
                // update a known entry (add a new value)
                entry.addEntry(signalLevel, scanCount);
            }
        }

        // record the time of this scan
        history.add(getCurrentTime());

        // Without this flag, missing networks get no zero entry and the scan count stays the same,
        // so the next scan's values are dropped as already up to date.
        if (updateAbsentNetworks) {
            updateAllNetworks();
            incrementScanCount();
        }
    }

    public void incrementScanCount() {
        scanCount++;
    }

    private void updateAllNetworks() {
        for (Map.Entry<String, WifiNetworkHistory> pair : networks.entrySet()) {
            updateNetwork(pair);
        }
    }

    /**
     * Adds a zero only if the network has no value for the current scan index.
     */
    public void updateNetwork(Map.Entry<String, WifiNetworkHistory> pair) {
        if (!pair.getValue().isUpToDate()) {
            // networks not seen in this scan are recorded in the graph as 0
            pair.getValue().addEntry(0, scanCount);
        }
    }

    private String getCurrentTime() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }
}
