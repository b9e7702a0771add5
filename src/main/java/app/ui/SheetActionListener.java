/*
 * One click handler for two actions, selected by which constructor ran. Type 0 confirms a color
 * choice: it closes the picker sheet and saves the color through ColorSaveCallback, either after
 * an interstitial ad or directly. Type 1 answers yes on the premium warning: it closes that
 * dialog, opens a loading sheet in PremiumManager.dialog and starts a billing connection whose
 * result goes to SubscribeResultListener.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;

public final class SheetActionListener implements View.OnClickListener {
    public final int type;

    /**
     * Typed as Object so both modes share the fields; each constructor sets type together with
     * them, so the casts in onClick always match what was stored.
     */
    public final Object target;
    public final Object host;
    public final Object payload;

    public SheetActionListener(@NonNull com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog,
                               @NonNull MainActivity activity,
                               @NonNull kotlin.jvm.internal.Ref.IntRef newColor) {
        this.type = 0;
        this.target = bottomSheetDialog;
        this.host = activity;
        this.payload = newColor;
    }
    public SheetActionListener(@NonNull FrameLayout bannerLayout,
                               @NonNull androidx.appcompat.app.AlertDialog dialog,
                               @NonNull Activity context) {
        this.type = 1;
        this.target = bannerLayout;
        this.host = dialog;
        this.payload = context;
    }
    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                final com.google.android.material.bottomsheet.BottomSheetDialog
                        bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                final MainActivity activity = (MainActivity) this.host;
                final kotlin.jvm.internal.Ref.IntRef newColor = (kotlin.jvm.internal.Ref.IntRef) this.payload;
                bottomSheetDialog.dismiss();

                // the ad callback saves the color; it runs at once when no interstitial ad is loaded
                AdManager.callback = new ColorSaveCallback(activity, newColor);
                if (AdManager.interstitialAd != null) {
                    // show() takes the activity as host; the color is then saved only when the ad
                    // flow finishes and calls back.
                    AdManager.interstitialAd.show(activity);
                } else {
                    if (AdManager.callback != null) {
                        AdManager.callback.onComplete();
                    }
                }
                break;
            case 1:
                // Emptying the container detaches the shared AdManager.dialogBannerAd. A view can have
                // only one parent, and PremiumDialogClickListener adds that same view to the next
                // dialog's container.
                final FrameLayout bannerLayout = (FrameLayout) this.target;
                final androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) this.host;
                final Activity context = (Activity) this.payload;
                // clear previous banner ad (if any)
                bannerLayout.removeAllViews();
                dialog.dismiss();

                View loadingV = View.inflate(context, R.layout.view_dialog_loading, null);
                // The new sheet replaces whatever PremiumManager.dialog held;
                // PremiumDialogClickListener later dismisses it or swaps its content through this
                // shared field.
                PremiumManager.dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(
                        context);
                PremiumManager.dialog.setDismissWithAnimation(true);
                PremiumManager.dialog.setContentView(loadingV);
                PremiumManager.dialog.show();

                // A fresh billing client replaces any earlier one in PremiumManager.billingClient,
                // with this PurchaseListener receiving purchase updates; startConnection is
                // asynchronous and reports the setup result to SubscribeResultListener.
                final PurchaseListener listener = new PurchaseListener(context, 1);
                PremiumManager.billingClient = new com.android.billingclient.api.BillingClientImpl(null,
                        true, context, listener);
                PremiumManager.billingClient.startConnection(new SubscribeResultListener(context));
                break;
        }
    }
}
