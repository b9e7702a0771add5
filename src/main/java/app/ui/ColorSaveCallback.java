package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlanex.tasbih.MainActivity;

/**
 * Saves colorHolder.element as the color once the ad flow ends, or at once when no ad is loaded. apply()
 * writes in the background.
 */
public final class ColorSaveCallback implements AdManager.AdManagerHelper.AdCallback {
    public final MainActivity activity;
    public final kotlin.jvm.internal.Ref.IntRef colorHolder;

    public ColorSaveCallback(@NonNull MainActivity activity, @NonNull kotlin.jvm.internal.Ref.IntRef colorHolder) {
        this.activity = activity;
        this.colorHolder = colorHolder;
    }

    @Override public void onComplete() {
        activity.getSharedPreferences("sp_tasbih", Context.MODE_PRIVATE).edit()
                .putInt("color", colorHolder.element)
                .apply();
    }
}
