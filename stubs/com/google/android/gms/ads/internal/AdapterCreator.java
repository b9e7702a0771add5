/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

/** Adapter creator handed to the SDK's manager; no mediation adapters are linked. */
public final class AdapterCreator {
}
