/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingServiceConnection;
import billing.ResponseResult;
import billing.ResponseResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * The billing client. There is no store on this machine: by default a connection reports code 3,
 * billing unavailable. Only a test's own call may set {@link #connectResponse} to 0, fill
 * {@link #skuDetails} with what the store lists or {@link #purchases} with what it hands back.
 * No purchase is ever made: the billing flow answers that nothing was bought.
 */
public class BillingClientImpl extends a_2 {
    /** Set only by a test: the response code a connection gets. */
    public static int connectResponse = 3;
    /** Filled only by a test: the SKUs the store lists. */
    public static final List<SkuDetails> skuDetails = Collections.synchronizedList(new ArrayList<SkuDetails>());
    /** Filled only by a test: the purchases the store hands back. */
    public static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<Purchase>());

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Delivers purchase updates to the app's listener. */
    public final PurchasesReceiver d;
    public final Context e;
    /** The connected service; null when not connected. */
    public Object f;
    public BillingServiceConnection g;
    /** Whether acknowledging purchases is supported by the connected service. */
    public boolean m;
    public ExecutorService t;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
                             PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.d = new PurchasesReceiver(listener);
    }

    /** Whether the client is connected. */
    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    /** The handler that answers are posted on. */
    public Handler c() {
        return handler;
    }

    /** The answer for work that could not be scheduled. */
    public ResponseResult e() {
        return a == 0 || a == 3 ? ResponseResults.NOT_READY : ResponseResults.ERROR;
    }

    /**
     * Runs a task in the background; if it has not finished within the timeout, it is cancelled
     * and onTimeout runs on the handler. Null when the task could not be scheduled.
     */
    public <T> Future<T> f(Callable<T> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        if (t == null) {
            t = Executors.newSingleThreadExecutor();
        }
        final Future<T> future;
        try {
            future = t.submit(task);
        } catch (RejectedExecutionException rejected) {
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    @Override
    public void startConnection(final b2.b_2 listener) {
        if (a()) {
            listener.a(ResponseResults.OK);
            return;
        }
        a = 1;
        g = new BillingServiceConnection(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (a != 1) {
                    return;
                }
                // The reply comes only from connectResponse, posted to the main-thread handler.
                // The Play client instead binds to Google Play's billing service and reports what
                // that service answers.
                if (connectResponse == 0) {
                    a = 2;
                    f = new Object();
                    m = true;
                    listener.a(ResponseResults.OK);
                } else {
                    a = 0;
                    g = null;
                    listener.a(new ResponseResult(connectResponse, "Billing setup failed."));
                }
            }
        });
    }

    @Override
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (!a()) {
            d.deliver(ResponseResults.NOT_READY, null);
            return;
        }
        // No purchase screen is shown: a connected client always reports USER_CANCELED with no
        // purchases, while the Play client opens Google Play's purchase flow for the SKU.
        d.deliver(ResponseResults.USER_CANCELED, null);
    }

    /** Hands purchase updates to the app's listener until {@link #j()} unregisters it. */
    public final class PurchasesReceiver {
        private PurchasesUpdatedListener listener;

        PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        void deliver(final ResponseResult result, final List<Purchase> list) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPurchasesUpdated(result, list);
                    }
                }
            });
        }

        public void j() {
            listener = null;
        }
    }
}
