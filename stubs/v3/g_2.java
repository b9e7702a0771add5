/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Banner ad view. With no ad network a load answers "no fill", unless a test's own call sets
 * {@link #fill}; then it loads and shows a plain view of the ad size.
 */
public class g_2 extends FrameLayout {
    /** Set only by a test: loads then succeed. */
    public static boolean fill;

    public String adUnitId;
    public e_2 adSize;
    public b_2 adListener;
    public boolean paused;
    public boolean destroyed;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad; the answer comes later on the main thread, as from the network. */
    public void b(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (fill && adUnitId != null && !adUnitId.isEmpty()) {
                    setMinimumHeight(adSize == null ? 0 : adSize.a(getContext()));
                    adListener.e();
                } else {
                    adListener.c(new j_2(3, "No fill."));
                }
            }
        });
    }

    /** Destroys the ad. */
    public void a() {
        destroyed = true;
    }

    /** Resumes the ad. */
    public void c() {
        paused = false;
    }

    /** Pauses the ad. */
    public void d() {
        paused = true;
    }
}
