/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;

/** The billing client. */
public abstract class a_2 {
    /** Connects to the billing service; the listener hears the result. */
    public abstract void startConnection(b2.b_2 listener);

    /** Starts buying a SKU; the purchases-updated listener hears the result. */
    public abstract void launchBillingFlow(Activity activity, SkuDetails skuDetails);
}
