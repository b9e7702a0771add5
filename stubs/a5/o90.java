/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

import android.content.Context;

/** Holds the application context the SDK was started with. */
public final class o90 {
    public static o90 q;

    public final zm settings;
    public Context context;

    public o90() {
        this(null);
    }

    public o90(zm settings) {
        this.settings = settings;
    }

    public void e(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
