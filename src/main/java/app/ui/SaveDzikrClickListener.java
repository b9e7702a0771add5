package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renlanex.tasbih.MainActivity;

/**
 * Saves the checked dzikr text to sp_tasbih, refreshes the shown dzikr from preferences, and
 * closes the dialog.
 */
public final class SaveDzikrClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final xc.b_2 selectedDzikir;
    public final FrameLayout container;
    public final androidx.appcompat.app.b_2 dialog;

    public SaveDzikrClickListener(@NonNull MainActivity activity,
                                  @NonNull xc.b_2 selectedDzikir,
                                  @NonNull FrameLayout bannerLayout,
                                  @NonNull androidx.appcompat.app.b_2 dialog) {
        this.activity = activity;
        this.selectedDzikir = selectedDzikir;
        this.container = bannerLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final MainActivity activity = this.activity;
        final xc.b_2 selectedDzikir = this.selectedDzikir;
        final g.p_2 dialog = this.dialog;

        // Needs a radio button to be checked first, because selectedDzikir.o is only filled by
        // DzikirRadioListener.
        final String text = ((o6.a_2) selectedDzikir.o).getText().toString();
        activity.getSharedPreferences("sp_tasbih", Context.MODE_PRIVATE)
                .edit().putString("dzikr", text)
                .apply();
        activity.showDzikr(activity.getDzikr());
        activity.showDzikr(activity.getDzikr());

        // Frees the shared banner view so the next dialog can attach it.
        container.removeAllViews();
        dialog.dismiss();
    }
}
