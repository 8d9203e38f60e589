/*
 * Signal history of one network as chart entries, one per scan index; the owning tracker's scan
 * counter decides whether the newest entry is current.
 */
package org.zennora.booster.app.neopax.util;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class WifiNetworkHistory {
    final WifiScanTracker owner;
    public final String ssid;
    public final ArrayList<Entry> entries;


    public WifiNetworkHistory(WifiScanTracker owner, String ssid, float value, int scanCount) {
        this.owner = owner;
        this.ssid = ssid;
        this.entries = new ArrayList<>();

        // The first entry is added here, so entries is never empty and getLastIndex can always
        // read its last element.
        addEntry(value, scanCount);
    }

    public void addEntry(float value, int scanCount) {
        entries.add(new Entry(value, scanCount));
    }

    public int getLastIndex() {
        return entries.get(entries.size() - 1).getXIndex();
    }

    public boolean isUpToDate() {
        return getLastIndex() == owner.scanCount;
    }
}
