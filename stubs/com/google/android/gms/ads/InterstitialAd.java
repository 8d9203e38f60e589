// Stand-in for Google Mobile Ads (an ad service that can't be had here): a full-screen ad. A load completes
// on the main looper; showing a loaded ad reports it closed on the main looper and leaves it not loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;
    boolean loading;
    boolean loaded;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * There is no ad unit ID check; Google Mobile Ads throws IllegalStateException when it is
     * unset.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(new InterstitialLoadedRunnable(this));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "showing " + adUnitId);
            handler.post(new InterstitialClosedRunnable(this));
        }
    }
}
