/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

import android.content.Context;

/** Holds the application context the SDK was started with. */
public final class AdsInitializer {
    public static AdsInitializer instance;

    public final MobileAdsSettingManager settings;
    public Context context;

    public AdsInitializer() {
        this(null);
    }

    public AdsInitializer(MobileAdsSettingManager settings) {
        this.settings = settings;
    }

    public void start(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
