/*
 * Checks the pure rules directly against the app's classes, without the activity: security labels,
 * the signal percent, channels, scan history, list order, preferences and detail rows. Scan
 * results are built with ShadowScanResult and read through the same calls the screens use. One
 * test starts the vendor server for its lookups and stops it before the IP check.
 */
package org.zennora.booster.app.neopax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.Entry;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.zennora.booster.app.neopax.adapters.NetworkAdapter;
import org.zennora.booster.app.neopax.adapters.NetworkInfoAdapter;
import org.zennora.booster.app.neopax.util.AppPreferences;
import org.zennora.booster.app.neopax.util.WifiNetworkHistory;
import org.zennora.booster.app.neopax.util.WifiScanTracker;
import org.zennora.booster.app.neopax.util.WifiUtils;

import vendorapi.VendorApiServer;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void securityIsTheStrongestKeywordOfTheCapabilities() {
        // A null or keyword-free capability string is Open. When several keywords are present, EAP
        // beats PSK and PSK beats WEP.
        assertEquals("Open", WifiUtils.securityFromCapabilities(null));
        assertEquals("Open", WifiUtils.securityFromCapabilities("[ESS]"));
        assertEquals("WEP", WifiUtils.securityFromCapabilities("[WEP][ESS]"));
        assertEquals("WPA/WPA2 PSK", WifiUtils.securityFromCapabilities("[WPA-PSK-TKIP][WEP]"));
        assertEquals("Enterprise(802.1x)", WifiUtils.securityFromCapabilities("[WPA2-PSK][WPA2-EAP-CCMP]"));
    }

    @Test
    public void signalPercentIsLinearFromMinus100ToMinus40DbmAndClamped() {
        // Percent = (dBm + 100) / 60 × 100, clamped to 0..100: −70 gives 30 / 60 × 100 = 50.
        assertEquals(0, WifiUtils.rssiToPercent(-100));
        assertEquals(50, WifiUtils.rssiToPercent(-70));
        assertEquals(100, WifiUtils.rssiToPercent(-40));
        assertEquals(0, WifiUtils.rssiToPercent(-120));
        assertEquals(100, WifiUtils.rssiToPercent(-20));
    }

    @Test
    public void channelComesFromTheFrequencyAndAnUnknownOneHasNone() {
        // 2.4 GHz channels are (f − 2407) / 5, with 2484 as channel 14. 5825 gives (5825 − 5000) /
        // 5 = 165, and 3660 gives (3660 − 3000) / 5 = 132. A frequency that fits no band, such as
        // 2400, gives 0.
        assertEquals(1, WifiUtils.frequencyToChannel(2412));
        assertEquals(14, WifiUtils.frequencyToChannel(2484));
        assertEquals(132, WifiUtils.frequencyToChannel(3660));
        assertEquals(165, WifiUtils.frequencyToChannel(5825));
        assertEquals(0, WifiUtils.frequencyToChannel(2400));
    }

    /**
     * Values are dBm + 100 floored at 0: −50 gives 50 and −120 gives 0. A duplicate within one
     * scan adds a single point, and Far is absent in scan 2 but still gets 0@1.
     */
    @Test
    public void trackerRecordsNewRepeatedAndAbsentNetworksPerScan() {
        WifiScanTracker tracker = new WifiScanTracker();
        ScanResult home = scan("Home", "aa:aa:aa:00:00:01", -50, 2412);
        ScanResult far = scan("Far", "bb:bb:bb:00:00:02", -120, 2412);
        tracker.recordScan(Arrays.asList(home, far, home), true);
        tracker.recordScan(Arrays.asList(home), true);
        assertEquals("[50@0, 50@1]", series(tracker, "Home@aa:aa:aa:00:00:01"));
        assertEquals("[0@0, 0@1]", series(tracker, "Far@bb:bb:bb:00:00:02"));

        // without updating absent networks, the scan count stays, so a repeat adds nothing
        tracker.recordScan(Arrays.asList(scan("Home", "aa:aa:aa:00:00:01", -30, 2412)), false);
        // The −30 point at index 2 is replaced by the −40 one, leaving 60@2. Far gets no point for
        // these scans, yet getHistory still has four items after four calls.
        tracker.recordScan(Arrays.asList(scan("Home", "aa:aa:aa:00:00:01", -40, 2412)), false);
        assertEquals("[50@0, 50@1, 60@2]", series(tracker, "Home@aa:aa:aa:00:00:01"));
        assertEquals("[0@0, 0@1]", series(tracker, "Far@bb:bb:bb:00:00:02"));
        assertEquals(4, tracker.getHistory().size());
    }

    @Test
    public void networksSortStrongestFirstByTheLevelFirstSeen() {
        // updateNetworks sorts the list passed to it in place.
        NetworkAdapter adapter = new NetworkAdapter(context, null);
        List<ScanResult> networks = new ArrayList<>(Arrays.asList(scan("Weak", "aa:aa:aa:00:00:01", -80, 2412),
                scan("Strong", "bb:bb:bb:00:00:02", -40, 2412)));
        adapter.updateNetworks(networks, null);
        assertEquals("Strong", networks.get(0).SSID);

        // The levels swap, yet Strong stays first, since order follows the level seen when a
        // network first appeared.
        networks = new ArrayList<>(Arrays.asList(scan("Weak", "aa:aa:aa:00:00:01", -45, 2412),
                scan("Strong", "bb:bb:bb:00:00:02", -90, 2412)));
        adapter.updateNetworks(networks, null);
        assertEquals("Strong", networks.get(0).SSID);
    }

    @Test
    public void preferencesKeepNetworkChoicesCountInterstitialsAndRememberTheRating() {
        AppPreferences preferences = new AppPreferences(context);
        assertTrue(preferences.isNetworkEnabled("Home@aa"));
        // Only index 2, Cafe, is kept enabled. A key never saved counts as enabled, as the first
        // assertion shows.
        preferences.saveNetworkStates(new String[] {"Home@aa", "Far@bb", "Cafe@cc"}, new Integer[] {2});
        AppPreferences fresh = new AppPreferences(context);
        assertFalse(fresh.isNetworkEnabled("Home@aa"));
        assertFalse(fresh.isNetworkEnabled("Far@bb"));
        assertTrue(fresh.isNetworkEnabled("Cafe@cc"));

        String shown = "";
        // Shown on the first call and then on every third call after it.
        for (int call = 0; call < 7; call++) {
            shown += AppPreferences.shouldShowInterstitial(context) ? "x" : "-";
        }
        assertEquals("x--x--x", shown);

        // The rate dialog is asked for until markRateDialogConfirmed.
        assertTrue(AppPreferences.shouldShowRateDialog(context));
        AppPreferences.markRateDialogConfirmed(context);
        assertFalse(AppPreferences.shouldShowRateDialog(context));
    }

    @Test
    public void infoRowsShowVendorAndChannelOnlyWhenKnownAndTheIpInByteOrder() throws Exception {
        VendorApiServer vendors = AppDriver.startVendors();
        try {
            // Rows for a scan with an unknown vendor and frequency 2400 skip Maker and Channel.
            // The frequency is shown in GHz with three decimals.
            assertEquals("[MAC address: 12:34:56:00:00:01, Security: Open, Capabilities: [ESS], Frequency: 2.400 GHz]",
                    rows(new NetworkInfoAdapter(context, scan("Unknown", "12:34:56:00:00:01", -60, 2400))));
            // A vendor stored under the router_mac_ key is shown as Maker without asking the
            // server. 5180 MHz gives channel 36.
            context.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE).edit()
                    .putString("router_mac_00:09:5b:00:00:02", "NETGEAR").commit();
            assertEquals("[MAC address: 00:09:5b:00:00:02, Maker: NETGEAR, Security: WEP, Capabilities: [WEP], "
                    + "Frequency: 5.180 GHz, Channel: 36]",
                    rows(new NetworkInfoAdapter(context, ShadowScanResult.newInstance("Cafe", "00:09:5b:00:00:02",
                            "[WEP]", -60, 5180))));
        } finally {
            vendors.stop();
        }

        WifiInfo info = ShadowWifiInfo.newInstance();
        // The IP is read from the address bytes in order: 192, 168, 0, 1 gives 192.168.0.1.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 0, 1}));
        shadowOf(info).setRssi(-55);
        NetworkInfoAdapter connection = new NetworkInfoAdapter();
        connection.updateInfo(context, info);
        // updateSignal replaces the −55 dBm from WifiInfo, so the first row shows −61.
        connection.updateSignal(-61);
        String rows = rows(connection);
        assertTrue(rows, rows.startsWith("[Signal: -61 dBm, IP address: 192.168.0.1, "));
    }

    private static ScanResult scan(String ssid, String bssid, int level, int frequency) {
        return ShadowScanResult.newInstance(ssid, bssid, "[ESS]", level, frequency);
    }

    /**
     * Copies the tracker's entries into a map and formats one network's points as value@x-index,
     * with the value truncated to an int.
     */
    private static String series(WifiScanTracker tracker, String key) {
        Map<String, WifiNetworkHistory> networks = new HashMap<>();
        for (Map.Entry<String, WifiNetworkHistory> entry : tracker.getNetworkEntries()) {
            networks.put(entry.getKey(), entry.getValue());
        }
        List<String> values = new ArrayList<>();
        for (Entry entry : networks.get(key).entries) {
            values.add((int) entry.getValue() + "@" + entry.getXIndex());
        }
        return values.toString();
    }

    /**
     * Binds each position to a fresh holder and joins each row's title and text.
     */
    private String rows(NetworkInfoAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            NetworkInfoAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            rows.add(MainActivityTest.text(holder.itemView, R.id.title) + ": "
                    + MainActivityTest.text(holder.itemView, R.id.text));
        }
        return rows.toString();
    }
}
