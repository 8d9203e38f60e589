/*
 * When the interstitial ad closes, this reloads the next ad and then opens the detail screen for
 * the scan result captured at construction.
 */
package org.zennora.booster.app.neopax;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

    final MainActivity activity;
    final ScanResult result;

    AdClosedListener(MainActivity activity, ScanResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onAdClosed() {
        activity.adsManager.reloadAdWithListener();
        activity.openWifiDetail(result);
    }
}
