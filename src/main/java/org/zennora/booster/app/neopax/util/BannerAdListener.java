/*
 * Banner listener that switches the ad view to VISIBLE once an ad finishes loading; every other ad
 * event keeps the default AdListener behavior.
 */
package org.zennora.booster.app.neopax.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener {
    final AdManager adManager;
    final AdView adView;

    BannerAdListener(AdManager adManager, AdView adView) {
        this.adManager = adManager;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
