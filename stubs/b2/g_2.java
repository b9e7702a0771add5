/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package b2;

import billing.ResponseResults;

import com.android.billingclient.api.PurchasesResponseListener;

import j5.k_2;

/** Runs when a purchases query timed out: the listener hears SERVICE_TIMEOUT and no purchases. */
public final class g_2 implements Runnable {
    public final PurchasesResponseListener listener;

    @SuppressWarnings("unused")
    public g_2(PurchasesResponseListener listener, s6.e_2 marker) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        listener.d(ResponseResults.SERVICE_TIMEOUT, k_2.r);
    }
}
