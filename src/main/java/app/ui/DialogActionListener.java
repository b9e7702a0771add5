/*
 * Handles a click on one of several dialog buttons tied to MainActivity, and the action code fixed
 * at construction picks what it does. Each branch empties the container and dismisses the dialog.
 * They differ in what follows: leave the app with a one-time review link, leave only when not yet
 * reviewed, reset the counter and total, open BacaanDzikirActivity, or redisplay the current
 * dzikr.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.renlanex.tasbih.BacaanDzikirActivity;
import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;

public final class DialogActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public final androidx.appcompat.app.AlertDialog dialog;

    public final FrameLayout container;

    /**
     * Selects the branch in onClick. Values 0 to 3 each have a case, and any other value, such as
     * 4 or -1, takes the default branch.
     */
    public final int action;

    /* --- Constructors ---*/

    public DialogActionListener(FrameLayout container, androidx.appcompat.app.AlertDialog dialog, MainActivity mainActivity, int i) {
        this.action = i;
        this.container = container;
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    /**
     * Gives the same result as the other constructor; only the parameter order differs.
     */
    public DialogActionListener(MainActivity mainActivity, FrameLayout container, androidx.appcompat.app.AlertDialog dialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FrameLayout container = this.container;
                androidx.appcompat.app.AlertDialog dialog = this.dialog;
                MainActivity activity = this.activity;
                container.removeAllViews();
                dialog.dismiss();
                // The already_reviewed flag is stored as soon as the link is launched, not after
                // any review is left. finish runs whether or not this block executes.
                if (!activity.getIsAlreadyReviewed()) {
                    SharedPreferences sharedPref = activity.getSharedPreferences("sp_reviewed",
                            Context.MODE_PRIVATE);
                    sharedPref.edit().putBoolean("already_reviewed", true).apply();
                    Intent reviewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(activity.getString(R.string.app_url_playstore)));
                    activity.startActivity(reviewIntent);
                }
                activity.finish();
                return;
            case 1:
                FrameLayout container2 = this.container;
                androidx.appcompat.app.AlertDialog dialog2 = this.dialog;
                MainActivity activity2 = this.activity;
                container2.removeAllViews();
                dialog2.dismiss();
                // The activity closes only when no review is recorded; once reviewed, only the
                // dialog closes and the activity stays open.
                if (!activity2.getIsAlreadyReviewed()) {
                    activity2.finish();
                    return;
                }
                return;
            case 2:
                MainActivity activity3 = this.activity;
                FrameLayout container3 = this.container;
                androidx.appcompat.app.AlertDialog dialog3 = this.dialog;
                activity3.setCounter(0);
                activity3.setTotal(0);
                container3.removeAllViews();
                dialog3.dismiss();
                return;
            case 3:
                FrameLayout container4 = this.container;
                androidx.appcompat.app.AlertDialog dialog4 = this.dialog;
                MainActivity activity4 = this.activity;
                container4.removeAllViews();
                dialog4.dismiss();
                Intent intent = new Intent(activity4, BacaanDzikirActivity.class);
                intent.putExtra("from_dialog", true);
                // If a BacaanDzikirActivity is already in the task, CLEAR_TOP closes the
                // activities above it rather than stacking another on top. The from_dialog extra
                // is set to true for the target to read.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity4.startActivity(intent);
                return;
            default:
                MainActivity activity5 = this.activity;
                FrameLayout container5 = this.container;
                androidx.appcompat.app.AlertDialog dialog5 = this.dialog;
                // In the default branch the activity's current dzikr is handed back to showDzikr
                // before the dialog is torn down.
                activity5.showDzikr(activity5.getDzikr());
                container5.removeAllViews();
                dialog5.dismiss();
                return;
        }
    }
}
