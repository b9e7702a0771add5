/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import billing.ResponseResults;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Queries the purchases of a SKU type (the store holds subscriptions only); the listener hears them on the client's handler. */
public final class c_2 implements Callable<Void> {
    public final BillingClientImpl client;
    public final PurchasesResponseListener listener;

    /**
     * skuType is ignored, so every stored purchase comes back whatever type is asked. The Play
     * client returns only purchases of the requested type.
     */
    public c_2(BillingClientImpl client, String skuType, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final ArrayList<Purchase> owned = new ArrayList<>(BillingClientImpl.purchases);
        client.c().post(new Runnable() {
            @Override
            public void run() {
                listener.d(ResponseResults.OK, owned);
            }
        });
        return null;
    }
}
