/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

import com.android.billingclient.api.AcknowledgeResponseListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import markers.OverloadMarker;

/** Runs when a SKU query or an acknowledgement timed out: its listener hears SERVICE_TIMEOUT. */
public final class TimeoutTask implements Runnable {
    public final SkuDetailsResponseListener skuListener;
    public final AcknowledgeResponseListener acknowledgeListener;

    @SuppressWarnings("unused")
    public TimeoutTask(SkuDetailsResponseListener listener, OverloadMarker marker) {
        this.skuListener = listener;
        this.acknowledgeListener = null;
    }

    public TimeoutTask(AcknowledgeResponseListener listener) {
        this.skuListener = null;
        this.acknowledgeListener = listener;
    }

    @Override
    public void run() {
        if (skuListener != null) {
            skuListener.onSkuDetailsLoaded(ResponseResults.SERVICE_TIMEOUT, null);
        } else {
            acknowledgeListener.onAcknowledged(ResponseResults.SERVICE_TIMEOUT);
        }
    }
}
