// Stand-in for Google Mobile Ads: the user closes a shown interstitial.
package com.google.android.gms.ads;

class InterstitialClosedRunnable implements Runnable {
    final InterstitialAd ad;

    InterstitialClosedRunnable(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad.listener != null) {
            ad.listener.onAdClosed();
        }
    }
}
