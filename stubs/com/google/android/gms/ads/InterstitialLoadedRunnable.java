// Stand-in for Google Mobile Ads: completes an interstitial load.
package com.google.android.gms.ads;

class InterstitialLoadedRunnable implements Runnable {
    final InterstitialAd ad;

    InterstitialLoadedRunnable(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.loading = false;
        ad.loaded = true;
        if (ad.listener != null) {
            ad.listener.onAdLoaded();
        }
    }
}
