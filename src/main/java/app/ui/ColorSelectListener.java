package app.ui;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Picker callback. Only calls with fromUser true update colorHolder.o and tint both previews.
 * Other calls change nothing, so the held color stays as it was.
 */
public final class ColorSelectListener implements fb.b_2 {
    public final xc.a_2 colorHolder;
    public final ImageView firstPreview;
    public final ImageView secondPreview;

    public ColorSelectListener(@NonNull xc.a_2 colorHolder,
                               @NonNull ImageView firstPreview,
                               @NonNull ImageView secondPreview) {
        this.colorHolder = colorHolder;
        this.firstPreview = firstPreview;
        this.secondPreview = secondPreview;
    }

    @Override
    public void b(int color, boolean fromUser) {
        if (fromUser) {
            // store the selected color
            colorHolder.o = color;
            // tint both previews
            p0.e_2.a(firstPreview, ColorStateList.valueOf(color));
            // Reads back the value just stored, so both previews get the same color.
            p0.e_2.a(secondPreview, ColorStateList.valueOf(colorHolder.o));
        }
    }
}
