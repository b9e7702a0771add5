/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

/** A named SDK flag with its default value. */
public final class AdsFlag<T> {
    public final String name;
    public final T defaultValue;

    public AdsFlag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
