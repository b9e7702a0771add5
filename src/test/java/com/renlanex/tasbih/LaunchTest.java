/*
 * Robolectric tests of the first launch path: the launcher entry, the splash hand-off to Main,
 * Main's default counter texts, the seeded readings file and the theme chosen from stored
 * preferences. Night mode is a process-wide static in AppCompatDelegate, so resetNightMode sets it
 * back to following the system after each test.
 */
package com.renlanex.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Splash opens Main, which shows the defaults and seeds the five readings; Splash keeps no history. */
    @Test
    public void splashOpensMainWithDefaults() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent finds the manifest entry Android would start, so its flags
        // are checked as declared rather than through a running activity.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
        assertTrue((launcher.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity returns the intent the splash started, and Main is built from
        // that exact intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 33 is the boundary Main shows when nothing has been saved, with the counter and the
        // total both at 0.
        assertEquals("33", text(main, R.id.main_tv_counter_boundary));
        assertEquals("0", text(main, R.id.main_tv_counter));
        assertEquals(main.getString(R.string.main_total) + ": 0", text(main, R.id.main_tv_total));
        assertEquals(main.getString(R.string.main_choose_dzikir), text(main, R.id.main_tv_dzikir));
        // The readings file is written in the app's files dir on first start. Its bacaan_dzikir
        // array must hold the five strings in this order.
        String file = new String(Files.readAllBytes(new File(main.getFilesDir(), "bacaan_dzikir.txt").toPath()), "UTF-8");
        JSONArray readings = new JSONObject(file).getJSONArray("bacaan_dzikir");
        int[] ids = {R.string.text_istighfar, R.string.text_tasbih, R.string.text_tahmid,
                R.string.text_takbir, R.string.text_tahlil};
        assertEquals(ids.length, readings.length());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(main.getString(ids[i]), readings.getString(i));
        }
    }

    /** A stored dark theme forces night mode before Main opens; no stored theme follows the system. */
    @Test
    public void storedThemeSetsNightModeBeforeMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_theme", 0).edit().putBoolean("is_dark", true).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // This is checked right after the splash setup and before Main exists, so the splash
        // itself must apply the stored theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bit Main actually received.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Both activities are torn down before the preferences are cleared, so the second splash
        // starts with no stored theme.
        main.pause().stop().destroy();
        splash.pause().stop().destroy();

        RuntimeEnvironment.getApplication().getSharedPreferences("sp_theme", 0).edit().clear().commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
