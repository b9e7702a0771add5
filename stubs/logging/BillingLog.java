/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package logging;

import android.util.Log;

/** The billing client's log. */
public final class BillingLog {
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
