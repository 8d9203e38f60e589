/*
 * Interstitial listener that asks the AdManager to load the next ad as soon as the current one is
 * closed.
 */
package org.zennora.booster.app.neopax.util;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
    final AdManager adManager;

    InterstitialCloseListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
        adManager.reloadAd();
    }
}
