/*
 * Handles billing setup completion. When the response code is 0, it queries purchases of type
 * "subs" and hands the outcome to a PurchaseListener created with mode 4. If the client reports
 * not ready, NOT_READY goes straight to that listener. Otherwise the query is passed to f; the
 * listener is called here only when f returns null.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;

public final class BillingSetupListener implements b2.b_2 {

	public final Activity activity;

	public BillingSetupListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(billing.ResponseResult billingResult) {
		// Any nonzero setup code is ignored, and no purchase query is made.
		if (billingResult.a == 0) {
			com.android.billingclient.api.a_2 billingClient = PremiumManager.billingClient;
			Activity activity = this.activity;
			PurchaseListener purchaseListener = new PurchaseListener(activity, 4);
			// Query the "subs" purchases and hand the result to the listener
			com.android.billingclient.api.BillingClientImpl clientImpl = (com.android.billingclient.api.BillingClientImpl) billingClient;
			billing.ResponseResult result;
			if (!clientImpl.a()) {
				result = billing.ResponseResults.NOT_READY;
			} else if (TextUtils.isEmpty("subs")) {
				logging.BillingLog.logWarning("BillingClient", "Please provide a valid SKU type.");
				result = billing.ResponseResults.EMPTY_SKU_TYPE;
			} else {
				if (clientImpl.f(new com.android.billingclient.api.c_2(clientImpl, "subs", purchaseListener), 30000L,
						new b2.g_2(purchaseListener, (s6.e_2) null), clientImpl.c()) != null) {
					// A non-null return from f ends the method here, so the listener is not called
					// from this method.
					return;
				}
				// When f returns null, the result comes from e() and is passed to the same
				// listener below.
				result = clientImpl.e();
			}
			purchaseListener.d(result, j5.k_2.r);
		}
	}

	@Override
	public void b() {

	}


}
