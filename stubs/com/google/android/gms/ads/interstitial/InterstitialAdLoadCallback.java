/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Interstitial load events. */
public abstract class InterstitialAdLoadCallback {
    /** The ad failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The ad loaded: an {@link InterstitialAd}. */
    public void onAdLoaded(Object ad) {
    }
}
