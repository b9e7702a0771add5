/*
 * Handles the dark-mode switch: it stores the choice, applies the matching app-wide night mode,
 * marks that a change happened, then relaunches the settings screen without animation so it
 * redraws in the new theme.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.renlanex.tasbih.SettingsActivity;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public DarkModeSwitchListener(@NonNull SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final SettingsActivity activity = this.activity;
        if (isChecked) {
            activity.getSharedPreferences("sp_theme", Context.MODE_PRIVATE)
                    .edit().putBoolean("is_dark", true)
                    .apply();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            activity.getSharedPreferences("sp_theme", Context.MODE_PRIVATE)
                    .edit().putBoolean("is_dark", false)
                    .apply();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Runs in both branches, so the flag in sp_config records any theme change, whether it
        // turned dark mode on or off.
        activity.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .edit().putBoolean("is_change", true)
                .apply();
        // setFlags replaces whatever flags the launching intent carried before NO_ANIMATION is
        // added; CLEAR_TOP together with overridePendingTransition(0, 0) restarts the same screen
        // with no visible transition.
        activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }
}
