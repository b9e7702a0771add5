package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.tasbih.BacaanDzikirActivity;
import com.renlanex.tasbih.DoaDzikirActivity;
import com.renlanex.tasbih.DoaHarianActivity;
import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;
import com.renlanex.tasbih.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Main menu click handler. Mode 0 opens BacaanDzikirActivity, 1 opens DoaDzikirActivity with the
 * after-dzikir prayers, 2 opens DoaHarianActivity, and any other value opens SettingsActivity.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog sheet;
    public final MainActivity activity;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                BottomSheetDialog appDialog = sheet;
                Activity activity = this.activity;
                int i = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The sheet is dismissed before navigating in every branch.
                appDialog.dismiss();
                Intent intent = new Intent(activity, BacaanDzikirActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. If the target activity is already in the
                // task, the activities above it are finished instead of a second copy being
                // stacked on top.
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
                // Same screen as MainSheetClickListener mode 1, but with a different title and
                // file_name.
                intent2.putExtra("title", activity2.getString(R.string.doa_dzikir_toolbar_title));
                intent2.putExtra("file_name", "doa_setelah_dzikir");
                intent2.setFlags(67108864);
                activity2.startActivity(intent2);
                return;
            }
            case 2: {
                BottomSheetDialog appDialog3 = sheet;
                Activity activity3 = this.activity;
                int i3 = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog3, "$sheetDialog");
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                appDialog3.dismiss();
                Intent intent3 = new Intent(activity3, DoaHarianActivity.class);
                intent3.setFlags(67108864);
                activity3.startActivity(intent3);
                return;
            }
            default: {
                BottomSheetDialog appDialog4 = sheet;
                Activity activity4 = this.activity;
                int i4 = MainActivity.zeroValue;
                Intrinsics.checkNotNullParameter(appDialog4, "$sheetDialog");
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                appDialog4.dismiss();
                Intent intent4 = new Intent(activity4, SettingsActivity.class);
                intent4.setFlags(67108864);
                activity4.startActivity(intent4);
                return;
            }
        }
    }

    public MainMenuClickListener(BottomSheetDialog sheet, MainActivity mainActivity, int i) {
        this.mode = i;
        this.sheet = sheet;
        this.activity = mainActivity;
    }
}
