/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

import com.android.billingclient.api.AcknowledgeResponseListener;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/** Acknowledges the purchase with the request's token; the listener hears the result. */
public final class AcknowledgeTask implements Callable<Void> {
    public final BillingClientImpl client;
    public final AcknowledgeRequest request;
    public final AcknowledgeResponseListener listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgeRequest request, AcknowledgeResponseListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Unlike Play Billing, which sends the token to the Play Store service, this stub only matches
     * it against the in-memory purchases list.
     */
    @Override
    public Void call() throws Exception {
        ResponseResult found = ResponseResults.INVALID_PURCHASE_TOKEN;
        for (Purchase purchase : BillingClientImpl.purchases) {
            if (request.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                purchase.c.put("acknowledged", true);
                found = ResponseResults.OK;
            }
        }
        final ResponseResult result = found;
        client.c().post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledged(result);
            }
        });
        return null;
    }
}
