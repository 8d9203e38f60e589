/*
 * Runs repeated Wi-Fi scans tied to an activity's lifecycle. onResume checks the location
 * permission and registers ScanResultReceiver, which passes each result to the callback and posts
 * ScanRepeater to start the next scan after scanIntervalMs. onPause unregisters the receiver and
 * drops any pending repeat. The package-private fields are state shared with those two helper
 * classes.
 */
package org.zennora.booster.app.neopax.util;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

public class WifiScanner  {
    private boolean permissionRequestPending = false;

    /**
     * Bound to the Looper of the thread that builds the scanner, so the scanner must be created on
     * a thread that has one, normally the main thread.
     */
    final Handler handler = new Handler();
    final Runnable scanRunnable = new ScanRepeater(this);
    private final BroadcastReceiver scanReceiver = new ScanResultReceiver(this);
    WifiManager wifiManager = null;

    final long scanIntervalMs;
    final ScanResultCallback callback;


    public WifiScanner(long scanIntervalMs, ScanResultCallback callback) {
        this.scanIntervalMs = scanIntervalMs;
        this.callback = callback;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void onResume(AppCompatActivity context) {
        // cache the wifimanager to repeat scans as required
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }

        // the flag stays set while a permission request is pending
        if (!permissionRequestPending) {
            permissionRequestPending = true;
            if (PermissionHelper.checkLocationPermission(context)) {
                registerScanReceiver(context);
                permissionRequestPending = false;
            }
        }
        else {
            // resumed after the permission request, reset the flag
            permissionRequestPending = false;
        }
    }

    public void registerScanReceiver(AppCompatActivity context) {
        // cache the wifimanager to repeat scans as required
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }

        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Scanning starts only when Wi-Fi is enabled; the receiver is registered either way.
        if (wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
    }

    public void onPause(AppCompatActivity context) {
        if (PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                context.unregisterReceiver(scanReceiver);
            } catch (Exception e) {
                e.printStackTrace();
                // the receiver may not be registered
                Crashlytics.logException(e);
            }
        }
        // Removing the pending repeat stops the loop while paused. The receiver is unregistered
        // only when the permission is held, the same condition under which onResume registers it.
        handler.removeCallbacks(scanRunnable);
    }


    public void releaseWifiManager() {
        wifiManager = null;
    }
}
