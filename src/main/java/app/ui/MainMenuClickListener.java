/*
 * Click listener for the main menu bottom sheet. The mode picks which screen to open. Each branch
 * dismisses the sheet and then starts the activity with FLAG_ACTIVITY_CLEAR_TOP. Modes 0 to 2 open
 * the dzikir readings, the after-dzikir prayers and the daily prayers, and any other value opens
 * settings.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.tasbih.BacaanDzikirActivity;
import com.renlanex.tasbih.DoaDzikirActivity;
import com.renlanex.tasbih.DoaHarianActivity;
import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;
import com.renlanex.tasbih.SettingsActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 falls to the settings branch.
     */
    public final int mode;
    public final BottomSheetDialog sheet;
    public final MainActivity activity;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Dismissed before launching, so the sheet is gone when the user comes back to
                // this activity.
                sheet.dismiss();
                Intent intent = new Intent(activity, BacaanDzikirActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the
                // task, the activities above it are finished instead of a second copy being
                // stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                sheet.dismiss();
                Intent intent = new Intent(activity, DoaDzikirActivity.class);
                // DoaDzikirActivity shows different content depending on the title and file_name
                // extras; the other sheet's mode 1 opens it with another pair.
                intent.putExtra("title", activity.getString(R.string.doa_dzikir_toolbar_title));
                intent.putExtra("file_name", "doa_setelah_dzikir");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                sheet.dismiss();
                Intent intent = new Intent(activity, DoaHarianActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            default: {
                sheet.dismiss();
                Intent intent = new Intent(activity, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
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
