/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import billing.ResponseResult;

import java.util.List;

/** Hears the answer to a purchases query. */
public interface PurchasesResponseListener {
    void d(ResponseResult result, List<Purchase> purchases);
}
