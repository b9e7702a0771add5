/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

/** The SDK's flag store: no server sends overrides here, so each flag has its default. */
public final class AdsFlagStore {
    public static final AdsFlagStore instance = new AdsFlagStore();

    public final Flags flags = new Flags();

    public static final class Flags {
        public <T> T get(AdsFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
