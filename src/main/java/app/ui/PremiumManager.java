/*
 * Manages premium subscriptions through a billing client kept in shared static fields: it loads
 * four subscription offers, verifies and records purchases, and closes the connection. All work
 * runs through Companion, whose methods read the static billingClient and cast it to
 * BillingClientImpl, so that field must hold such an instance first. Results reach a
 * PurchaseListener created per call, either from a scheduled task or directly when a check fails.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import billing.AcknowledgeRequest;
import billing.AcknowledgeTask;
import billing.BillingServiceConnection;
import billing.ResponseResult;
import billing.ResponseResults;
import billing.SkuDetailsTask;
import billing.SkuRequest;
import billing.TimeoutTask;

import com.android.billingclient.api.Purchase;
import com.renlanex.tasbih.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.BillingLog;

import markers.OverloadMarker;

import message.ShowMessageTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PremiumManager {
    /**
     * Every Companion method casts this to BillingClientImpl. Another implementation throws
     * ClassCastException, and a null value fails at the first call made on it.
     */
    public static com.android.billingclient.api.a_2 billingClient;
    public static com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    /** Hears that the subscription sheet was closed. */
    public static OnDismissListener listener;
    public static final Companion Companion = new Companion(null);

    public interface OnDismissListener {
        void onDismissed();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Requests details for the four subscription ids with SKU type "subs". When a() is false
         * the listener gets NOT_READY at once. Otherwise the query is scheduled with 30000L and a
         * TimeoutTask bound to the same listener, and the result of e() is reported if scheduling
         * returns null. Direct reports always pass null details.
         */
        public final void querySkuDetails(final Activity activity) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("premium_one_month");
            skuList.add("premium_three_month");
            skuList.add("premium_six_month");
            skuList.add("premium_twelve_month");
            ArrayList<String> skus = new ArrayList<>(skuList);

            com.android.billingclient.api.a_2 client = billingClient;
            PurchaseListener listener = new PurchaseListener(activity, 3);
            com.android.billingclient.api.BillingClientImpl clientImpl = (com.android.billingclient.api.BillingClientImpl) client;
            ResponseResult result;
            if (!clientImpl.a()) {
                result = ResponseResults.NOT_READY;
            } else if (TextUtils.isEmpty("subs")) {
                BillingLog.logWarning("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = ResponseResults.EMPTY_SKU_TYPE;
            } else {
                ArrayList<SkuRequest> skuRequests = new ArrayList<>();
                for (String sku : skus) {
                    // An empty id throws IllegalArgumentException before anything is scheduled, so
                    // none of the ids are queried.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuRequests.add(new SkuRequest(sku));
                }
                // A scheduled query reports its own result to the listener.
                if ((Future) clientImpl.f(new SkuDetailsTask(clientImpl, "subs", skuRequests, listener), 30000L,
                        new TimeoutTask(listener, (OverloadMarker) null), clientImpl.c()) != null) {
                    return;
                }
                result = clientImpl.e();
            }
            listener.onSkuDetailsLoaded(result, null);
        }

        /**
         * Closes down in a fixed order: the service connection is detached, the service is
         * unbound, and the executor is shut down. Exceptions are logged, not rethrown, and the
         * finally block sets field a to 3 even when a step throws.
         */
        public final void endConnection() {
            com.android.billingclient.api.a_2 client = billingClient;
            com.android.billingclient.api.BillingClientImpl clientImpl = (com.android.billingclient.api.BillingClientImpl) client;
            try {
                clientImpl.d.j();
                if (clientImpl.g != null) {
                    BillingServiceConnection connection = clientImpl.g;
                    // Both fields change under the connection's lock, so code synchronizing on it
                    // sees the cleared listener and the disconnected flag together.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                if (clientImpl.g != null && clientImpl.f != null) {
                    BillingLog.logInfo("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executor = clientImpl.t;
                // Setting the field to null afterwards makes a repeated endConnection skip this
                // block.
                if (executor != null) {
                    executor.shutdownNow();
                    clientImpl.t = null;
                }
            } catch (Exception e) {
                String error = String.valueOf(e);
                // 48 is the length of the message prefix below, so the builder is sized exactly; a
                // 20-character error string gives a capacity of 68.
                int capacity = error.length() + 48;
                BillingLog.logWarning("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ").append(error)
                        .toString());
            } finally {
                clientImpl.a = 3;
            }
        }

        public final void savePremiumStatus(Activity activity, boolean isPremium, String sku) {
            // Mode 0 is MODE_PRIVATE. Both values go through one editor, and apply writes
            // asynchronously, so the method returns before the data reaches disk.
            SharedPreferences.Editor edit = activity.getSharedPreferences("sp_premium_status", 0).edit();
            edit.putBoolean("is_premium", isPremium);
            edit.putString("sku", sku);
            edit.apply();
        }

        public final void handlePurchase(final Activity activity, Purchase purchase) {
            // Maps the raw purchaseState: 4 becomes 2, and any other value becomes 1, including a
            // missing key, which defaults to 1. A raw 0 gives 1 and continues to signature
            // verification, while a raw 4 gives 2 and drops to the else branch that clears
            // premium.
            int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            if (purchaseState == 1) {
                String originalJson = purchase.a;
                String signature = purchase.b;
                boolean isPurchaseValid = false;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    String license = activity.getString(R.string.app_play_billing_license);
                    // Only a true result from checking the original JSON and signature against the
                    // license string grants premium; otherwise premium is cleared and an error
                    // message is shown.
                    isPurchaseValid = SignatureVerifier.verifyPurchase(license, originalJson, signature);
                } catch (IOException ignored) {
                }
                if (isPurchaseValid) {
                    ArrayList<String> skuList = new ArrayList<>();
                    // Reads every id from the "productIds" array when present, otherwise the
                    // single "productId"; only the first collected id is saved.
                    if (purchase.c.has("productIds")) {
                        JSONArray jsonSkuList = purchase.c.optJSONArray("productIds");
                        if (jsonSkuList != null) {
                            int i = 0;
                            while (i < jsonSkuList.length()) {
                                skuList.add(jsonSkuList.optString(i));
                                i++;
                            }
                        }
                    } else if (purchase.c.has("productId")) {
                        skuList.add(purchase.c.optString("productId"));
                    }

                    Object sku2 = skuList.get(0);
                    savePremiumStatus(activity, true, ((String) sku2));
                    // A missing "acknowledged" key defaults to true, so acknowledgement is
                    // attempted only when the JSON says false. Premium is already saved above, so
                    // an acknowledgement failure does not undo it.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        // Prefers the "token" field and falls back to "purchaseToken" when it is
                        // absent.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeRequest acknowledgePurchaseParams = new AcknowledgeRequest();
                        acknowledgePurchaseParams.purchaseToken = purchaseToken;

                        com.android.billingclient.api.a_2 client = billingClient;
                        PurchaseListener listener = new PurchaseListener(activity, 2);
                        com.android.billingclient.api.BillingClientImpl clientImpl = (com.android.billingclient.api.BillingClientImpl) client;
                        ResponseResult result;
                        // The checks run in order: NOT_READY when a() is false,
                        // INVALID_PURCHASE_TOKEN for an empty token, and NOT_SUPPORTED when m is
                        // false. Each of these goes straight to onAcknowledged.
                        if (!clientImpl.a()) {
                            result = ResponseResults.NOT_READY;
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                            BillingLog.logWarning("BillingClient", "Please provide a valid purchase token.");
                            result = ResponseResults.INVALID_PURCHASE_TOKEN;
                        } else if (!clientImpl.m) {
                            result = ResponseResults.NOT_SUPPORTED;
                        } else {
                            // A scheduled acknowledgement reports its own result to the listener.
                            if ((Future) clientImpl.f(new AcknowledgeTask(clientImpl, acknowledgePurchaseParams, listener),
                                    30000L, new TimeoutTask(listener), clientImpl.c()) != null) {
                                return;
                            }
                            result = clientImpl.e();
                        }
                        listener.onAcknowledged(result);
                    }
                } else {
                    savePremiumStatus(activity, false, "null");
                    String message = activity.getString(R.string.subscribe_message_error_invalid);
                    // runOnUiThread puts the message display on the UI thread, whichever thread
                    // handlePurchase runs on.
                    activity.runOnUiThread(new ShowMessageTask(activity, message));
                }
            } else {
                savePremiumStatus(activity, false, "null");
            }
        }
    }
}
