/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Banner ad view. With no ad network a load answers "no fill", unless a test's own call sets
 * {@link #fill}; then it loads and shows a plain view of the ad size.
 */
public class AdView extends FrameLayout {
    /** Set only by a test: loads then succeed. */
    public static boolean fill;

    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad; the answer comes later on the main thread, as from the network. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (fill && adUnitId != null && !adUnitId.isEmpty()) {
                    setMinimumHeight(adSize == null ? 0 : adSize.getHeightInPixels(getContext()));
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                }
            }
        });
    }

    /** Destroys the ad. */
    public void destroy() {
        // Only marks the view so that a pending load answer is dropped; the SDK's destroy also
        // releases the banner itself.
        destroyed = true;
    }

    /** Resumes the ad. */
    public void resume() {
        paused = false;
    }

    /** Pauses the ad. */
    public void pause() {
        paused = true;
    }
}
