/*
 * Click listener for a second main-screen sheet and for the tasbih color sheet it opens, with mode
 * choosing the action. Modes 0 and 1 open the about screen and the after-prayer dzikir list. Mode
 * 2 swaps the sheet for a color picker whose value is kept in a shared int holder. Mode 3 shows a
 * loading sheet and starts a billing connection, storing both in PremiumManager's static fields.
 * Mode 4, from the two-argument constructor, is the picker's cancel button.
 */
package app.ui;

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

public final class MainSheetClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 come from the three-argument constructor; the default branch runs for 4 and
     * for any other value.
     */
    public final int mode;
    public final BottomSheetDialog sheet;
    public final MainActivity activity;
    @Override
    public final  void onClick(View v) {
        Dialog dialog;
        switch (mode) {
            case 0: {
                sheet.dismiss();
                Intent intent = new Intent(activity, AboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                sheet.dismiss();
                Intent intent = new Intent(activity, DoaDzikirActivity.class);
                intent.putExtra("title", activity.getString(R.string.dzikir_shalat_toolbar_title));
                // Same activity as the menu's after-dzikir prayers, differing only in the title
                // and file_name extras.
                intent.putExtra("file_name", "dzikir_setelah_shalat");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                sheet.dismiss();
                View colorView = View.inflate(activity, R.layout.view_dialog_change_tasbih_color, null);
                ColorPickerView pickerView = colorView.findViewById(R.id.dialog_tasbih_color_picker);
                BrightnessSlideBar slideBar = colorView.findViewById(R.id.dialog_tasbih_color_slider);
                Button btnSave = (MaterialButton) colorView.findViewById(R.id.dialog_btn_positive);
                Button btnCancel = (MaterialButton) colorView.findViewById(R.id.dialog_btn_negative);
                // The picker opens on the stored color, so saving without moving it keeps the same
                // value.
                pickerView.setInitialColor(activity.getTasbihColor());
                // Attach the brightness slider and the picker to each other
                pickerView.attachBrightnessSlider(slideBar);
                BottomSheetDialog colorSheet = new BottomSheetDialog(activity);
                colorSheet.setContentView(colorView);
                colorSheet.setDismissWithAnimation(true);
                // Neither back nor an outside tap closes it, leaving the save and cancel buttons
                // as the way out.
                colorSheet.setCancelable(false);
                colorSheet.setCanceledOnTouchOutside(false);
                Window window = colorSheet.getWindow();
                // getWindow can return null; checkNotNull throws a NullPointerException here
                // rather than on the next call.
                Intrinsics.checkNotNull(window);
                // 0.15 on the 0-to-1 dim scale is a light shade, so the screen behind stays
                // visible.
                window.setDimAmount(0.15f);
                colorSheet.show();
                // Starts at the stored color and is handed as one shared object to both the color
                // listener and the save listener.
                kotlin.jvm.internal.Ref.IntRef colorHolder = new kotlin.jvm.internal.Ref.IntRef();
                colorHolder.element = activity.getTasbihColor();
                ImageView imageView1 = activity.findViewById(R.id.main_iv_tasbih);
                ImageView imageView2 = activity.findViewById(R.id.main_iv_tasbih_logo);
                pickerView.setColorListener(new ColorSelectListener(colorHolder, imageView1, imageView2));
                btnSave.setOnClickListener(new SheetActionListener(colorSheet, activity, colorHolder));
                // Cancel reuses this class in mode 4, with colorSheet as the sheet it dismisses.
                btnCancel.setOnClickListener(new MainSheetClickListener(activity, colorSheet));
                return;
            }
            case 3: {
                sheet.dismiss();
                View loadingView = View.inflate(activity, R.layout.view_dialog_loading, null);
                BottomSheetDialog loadingSheet = new BottomSheetDialog(activity);
                // Stored in a public static field, so other code can reach the loading sheet
                // later.
                PremiumManager.dialog = loadingSheet;
                loadingSheet.setDismissWithAnimation(true);
                loadingSheet.setContentView(loadingView);
                dialog = PremiumManager.dialog;
                // The intrinsic throws UninitializedPropertyAccessException if the field is null,
                // so the throw after it is not reached.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
                dialog.show();
                PurchaseListener purchaseListener = new PurchaseListener(activity, 1);
                com.android.billingclient.api.BillingClientImpl billingClient = new com.android.billingclient.api.BillingClientImpl(null, true, activity, purchaseListener);
                // Kept in PremiumManager.billingClient as shared state, then connected with a
                // listener that receives the activity.
                PremiumManager.billingClient = billingClient;
                billingClient.startConnection(new SubscribeResultListener(activity));
                return;
            }
            default: {
                // Re-tints the tasbih icons with the stored color, so they show the saved color
                // again whatever tint was applied while picking. Then it closes the color sheet.
                activity.tintTasbihIcons(activity.getTasbihColor());
                sheet.dismiss();
                return;
            }
        }
    }

    public MainSheetClickListener(BottomSheetDialog sheet, MainActivity activity, int i) {
        this.mode = i;
        this.sheet = sheet;
        this.activity = activity;
    }

    public MainSheetClickListener(MainActivity activity, BottomSheetDialog sheet) {
        this.mode = 4;
        this.activity = activity;
        this.sheet = sheet;
    }
}
