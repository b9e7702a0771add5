/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

import android.os.Handler;
import android.os.Looper;

/** The SDK's main-thread handler. */
public final class h30 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
