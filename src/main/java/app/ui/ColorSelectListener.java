package app.ui;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Picker callback. Only calls with fromUser true update colorHolder.element and tint both previews.
 * Other calls change nothing, so the held color stays as it was.
 */
public final class ColorSelectListener implements com.skydoves.colorpickerview.listeners.ColorListener {
    public final kotlin.jvm.internal.Ref.IntRef colorHolder;
    public final ImageView firstPreview;
    public final ImageView secondPreview;

    public ColorSelectListener(@NonNull kotlin.jvm.internal.Ref.IntRef colorHolder,
                               @NonNull ImageView firstPreview,
                               @NonNull ImageView secondPreview) {
        this.colorHolder = colorHolder;
        this.firstPreview = firstPreview;
        this.secondPreview = secondPreview;
    }

    @Override
    public void onColorSelected(int color, boolean fromUser) {
        if (fromUser) {
            // store the selected color
            colorHolder.element = color;
            // tint both previews
            androidx.core.widget.ImageViewCompat.setImageTintList(firstPreview, ColorStateList.valueOf(color));
            // Reads back the value just stored, so both previews get the same color.
            androidx.core.widget.ImageViewCompat.setImageTintList(secondPreview, ColorStateList.valueOf(colorHolder.element));
        }
    }
}
