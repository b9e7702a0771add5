/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Hears once that the SDK is initialised, with each adapter's status. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(Map<String, Object> adapterStatus);
}
