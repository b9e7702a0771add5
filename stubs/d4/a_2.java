/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package d4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import v3.d_2;
import v3.i_2;
import v3.j_2;

/**
 * Interstitial ad. With no ad network a load answers "no fill", unless a test's own call sets
 * {@link #fill}. A shown ad reports itself shown and then dismissed at once.
 */
public final class a_2 {
    /** Set only by a test: loads then succeed. */
    public static boolean fill;

    public final String adUnitId;
    public i_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, d_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill && !adUnitId.isEmpty()) {
                    loadCallback.b(new a_2(adUnitId));
                } else {
                    loadCallback.a(new j_2(3, "No fill."));
                }
            }
        });
    }

    public void b(i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
