// Stand-in for Google Mobile Ads: completes a banner load.
package com.google.android.gms.ads;

class BannerLoadedRunnable implements Runnable {
    final AdView adView;

    BannerLoadedRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        if (adView.listener != null) {
            adView.listener.onAdLoaded();
        }
    }
}
