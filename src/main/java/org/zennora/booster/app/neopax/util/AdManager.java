/*
 * Loads and shows the screen's banner ad and one interstitial ad, which the rest of the app shows
 * through showAd or checks with ensureAdLoaded. The constructor starts both loads at once. The
 * interstitial carries a listener that reloads it each time it is closed, so a fresh ad is fetched
 * after every showing.
 */
package org.zennora.booster.app.neopax.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.zennora.booster.app.neopax.R;

public class AdManager {

    private InterstitialAd interstitialAd;


    /**
     * The activity's layout must already contain the ad_view banner, because setupBannerAd casts
     * and uses it without a null check.
     */
    public AdManager(Activity context) {
        setupBannerAd(context);
        initInterstitial(context);
    }


    private void setupBannerAd(Activity context) {
        AdView adView = (AdView) context.findViewById(R.id.ad_view);
        adView.setAdListener(new BannerAdListener(this, adView));

        adView.loadAd(buildAdRequest());
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }


    private void initInterstitial(Context context) {
        interstitialAd = createInterstitialAd(context, createAdListener());
    }

    /**
     * Package-private so InterstitialCloseListener can start the reload from onAdClosed.
     */
    final void reloadAd() {
        interstitialAd.loadAd(buildAdRequest());
    }

    public void reloadAdWithListener() {
        reloadAd();
        interstitialAd.setAdListener(createAdListener());
    }

    private AdListener createAdListener() {
        return new InterstitialCloseListener(this);
    }

    public void showAd(Context context, boolean showToast) {
        if (interstitialAd == null) {
            initInterstitial(context);
        }

        // When nothing is loaded, a load starts only if none is already running, so repeated calls
        // do not stack requests; the ad then appears on a later call, not this one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            if (!interstitialAd.isLoading()) {
                reloadAd();
            }

            // display a warning for the user
            if (showToast) {
                Toast.makeText(context, R.string.ad_interstitial_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }
    }


    public boolean ensureAdLoaded(Context context) {
        if (interstitialAd == null) {
            initInterstitial(context);
        }
        else if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(buildAdRequest());
        }

        // Reports the state at this moment; a load begun above finishes asynchronously, so false
        // here can become true on a later call.
        return interstitialAd.isLoaded();
    }

    private static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Loading starts here, so callers get back an ad that is already being fetched.
     */
    public static InterstitialAd createInterstitialAd(Context context, AdListener adListener) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.ad_interstitial_id));
        ad.setAdListener(adListener);

        ad.loadAd(buildAdRequest());
        return ad;
    }

}
