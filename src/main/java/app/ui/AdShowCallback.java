package app.ui;

import android.app.Activity;

public final class AdShowCallback extends v3.i_2 {

	public final Activity activity;

	public AdShowCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		AdManager.AdManagerHelper companion = AdManager.AdManagerHelper;
		AdManager.AdManagerHelper.AdCallback adCallback = AdManager.callback;
		if (adCallback != null) {
			adCallback.onComplete();
		}
		companion.loadInterstitial(this.activity);
	}

	@Override
	public void b(v3.a_2 error) {
		AdManager.AdManagerHelper companion = AdManager.AdManagerHelper;
		AdManager.AdManagerHelper.AdCallback adCallback = AdManager.callback;
		if (adCallback != null) {
			adCallback.onComplete();
		}
		AdManager.interstitialAd = null;
	}

	@Override
	public void c() {
		AdManager.AdManagerHelper companion = AdManager.AdManagerHelper;
		AdManager.interstitialAd = null;
	}
}
