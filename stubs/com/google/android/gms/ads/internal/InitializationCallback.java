/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

/** Initialisation callback that reports back to the settings manager. */
public final class InitializationCallback {
    public final MobileAdsSettingManager settings;

    public InitializationCallback(MobileAdsSettingManager settings) {
        this.settings = settings;
    }

    public void onInitialized() {
        settings.completed();
    }
}
