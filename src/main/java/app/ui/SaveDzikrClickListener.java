/*
 * Save button of the dzikr chooser dialog: it takes the label of the chosen radio button, persists
 * it as the dzikr, refreshes the main screen's display, and closes the dialog after emptying its
 * banner container.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renlanex.tasbih.MainActivity;

public final class SaveDzikrClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final kotlin.jvm.internal.Ref.ObjectRef selectedDzikir;
    public final FrameLayout container;
    public final androidx.appcompat.app.AlertDialog dialog;

    public SaveDzikrClickListener(@NonNull MainActivity activity,
                                  @NonNull kotlin.jvm.internal.Ref.ObjectRef selectedDzikir,
                                  @NonNull FrameLayout bannerLayout,
                                  @NonNull androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.selectedDzikir = selectedDzikir;
        this.container = bannerLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final MainActivity activity = this.activity;
        final kotlin.jvm.internal.Ref.ObjectRef selectedDzikir = this.selectedDzikir;
        final androidx.appcompat.app.AppCompatDialog dialog = this.dialog;

        // Needs a radio button to be checked: selectedDzikir.element is the one checked when the
        // dialog opened (DialogClickListener2), else the one DzikirRadioListener saw checked.
        final String text = ((com.google.android.material.radiobutton.MaterialRadioButton) selectedDzikir.element).getText().toString();
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after this already sees the new text.
        activity.getSharedPreferences("sp_tasbih", Context.MODE_PRIVATE)
                .edit().putString("dzikr", text)
                .apply();
        activity.showDzikr(activity.getDzikr());
        activity.showDzikr(activity.getDzikr());

        // Emptying the container detaches the ad view it holds, so that view can be added to
        // another dialog later.
        container.removeAllViews();
        dialog.dismiss();
    }
}
