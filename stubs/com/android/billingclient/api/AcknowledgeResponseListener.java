/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import billing.ResponseResult;

/** Hears the answer to an acknowledgement. */
public interface AcknowledgeResponseListener {
    void onAcknowledged(ResponseResult result);
}
