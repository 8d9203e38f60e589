/*
 * Reads a comma-separated network file line by line, makes one Robolectric scan result per row and
 * hands the whole list to the shadowed WifiManager at the end; a row with connection fields also
 * becomes the manager's current connection through connect. Empty lines and lines starting with #
 * are skipped.
 */
package org.zennora.booster.app.neopax;

import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Feeds Robolectric's Wi-Fi stand-in (ShadowWifiManager) the networks of an input file such as
 * stubs/networks.csv, and the connection to the one that has an IP address.
 */
final class StandInWifi {

    static final String NETWORKS = "stubs/networks.csv";

    static void feed(WifiManager manager, String file) throws IOException {
        List<ScanResult> results = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Columns are SSID, BSSID, capabilities, frequency and level, then optionally IP, link
            // speed and MAC; a row with connection fields needs all eight, or f[6] or f[7] is out
            // of bounds.
            String[] f = line.split(",");
            int level = Integer.parseInt(f[4]);
            results.add(ShadowScanResult.newInstance(f[0], f[1], f[2], level, Integer.parseInt(f[3])));
            if (f.length > 5) {
                // Each connected row replaces the connection info, so the last such row in the
                // file wins.
                connect(manager, f[0], f[1], level, f[5], Integer.parseInt(f[6]), f[7]);
            }
        }
        shadowOf(manager).setScanResults(results);
    }

    static void connect(WifiManager manager, String ssid, String bssid, int rssi, String ip, int linkSpeed,
            String mac) throws IOException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(bssid);
        shadow.setRssi(rssi);
        shadow.setLinkSpeed(linkSpeed);
        shadow.setMacAddress(mac);
        // An IP literal is parsed without a lookup, while a name that can't be resolved throws
        // UnknownHostException.
        shadow.setInetAddress(InetAddress.getByName(ip));
        shadowOf(manager).setConnectionInfo(info);
    }
}
