/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product the store lists: its JSON {@link #b} (productId, type, price, subscriptionPeriod). */
public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }
}
