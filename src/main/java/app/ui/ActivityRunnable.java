/*
 * Wraps two pieces of start-up work in one Runnable chosen by an int mode, so the same class can
 * be posted to an executor or to the UI thread. Mode 0 copies three ad unit id strings from
 * resources into preferences; every other mode starts a SKU query through PremiumManager.
 */
package app.ui;

import android.app.Activity;

import com.renlanex.tasbih.R;

/**
 * Work handed to an executor or the UI thread. Mode 0 stores the ad unit ids in "sp_admob", where
 * AdManager reads them; mode 2 asks for the subscription SKUs once billing is connected.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityRunnable(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // All three keys go through one editor and one apply(), so they are set together
                // rather than one at a time.
                this.activity.getSharedPreferences("sp_admob", 0).edit()
                        .putString("banner", this.activity.getString(R.string.admob_banner_id))
                        .putString("banner_dialog", this.activity.getString(R.string.admob_banner_dialog_id))
                        .putString("interstitial", this.activity.getString(R.string.admob_interstitial_id))
                        .apply();
                return;
            // Any mode other than 0 lands here, not just 2.
            default:
                PremiumManager.Companion.querySkuDetails(this.activity);
                return;
        }
    }
}
