/*
 * Click handler whose behaviour is picked by the action code given at construction. Action 0
 * builds a non-cancelable premium warning dialog that reuses the shared banner ad, and wires yes
 * to SheetActionListener and no to DialogDismissListener. Action 1 closes PremiumManager.dialog
 * and opens the store's subscriptions page. Any other value swaps PremiumManager.dialog's content
 * for a loading view and queries subscription details. Action 1 and the default both dereference
 * PremiumManager.dialog, so it must already be set, as SheetActionListener does.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.renlanex.tasbih.R;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int action;

    public final Activity context;

    public PremiumDialogClickListener(@NonNull Activity context,
                                int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(View v){switch(this.action){
        case 0:
            final Activity context = this.context;

            View dialogV = View.inflate(context, R.layout.view_dialog_general, null);
            // declare all the views in this dialog
            final MaterialTextView titleText = dialogV.findViewById(R.id.dialog_title);
            final MaterialTextView messageText = dialogV.findViewById(R.id.dialog_message);
            // banner ad container
            final FrameLayout bannerLayout = dialogV.findViewById(R.id.dialog_banner_ad);
            // is reused banner ad not null?
            if (AdManager.dialogBannerAd != null) {
                // clear previous banner ad (if exists)
                bannerLayout.removeAllViews();
                // addView needs the shared banner to have no parent, which only holds if the
                // container that held it before was emptied, as SheetActionListener does on yes.
                bannerLayout.addView(AdManager.dialogBannerAd);
            }

            // initialize the alert dialog
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setView(dialogV);
            // Not cancelable, so back presses and outside touches do not close it; the buttons set
            // below are the way out.
            builder.setCancelable(false);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();

            // dialog buttons
            final Button positiveBtn = dialogV.findViewById(R.id.dialog_btn_positive);
            final Button negativeBtn = dialogV.findViewById(R.id.dialog_btn_negative);
            titleText.setText(context.getString(R.string.premium_warning_dialog_title));
            messageText.setText(context.getString(R.string.premium_warning_dialog_message));
            positiveBtn.setText(context.getString(R.string.btn_yes));
            negativeBtn.setText(context.getString(R.string.btn_no));

            // yes opens the subscription sheet, no closes the dialog
            positiveBtn.setOnClickListener(new SheetActionListener(bannerLayout, dialog, context));
            negativeBtn.setOnClickListener(new DialogDismissListener(bannerLayout, dialog, 2));
            break;
        case 1:
            final Activity activity = this.context;
            PremiumManager.dialog.dismiss();
           // Dismisses the subscription sheet first, then hands the store's subscriptions page to
           // any app that can view the link.
           activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                   "http://play.google.com/store/account/subscriptions")));
            break;
        default:
            final Activity c = this.context;
            View loadingDV = View.inflate(c, R.layout.view_dialog_loading, null);
            // Replaces the sheet's current content in place with the loading layout while the
            // subscription details are fetched.
            PremiumManager.dialog.setContentView(loadingDV);
            PremiumManager.Companion.querySkuDetails(c);
            break;
    }}
}
