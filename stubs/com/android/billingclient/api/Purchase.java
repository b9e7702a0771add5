/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase: its original JSON {@link #a}, the store's signature {@link #b} and the parsed JSON {@link #c}. */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }
}
