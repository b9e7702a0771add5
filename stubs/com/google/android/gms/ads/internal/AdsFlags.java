/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

import android.content.Context;

/** The SDK's flags. */
public final class AdsFlags {
    /** Whether initialisation completes through the manager (true) or through a posted callback. */
    public static final AdsFlag<Boolean> INIT_ON_MANAGER = new AdsFlag<>("gads:init:init_on_manager", Boolean.TRUE);

    public static Context context;

    public static void initialize(Context context) {
        AdsFlags.context = context.getApplicationContext();
    }
}
