/*
 * Reacts to full-screen events of a loaded interstitial through the static fields in AdManager.
 * Dismissal and show failure both run the pending AdManager.callback. Only dismissal starts
 * loading the next ad. Showing clears the stored ad so the same ad object is not reused.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdShowCallback extends FullScreenContentCallback {

	public final Activity activity;

	public AdShowCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// The helper is read before the callback runs and is used afterwards to load the next
		// interstitial.
		AdManager.AdManagerHelper companion = AdManager.AdManagerHelper;
		AdManager.AdManagerHelper.AdCallback adCallback = AdManager.callback;
		if (adCallback != null) {
			adCallback.onComplete();
		}
		companion.loadInterstitial(this.activity);
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError error) {
		AdManager.AdManagerHelper.AdCallback adCallback = AdManager.callback;
		if (adCallback != null) {
			adCallback.onComplete();
		}
		// Unlike dismissal, a failure to show clears the ad without starting a new load.
		AdManager.interstitialAd = null;
	}

	@Override
	public void onAdShowedFullScreenContent() {
		AdManager.interstitialAd = null;
	}
}
