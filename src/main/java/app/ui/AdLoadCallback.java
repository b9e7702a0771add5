/*
 * Receives the interstitial load result and stores it in AdManager.interstitialAd, clearing that
 * field on failure. After a successful load it attaches an AdShowCallback for the same activity,
 * which handles what happens once the ad is shown or dismissed.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

	public final Activity activity;

	public AdLoadCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		AdManager.interstitialAd = null;
	}

	@Override
	public void onAdLoaded(Object obj) {
		InterstitialAd interstitialAd = (InterstitialAd) obj;
		AdManager.interstitialAd = interstitialAd;
		AdShowCallback adShowCallback = new AdShowCallback(this.activity);

		// The show callback keeps this activity so the next interstitial can be loaded after the
		// current one is dismissed.
		interstitialAd.setFullScreenContentCallback(adShowCallback);
	}
}
