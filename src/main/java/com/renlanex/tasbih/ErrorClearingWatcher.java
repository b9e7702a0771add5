/*
 * Text watcher that clears the error on a TextInputLayout as soon as its field holds any text.
 * BacaanDzikirActivity attaches one to the add dialog's input.
 */
package com.renlanex.tasbih;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;

    public ErrorClearingWatcher(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Throws if the text is null.
        Intrinsics.checkNotNull(text);
        // Deleting back to empty leaves any error in place. Only non-empty text clears it.
        if (text.length() > 0) {
            this.inputLayout.setError(null);
        }
    }
}
