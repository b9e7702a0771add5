package app.ui;

import android.app.Activity;

public final class AdLoadCallback extends d4.b_2 {

	public final Activity activity;

	public AdLoadCallback(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A failed load clears the stored ad.
	 */
	@Override
	public void a(v3.j_2 error) {
		AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
		AdManager.interstitialAd = null;
	}

	/**
	 * The loaded ad is stored, and the show callback is attached before it can be shown.
	 */
	@Override
	public void b(Object obj) {
		d4.a_2 interstitialAd = (d4.a_2) obj;
		AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
		AdManager.interstitialAd = interstitialAd;
		AdShowCallback adShowCallback = new AdShowCallback(this.activity);

		interstitialAd.b(adShowCallback);
	}
}
