/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Tells a listener that initialisation is over, with the adapters' status. */
public final class InitializationCompleteTask implements Runnable {
    public final MobileAdsSettingManager settings;
    public final OnInitializationCompleteListener listener;

    public InitializationCompleteTask(MobileAdsSettingManager settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.getAdapterStatus());
    }
}
