package app.ui;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/**
 * Stores the checked radio view in selectedDzikir.element, where SaveDzikrClickListener reads its text
 * on save.
 */
public final class DzikirRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final kotlin.jvm.internal.Ref.ObjectRef selectedDzikir;

    public DzikirRadioListener(@NonNull kotlin.jvm.internal.Ref.ObjectRef selectedDzikir) {
        this.selectedDzikir = selectedDzikir;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectedDzikir.element = group.findViewById(checkedId);
    }
}
