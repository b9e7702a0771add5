/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Asks the store for the listed SKUs of a type; the listener hears them on the client's handler. */
public final class SkuDetailsTask implements Callable<Void> {
    public final BillingClientImpl client;
    public final String skuType;
    public final List<SkuRequest> requests;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsTask(BillingClientImpl client, String skuType, List<SkuRequest> requests,
                          SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final ArrayList<SkuDetails> found = new ArrayList<>();
        for (SkuRequest request : requests) {
            // Matches against the test-filled list rather than asking Google Play; if nothing
            // matches, the listener hears OK with an empty list.
            for (SkuDetails details : BillingClientImpl.skuDetails) {
                if (request.sku.equals(details.b.optString("productId"))
                        && skuType.equals(details.b.optString("type"))) {
                    found.add(details);
                }
            }
        }
        client.c().post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsLoaded(ResponseResults.OK, found);
            }
        });
        return null;
    }
}
