/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads;

/** Ad request. */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Request builder. */
    public static final class Builder {
    }
}
