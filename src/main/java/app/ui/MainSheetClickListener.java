package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.renlanex.tasbih.AboutActivity;
import com.renlanex.tasbih.DoaDzikirActivity;
import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the main screen's bottom sheets, with the action chosen by mode. The
 * three-argument constructor sets modes 0–3, and the two-argument constructor sets 4. Any value
 * other than 0–3 runs the default branch.
 */
public final class MainSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog sheet;
    public final MainActivity activity;
    @Override
    public final  void onClick(View v) {
        Dialog dialog;
        switch (mode) {
            case 0: {
                BottomSheetDialog appDialog = sheet;
                Activity activity = this.activity;
                int i = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every navigating branch dismisses the sheet before starting the next screen, so
                // the sheet is not still open when the user comes back.
                appDialog.dismiss();
                Intent intent = new Intent(activity, AboutActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(67108864);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                BottomSheetDialog appDialog2 = sheet;
                Activity activity2 = this.activity;
                int i2 = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog2, "$sheetDialog");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                appDialog2.dismiss();
                Intent intent2 = new Intent(activity2, DoaDzikirActivity.class);
                // DoaDzikirActivity is opened with a title and a file_name extra.
                // MainMenuClickListener mode 1 opens the same screen with a different pair.
                intent2.putExtra("title", activity2.getString(R.string.dzikir_shalat_toolbar_title));
                intent2.putExtra("file_name", "dzikir_setelah_shalat");
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, the same flag as in the About branch.
                intent2.setFlags(67108864);
                activity2.startActivity(intent2);
                return;
            }
            case 2: {
                BottomSheetDialog appDialog3 = sheet;
                MainActivity activity3 = activity;
                int i3 = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog3, "$sheetDialog");
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                appDialog3.dismiss();
                View view1 = View.inflate(activity3, R.layout.view_dialog_change_tasbih_color, null);
                ColorPickerView pickerView = view1.findViewById(R.id.dialog_tasbih_color_picker);
                BrightnessSlideBar slideBar = view1.findViewById(R.id.dialog_tasbih_color_slider);
                Button button = (MaterialButton) view1.findViewById(R.id.dialog_btn_positive);
                Button button2 = (MaterialButton) view1.findViewById(R.id.dialog_btn_negative);
                // The picker starts at the stored tasbih color.
                pickerView.setInitialColor(activity3.getTasbihColor());
                // Attach the brightness slider and the picker to each other
                pickerView.attachBrightnessSlider(slideBar);
                BottomSheetDialog sheet2 = new BottomSheetDialog(activity3);
                sheet2.setContentView(view1);
                sheet2.setDismissWithAnimation(true);
                // Back presses and outside touches are both ignored, so the sheet closes only
                // through the positive or negative button below.
                sheet2.setCancelable(false);
                sheet2.setCanceledOnTouchOutside(false);
                Window window = sheet2.getWindow();
                Intrinsics.checkNotNull(window);
                // A light 0.15 dim keeps the main screen visible, including the tasbih images that
                // are handed to the color listener.
                window.setDimAmount(0.15f);
                sheet2.show();
                // One ColorHolder is shared by the picker listener and the save button. It starts
                // at the stored color, so saving without moving the picker keeps that color.
                kotlin.jvm.internal.Ref.IntRef viewHolder = new kotlin.jvm.internal.Ref.IntRef();
                viewHolder.element = activity3.getTasbihColor();
                ImageView imageView1 = activity3.findViewById(R.id.main_iv_tasbih);
                ImageView imageView2 = activity3.findViewById(R.id.main_iv_tasbih_logo);
                pickerView.setColorListener(new ColorSelectListener(viewHolder, imageView1, imageView2));
                button.setOnClickListener(new SheetActionListener(sheet2, activity3, viewHolder));
                // Cancel reuses this class in mode 4, which re-tints the tasbih icons with the
                // stored color and then closes the sheet.
                button2.setOnClickListener(new MainSheetClickListener(activity3, sheet2));
                return;
            }
            case 3: {
                BottomSheetDialog appDialog4 = sheet;
                MainActivity mainActivity = activity;
                int i4 = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog4, "$sheetDialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                appDialog4.dismiss();
                View loadingView = View.inflate(mainActivity, R.layout.view_dialog_loading, null);
                BottomSheetDialog loadingSheet = new BottomSheetDialog(mainActivity);
                // The loading sheet is stored in the static PremiumManager.dialog and is read back
                // from that field before it is shown.
                PremiumManager.dialog = loadingSheet;
                loadingSheet.setDismissWithAnimation(true);
                loadingSheet.setContentView(loadingView);
                dialog = PremiumManager.dialog;
                // The field was assigned just above on this thread; this branch covers it being
                // null.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
                dialog.show();
                PurchaseListener purchaseListener = new PurchaseListener(mainActivity, 1);
                com.android.billingclient.api.BillingClientImpl billingClient = new com.android.billingclient.api.BillingClientImpl(null, true, mainActivity, purchaseListener);
                // The billing client is kept in PremiumManager.billingClient before it is started
                // with SubscribeResultListener.
                PremiumManager.billingClient = billingClient;
                billingClient.startConnection(new SubscribeResultListener(mainActivity));
                return;
            }
            default: {
                MainActivity activity4 = activity;
                BottomSheetDialog appDialog5 = sheet;
                int i5 = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                Intrinsics.checkNotNullParameter(appDialog5, "$bottomSheetDialog");
                activity4.tintTasbihIcons(activity4.getTasbihColor());
                appDialog5.dismiss();
                return;
            }
        }
    }

    public MainSheetClickListener(BottomSheetDialog sheet, MainActivity mainActivity, int i) {
        this.mode = i;
        this.sheet = sheet;
        this.activity = mainActivity;
    }

    /**
     * Always mode 4, the default branch, which is used for the color sheet's cancel button.
     */
    public MainSheetClickListener(MainActivity activity, BottomSheetDialog sheet) {
        this.mode = 4;
        this.activity = activity;
        this.sheet = sheet;
    }
}
