/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The client's link to the billing service, with the listener that hears of its state. */
public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public b2.b_2 listener;
    public boolean disconnected;

    public BillingServiceConnection(b2.b_2 listener) {
        this.listener = listener;
    }

    /**
     * Empty in this stub, whereas the real billing client takes up the service interface here and
     * reports that setup finished.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            if (listener != null && !disconnected) {
                listener.b();
            }
        }
    }
}
