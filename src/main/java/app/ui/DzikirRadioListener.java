package app.ui;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/**
 * Stores the checked radio view in selectedDzikir.o, where SaveDzikrClickListener reads its text
 * on save.
 */
public final class DzikirRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final xc.b_2 selectedDzikir;

    public DzikirRadioListener(@NonNull xc.b_2 selectedDzikir) {
        this.selectedDzikir = selectedDzikir;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectedDzikir.o = group.findViewById(checkedId);
    }
}
