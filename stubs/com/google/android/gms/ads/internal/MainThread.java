/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

/** The SDK's main-thread handler. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
