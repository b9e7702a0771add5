/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

import android.content.Context;

/** The SDK's flags. */
public final class co {
    /** Whether initialisation completes through the manager (true) or through a posted callback. */
    public static final wn<Boolean> i3 = new wn<>("gads:init:init_on_manager", Boolean.TRUE);

    public static Context context;

    public static void a(Context context) {
        co.context = context.getApplicationContext();
    }
}
