/*
 * Routes Play Billing and in-app update callbacks for one activity back into PremiumManager,
 * AppUpdates and the UI, and posts anything that touches views or toasts with runOnUiThread.
 * Purchases from the update callback and from the resume query both go one by one to
 * handlePurchase. SKU details build the subscription sheet inside the shared
 * PremiumManager.dialog, and that sheet registers this object so that its dismissal ends the
 * billing connection.
 */
package app.ui;

import android.app.Activity;
import android.content.IntentSender;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.ResponseResult;

import com.android.billingclient.api.AcknowledgeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.renlanex.tasbih.R;

import java.util.List;

import kotlin.jvm.internal.Ref;

import message.ShowMessageTask;

/**
 * Billing and update callbacks, by mode: 1 purchases updated, 2 purchase acknowledged, 3 SKU
 * details loaded (fills the subscription sheet), 4 purchases queried at resume, 5 update info.
 */
public final class PurchaseListener implements PurchasesUpdatedListener, AcknowledgeResponseListener,
        SkuDetailsResponseListener, PurchasesResponseListener, OnSuccessListener<AppUpdateInfo>,
        PremiumManager.OnDismissListener {
    public final Activity activity;
    public final int mode;

    public PurchaseListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPurchasesUpdated(ResponseResult result, List<Purchase> purchases) {
        // Purchases are passed on only when result.a is zero and the list is not null. A zero
        // result with a null list does nothing, and any non-zero result shows the generic error
        // toast.
        if (result.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                PremiumManager.Companion.handlePurchase(this.activity, purchase);
            }
        } else if (result.a != 0) {
            this.activity.runOnUiThread(new ShowMessageTask(this.activity, this.activity.getString(R.string.message_error)));
        }
    }

    @Override
    public void onAcknowledged(ResponseResult result) {
        // Either outcome gives feedback: a result.a of 0 picks the success text, and anything else
        // picks the error text.
        int message = result.a == 0 ? R.string.message_success : R.string.message_error;
        this.activity.runOnUiThread(new ShowMessageTask(this.activity, this.activity.getString(message)));
    }

    @Override
    public void onSkuDetailsLoaded(final ResponseResult result, final List<SkuDetails> skuDetails) {
        final Activity activity = this.activity;
        final PurchaseListener dismissListener = this;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-zero result, a null list and an empty list all take the error branch, so
                // the sheet never shows an empty list with a subscribe button.
                if (result.a == 0 && skuDetails != null && !skuDetails.isEmpty()) {
                    View view = View.inflate(activity, R.layout.view_dialog_subscribe, null);
                    RecyclerView recyclerView = view.findViewById(R.id.dialog_subscribe_recycler_view);
                    MaterialButton btnSubscribe = view.findViewById(R.id.dialog_subscribe_btn_subscribe);
                    SubscriptionAdapter adapter = new SubscriptionAdapter(activity, skuDetails);
                    // Ref.ObjectRef starts with element null and is shared with the selection
                    // listener. The subscribe click reads element at tap time, so the flow is
                    // launched with whatever is held there then.
                    final Ref.ObjectRef<SkuDetails> selectedSku = new Ref.ObjectRef<>();
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(adapter);
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView,
                            new SkuSelectionListener(adapter, btnSubscribe, selectedSku, skuDetails)));
                    btnSubscribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PremiumManager.billingClient.launchBillingFlow(activity, selectedSku.element);
                        }
                    });
                    view.findViewById(R.id.dialog_subscribe_btn_close).setOnClickListener(SubscribeDismissListener.instance);
                    view.findViewById(R.id.dialog_subscribe_btn_manage).setOnClickListener(new PremiumDialogClickListener(activity, 1));
                    // From here on PremiumManager holds this instance, whose onDismissed ends the
                    // billing connection.
                    PremiumManager.listener = dismissListener;
                    PremiumManager.dialog.setContentView(view);
                } else {
                    // On failure the sheet shows a retry through PremiumDialogClickListener mode 2
                    // instead of the list.
                    View view = View.inflate(activity, R.layout.view_dialog_subscribe_error, null);
                    view.findViewById(R.id.dialog_subscribe_btn_retry).setOnClickListener(new PremiumDialogClickListener(activity, 2));
                    view.findViewById(R.id.dialog_subscribe_btn_close).setOnClickListener(BottomSheetDismissListener.instance);
                    PremiumManager.dialog.setContentView(view);
                }
            }
        });
    }

    @Override
    public void d(ResponseResult result, List<Purchase> purchases) {
        // A non-zero result.a leaves the stored status untouched.
        if (result.a != 0) {
            return;
        }
        // An empty list calls savePremiumStatus with false, and the loop then has nothing to do.
        // Any purchase that is found goes to handlePurchase instead.
        if (purchases.isEmpty()) {
            PremiumManager.Companion.savePremiumStatus(this.activity, false, "null");
        }
        for (Purchase purchase : purchases) {
            PremiumManager.Companion.handlePurchase(this.activity, purchase);
        }
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // An update must be available and the flexible type must be allowed, or no flow is
        // started. The 100 passed below is the request code the activity's result callback
        // receives.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                AppUpdates.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this.activity, 100);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is only logged, so the app carries on without the update
                // prompt.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDismissed() {
        PremiumManager.Companion.endConnection();
    }
}
