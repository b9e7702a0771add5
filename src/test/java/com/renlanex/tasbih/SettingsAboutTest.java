/*
 * Drives the settings, settings-menu and about screens under Robolectric. Each test builds an
 * activity through its lifecycle, clicks a view by id, and reads the intent that click started
 * from the shadow's queue of started activities. It then checks what SharedPreferences and
 * AppCompat's default night mode hold. Robolectric gives each test a fresh application and
 * preference store, but AppCompatDelegate's night mode and its list of live activities are static
 * and outlive a test, so resetNightMode clears both around every test. Within one test,
 * preferences written by one activity are read by the next one built, and the dark-mode test
 * relies on that.
 */
package com.renlanex.tasbih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    /**
     * The application the activities run in. Preferences read through it under the same name are
     * the ones the activities write, so tests check them without going through an activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    // AppCompat keeps every live activity in a static list and recreates them all on a night-mode
    // change; activities left from earlier tests would be recreated in a stale environment.
    @Before
    @After
    public void resetNightMode() throws Exception {
        // The field is private, so it is opened by reflection. If AppCompat renames it,
        // getDeclaredField throws NoSuchFieldException and every test fails before its body runs.
        Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((Collection<?>) f.get(null)).clear();
        // UNSPECIFIED leaves the choice to the activity under test, so the NO or YES a test reads
        // after setup must have been set by SettingsActivity itself.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private SettingsActivity settings() {
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // has its views and click listeners in place.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static boolean isChecked(Activity a) {
        // The cast only needs Checkable, so any switch class works; a view that is not checkable
        // throws ClassCastException.
        return ((Checkable) a.findViewById(R.id.settings_menu_option_switch_dark_mode)).isChecked();
    }

    private static Intent clickAndNext(Activity a, int id) {
        // performClick runs the click listener at once. getNextStartedActivity then takes the next
        // recorded start off the queue, or gives null when nothing was started. Each call
        // therefore consumes one intent, and an unexpected extra start shifts every later check.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private String raw(String name) throws Exception {
        // The resource id is looked up by name at run time. An unknown name yields 0, and
        // openRawResource then throws Resources.NotFoundException.
        try (InputStream in = ctx.getResources().openRawResource(
                ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // Decoded as UTF-8 so the result can be compared character for character with what the
            // screen shows.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // Switch stores the theme, sets night mode and is_change, relaunches; back reopens Main once.
    @Test
    public void darkModeSwitchStoresRelaunchesAndBackReopensMainOnce() {
        // The controller is kept because the click leads to the activity being recreated; a is
        // re-read from the controller after the looper has run.
        ActivityController<SettingsActivity> ca = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity a = ca.get();
        assertFalse(isChecked(a));
        // MODE_NIGHT_NO rather than the UNSPECIFIED left by resetNightMode shows the activity
        // chose the mode on create, from a day system with no stored theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // A single click must store the theme, set the mode and set is_change before the relaunch
        // intent is started; all of these are checked after the click returns.
        Intent relaunch = clickAndNext(a, R.id.settings_menu_option_switch_dark_mode);
        assertTrue(ctx.getSharedPreferences("sp_theme", 0).getBoolean("is_dark", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ctx.getSharedPreferences("sp_config", 0).getBoolean("is_change", false));
        assertEquals(SettingsActivity.class.getName(), relaunch.getComponent().getClassName());
        // Exact equality, so any further flag on the relaunch intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION, relaunch.getFlags());
        // Runs what the click posted to the main looper, such as the recreation AppCompat starts
        // for the new night mode, before the switch is read again.
        shadowOf(Looper.getMainLooper()).idle();
        a = ca.get();
        assertTrue(isChecked(a));

        // First back press: is_change is true, so it starts MainActivity, clears the flag and
        // finishes.
        a.onBackPressed();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The default given here is true, so the key must be present and false; a removed key
        // would fail.
        assertFalse(ctx.getSharedPreferences("sp_config", 0).getBoolean("is_change", true));
        assertTrue(a.isFinishing());
        // Second back press: with is_change now false nothing more is started, which is the once
        // in the test name.
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());

        // A new screen starts from the stored dark theme; switching off stores light.
        SettingsActivity b = settings();
        assertTrue(isChecked(b));
        clickAndNext(b, R.id.settings_menu_option_switch_dark_mode);
        // Default true again, so switching off must write false rather than remove the key.
        assertFalse(ctx.getSharedPreferences("sp_theme", 0).getBoolean("is_dark", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ctx.getSharedPreferences("sp_config", 0).getBoolean("is_change", false));
    }

    // With the system in night mode the switch starts on, without a stored theme.
    @Test
    @Config(qualifiers = "night")
    public void darkModeSwitchFollowsSystemNight() {
        // The night qualifier sets the system uiMode and no preferences are written, so the
        // checked state can only come from the configuration.
        assertTrue(isChecked(settings()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    // A system night mode that is neither no nor yes counts as day.
    @Test
    public void darkModeSwitchWithUndefinedSystemNightStartsOff() {
        // updateConfiguration keeps a defined value over an undefined one, so the live one is changed.
        ctx.getResources().getConfiguration().uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        // Clearing the night bits leaves UI_MODE_NIGHT_UNDEFINED, and the activity must treat that
        // as day: switch off, MODE_NIGHT_NO.
        assertFalse(isChecked(settings()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    // Status row free/premium, manage-subscription row only for premium.
    @Test
    public void statusRowAndManageSubscriptionFollowPremium() {
        // A fresh application has no sp_premium_status key, so this activity shows the free case.
        SettingsActivity free = settings();
        TextView status = free.findViewById(R.id.settings_app_status);
        assertEquals(free.getString(R.string.settings_app_status_free), status.getText().toString());
        assertEquals(free.getColor(R.color.color_text), status.getCurrentTextColor());
        assertEquals(View.GONE, free.findViewById(R.id.settings_btn_manage_subscription).getVisibility());

        // commit() writes synchronously, so the activity built on the next line already reads true
        // when it is created.
        ctx.getSharedPreferences("sp_premium_status", 0).edit().putBoolean("is_premium", true).commit();
        SettingsActivity premium = settings();
        status = premium.findViewById(R.id.settings_app_status);
        assertEquals(premium.getString(R.string.settings_app_status_premium), status.getText().toString());
        assertEquals(premium.getColor(R.color.color_gold), status.getCurrentTextColor());
        assertEquals(View.VISIBLE, premium.findViewById(R.id.settings_btn_manage_subscription).getVisibility());
        // The manage row opens the store's subscription page through a plain VIEW intent with a
        // fixed URL.
        Intent manage = clickAndNext(premium, R.id.settings_btn_manage_subscription);
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        assertEquals("http://play.google.com/store/account/subscriptions", manage.getDataString());
    }

    // Six follow-us rows open their URLs; share opens a chooser with the SEND text.
    @Test
    public void followUsRowsAndShare() {
        SettingsActivity a = settings();
        // Each row pairs a clicked view id with the string resource holding its URL. Clicks run in
        // this order, and each must start exactly one intent.
        int[][] rows = {
                {R.id.settings_menu_follow_us_option_website, R.string.settings_url_renlanex_website},
                {R.id.settings_menu_follow_us_option_youtube, R.string.settings_url_renlanex_youtube},
                {R.id.settings_menu_follow_us_option_facebook, R.string.settings_url_renlanex_facebook},
                {R.id.settings_menu_follow_us_option_instagram, R.string.settings_url_renlanex_instagram},
                {R.id.settings_menu_follow_us_option_tiktok, R.string.settings_url_renlanex_tiktok},
                {R.id.settings_menu_follow_us_option_twitter, R.string.settings_url_renlanex_twitter}};
        for (int[] row : rows) {
            Intent i = clickAndNext(a, row[0]);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(a.getString(row[1]), i.getDataString());
        }
        // The chooser wraps the SEND intent in EXTRA_INTENT, which is unwrapped below.
        Intent chooser = clickAndNext(a, R.id.settings_menu_general_share_this_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the message, one space, then the Play Store URL.
        assertEquals(a.getString(R.string.setting_share_app_message) + " " + a.getString(R.string.app_url_playstore),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Privacy policy and terms open SettingsMenuActivity showing the title and the whole raw text.
    @Test
    public void privacyAndTermsShowTitleAndWholeRawText() throws Exception {
        SettingsActivity a = settings();
        // Each row holds the clicked view id, the toolbar title string id and the raw resource
        // name. The ids are boxed Integers and are cast back where used.
        Object[][] docs = {
                {R.id.settings_menu_general_privacy_policy, R.string.settings_menu_general_option_privacy_policy, "zz_privacy_policy"},
                {R.id.settings_menu_general_terms_of_use, R.string.settings_menu_general_option_terms_of_use, "zz_terms_of_use"}};
        for (Object[] doc : docs) {
            Intent i = clickAndNext(a, (Integer) doc[0]);
            assertEquals(SettingsMenuActivity.class.getName(), i.getComponent().getClassName());
            // The intent from the click is passed in, so the menu screen gets exactly the extras
            // the settings screen put on it.
            SettingsMenuActivity menu = Robolectric.buildActivity(SettingsMenuActivity.class, i).setup().get();
            assertEquals(a.getString((Integer) doc[1]),
                    ((TextView) menu.findViewById(R.id.toolbar_title)).getText().toString());
            String text = ((TextView) menu.findViewById(R.id.textview)).getText().toString();
            // Checked first so the equality below cannot pass when nothing is shown.
            assertFalse(text.isEmpty());
            assertEquals(raw((String) doc[2]), text);
        }
    }

    // Version, copyright range to this year, licences button opens the licences screen.
    @Test
    public void aboutShowsVersionCopyrightAndOpensLicences() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is fixed at 4.3 here, so a version change needs this line changed too.
        assertEquals(a.getString(R.string.about_version) + " 4.3",
                ((TextView) a.findViewById(R.id.about_tv_version)).getText().toString());
        // The end year comes from the clock at test time, so the screen must compute it as well
        // rather than hold a fixed year.
        assertEquals(a.getString(R.string.about_copyrights) + " " + a.getString(R.string.about_release_date)
                        + " - " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) a.findViewById(R.id.about_tv_copyrights)).getText().toString());
        Intent lic = clickAndNext(a, R.id.about_btn_license);
        assertEquals(OssLicensesMenuActivity.class.getName(), lic.getComponent().getClassName());
        // A non-null resolve shows the licences activity is declared in the merged manifest, not
        // only named in the intent.
        assertNotNull(a.getPackageManager().resolveActivity(lic, 0));
    }
}
