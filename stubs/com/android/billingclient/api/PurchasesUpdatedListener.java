/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import billing.ResponseResult;

import java.util.List;

/** Hears of purchases made or failed through the billing flow. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(ResponseResult result, List<Purchase> purchases);
}
