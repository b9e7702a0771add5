/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import billing.ResponseResult;

import java.util.List;

/** Hears the answer to a SKU details query; the list is null when the query failed. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsLoaded(ResponseResult result, List<SkuDetails> skuDetails);
}
