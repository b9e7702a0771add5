/*
 * Chooses the app-wide night mode from the stored "is_dark" choice in "sp_theme" and the system's
 * night bits, then starts MainActivity. The mode is set before super.onCreate so the AppCompat
 * delegate applies it while this activity is created.
 */
package com.renlanex.tasbih;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;

public final class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        int nightMode;
        Context applicationContext = getApplicationContext();

        if (applicationContext.getSharedPreferences("sp_theme", Context.MODE_PRIVATE).getBoolean("is_dark", false)) {
            Configuration configuration = applicationContext.getResources().getConfiguration();
            Boolean isSystemNight = null;
            // The night bits say night is off or on. Any
            // other value leaves the result null, and requireNonNull then throws.
            switch (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    isSystemNight = false;
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    isSystemNight = true;
                    break;
            }
            Objects.requireNonNull(isSystemNight);

            // Only a stored dark choice on a light system forces night on; a dark system or no
            // stored choice follows the system. For example, is_dark true with UI_MODE_NIGHT_NO
            // gives MODE_NIGHT_YES.
            if (!isSystemNight.booleanValue()) {
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
            } else {
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            }
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);

        super.onCreate(bundle);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
