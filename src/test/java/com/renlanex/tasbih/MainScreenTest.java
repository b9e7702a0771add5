package com.renlanex.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.AdManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import com.google.android.gms.ads.AdView;

/** The counter screen. Every dialog holds the shared dialog banner while open. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private AdView banner;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        banner = new AdView(RuntimeEnvironment.getApplication());
        AdManager.dialogBannerAd = banner;
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
        AdManager.dialogBannerAd = null;
    }

    private static SharedPreferences tasbih() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_tasbih", 0);
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(MainActivity a) {
        a.findViewById(R.id.main_iv_tasbih).performClick();
    }

    private static ShadowVibrator vibrator(MainActivity a) {
        return shadowOf((Vibrator) a.getSystemService(Vibrator.class));
    }

    /** The toolbar's real menu (AppCompat fills it from posted work). */
    private static Menu menu(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private static void select(MainActivity a, int id) {
        menu(a).performIdentifierAction(id, 0);
    }

    /** The open dialog shows the shared banner. */
    private Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertSame(d.findViewById(R.id.dialog_banner_ad), banner.getParent());
        return d;
    }

    /** Clicks a dialog button; a closing dialog must have given the banner back. */
    private void click(Dialog d, int id, boolean closes) {
        d.findViewById(id).performClick();
        assertEquals(!closes, d.isShowing());
        if (closes) {
            assertNull(banner.getParent());
        }
    }

    private static int icon(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /** A tap counts, adds to the total, turns the image, plays the tick (default mode). */
    @Test
    public void tapCountsTurnsImageAndTicks() {
        // Robolectric plays no audio: tell it the raw resource is playable.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.audio_tick),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity a = launch();
        tap(a);
        assertEquals("1", text(a, R.id.main_tv_counter));
        assertEquals(a.getString(R.string.main_total) + ": 1", text(a, R.id.main_tv_total));
        assertEquals(10f, ((ImageView) a.findViewById(R.id.main_iv_tasbih)).getRotation(), 0f);
        assertEquals(1, tasbih().getInt("total", -1));
        assertEquals(1, players.size());
        assertEquals(R.raw.audio_tick, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertFalse(vibrator(a).isVibrating());
        // The tick's player is released once it has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** "off" neither ticks nor vibrates; 500 ms at the boundary; wrap to 1; "vibrate" is 100 ms. */
    @Test
    public void boundaryVibratesWrapsAndVibrateMode() {
        tasbih().edit().putString("alert", "off").putInt("boundary", 3).putInt("counter", 1).putInt("total", 7).commit();
        MainActivity a = launch();
        tap(a);
        assertEquals("2", text(a, R.id.main_tv_counter));
        assertFalse(vibrator(a).isVibrating());
        tap(a);
        assertEquals("3", text(a, R.id.main_tv_counter));
        assertEquals(500L, vibrator(a).getMilliseconds());
        tap(a);
        assertEquals("1", text(a, R.id.main_tv_counter));
        assertEquals(1, tasbih().getInt("counter", -1));
        assertEquals(a.getString(R.string.main_total) + ": 10", text(a, R.id.main_tv_total));
        tasbih().edit().putString("alert", "vibrate").commit();
        tap(a);
        assertEquals(100L, vibrator(a).getMilliseconds());
        assertTrue(players.isEmpty());
    }

    /** Stored mode's icon; the item cycles off -> sound -> vibrate -> off (icon, toast, pref). */
    @Test
    public void alertItemCyclesModes() {
        tasbih().edit().putString("alert", "off").commit();
        MainActivity a = launch();
        MenuItem item = menu(a).findItem(R.id.main_toolbar_menu_option_alert);
        assertEquals(R.drawable.ic_baseline_volume_off_24, icon(item));
        String[] modes = {"sound", "vibrate", "off"};
        String[] toasts = {"Mode Suara", "Mode Getar", "Mode Senyap"};
        int[] icons = {R.drawable.ic_baseline_volume_up_24, R.drawable.ic_baseline_vibration_24,
                R.drawable.ic_baseline_volume_off_24};
        for (int i = 0; i < modes.length; i++) {
            select(a, R.id.main_toolbar_menu_option_alert);
            assertEquals(modes[i], tasbih().getString("alert", null));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(icons[i], icon(menu(a).findItem(R.id.main_toolbar_menu_option_alert)));
        }
    }

    /** The boundary dialog is filled with the boundary; save stores and shows the new one. */
    @Test
    public void boundaryDialogSaves() {
        MainActivity a = launch();
        a.findViewById(R.id.main_tv_counter_boundary).performClick();
        Dialog d = openDialog();
        TextView field = d.findViewById(R.id.dialog_et_boundary);
        assertEquals("33", field.getText().toString());
        field.setText("5");
        click(d, R.id.dialog_btn_positive, true);
        assertEquals(5, tasbih().getInt("boundary", -1));
        assertEquals("5", text(a, R.id.main_tv_counter_boundary));
    }

    /** Empty input shows the error and keeps the dialog; typing clears it; cancel closes. */
    @Test
    public void emptyBoundaryShowsErrorAndKeepsDialog() {
        MainActivity a = launch();
        a.findViewById(R.id.main_tv_counter_boundary).performClick();
        Dialog d = openDialog();
        TextView field = d.findViewById(R.id.dialog_et_boundary);
        TextInputLayout layout = d.findViewById(R.id.dialog_et_boundary_layout);
        field.setText("");
        click(d, R.id.dialog_btn_positive, false);
        assertEquals(a.getString(R.string.main_dialog_change_boundary_message_error), String.valueOf(layout.getError()));
        assertEquals(33, a.getBoundary());
        field.setText("12a");
        click(d, R.id.dialog_btn_positive, false);
        assertEquals(a.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
        assertEquals(33, a.getBoundary());
        field.setText("7");
        assertNull(layout.getError());
        click(d, R.id.dialog_btn_negative, true);
        assertEquals("33", text(a, R.id.main_tv_counter_boundary));
    }

    private static RadioGroup radios(Dialog d) {
        return d.findViewById(R.id.dialog_choose_bacaan_dzikir_radiogroup);
    }

    /** A radio per seeded reading; save stores and shows the pick, which is checked next time. */
    @Test
    public void chooseDzikirSavesPick() {
        MainActivity a = launch();
        a.findViewById(R.id.main_tv_dzikir).performClick();
        Dialog d = openDialog();
        assertEquals(5, radios(d).getChildCount());
        assertEquals(-1, radios(d).getCheckedRadioButtonId());
        RadioButton tahmid = (RadioButton) radios(d).getChildAt(2);
        assertEquals(a.getString(R.string.text_tahmid), tahmid.getText().toString());
        tahmid.performClick();
        click(d, R.id.dialog_btn_positive, true);
        assertEquals(a.getString(R.string.text_tahmid), tasbih().getString("dzikr", null));
        assertEquals(a.getString(R.string.text_tahmid), text(a, R.id.main_tv_dzikir));

        a.findViewById(R.id.main_tv_dzikir).performClick();
        d = openDialog();
        assertTrue(((RadioButton) radios(d).getChildAt(2)).isChecked());
        // Saving with the current reading still checked keeps it.
        click(d, R.id.dialog_btn_positive, true);
        assertEquals(a.getString(R.string.text_tahmid), text(a, R.id.main_tv_dzikir));
    }

    /** Cancel closes and keeps the dzikir; "add" closes and opens BacaanDzikirActivity's add dialog. */
    @Test
    public void chooseDzikirCancelAndAdd() {
        MainActivity a = launch();
        a.findViewById(R.id.main_tv_dzikir).performClick();
        click(openDialog(), R.id.dialog_btn_negative, true);
        assertEquals(a.getString(R.string.main_choose_dzikir), text(a, R.id.main_tv_dzikir));
        a.findViewById(R.id.main_tv_dzikir).performClick();
        click(openDialog(), R.id.dialog_choose_bacaan_dzikir_btn_add, true);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BacaanDzikirActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_dialog", false));
    }

    /** Reset asks; no only closes; yes sets counter and total to 0. */
    @Test
    public void resetAsksThenZeroes() {
        tasbih().edit().putInt("counter", 5).putInt("total", 9).commit();
        MainActivity a = launch();
        select(a, R.id.main_toolbar_menu_option_reset);
        Dialog d = openDialog();
        assertEquals(a.getString(R.string.main_dialog_reset_counter_title),
                ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        click(d, R.id.dialog_btn_negative, true);
        assertEquals("5", text(a, R.id.main_tv_counter));
        select(a, R.id.main_toolbar_menu_option_reset);
        click(openDialog(), R.id.dialog_btn_positive, true);
        assertEquals("0", text(a, R.id.main_tv_counter));
        assertEquals(a.getString(R.string.main_total) + ": 0", text(a, R.id.main_tv_total));
        assertEquals(0, tasbih().getInt("total", -1));
    }

    private Dialog back(MainActivity a, int title) {
        a.onBackPressed();
        Dialog d = openDialog();
        assertEquals(a.getString(title), ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        return d;
    }

    /** Before a review: yes records it, opens the store and finishes; no just finishes. */
    @Test
    public void backBeforeReview() {
        MainActivity a = launch();
        click(back(a, R.string.main_dialog_close_app_title_review), R.id.dialog_btn_negative, true);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        MainActivity b = launch();
        click(back(b, R.string.main_dialog_close_app_title_review), R.id.dialog_btn_positive, true);
        assertTrue(b.getSharedPreferences("sp_reviewed", 0).getBoolean("already_reviewed", false));
        Intent store = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(b.getString(R.string.app_url_playstore), store.getDataString());
        assertTrue(b.isFinishing());
    }

    /** After a review: no only closes the dialog; yes finishes without the store. */
    @Test
    public void backAfterReview() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_reviewed", 0)
                .edit().putBoolean("already_reviewed", true).commit();
        MainActivity a = launch();
        click(back(a, R.string.main_dialog_close_app_title), R.id.dialog_btn_negative, true);
        assertFalse(a.isFinishing());
        click(back(a, R.string.main_dialog_close_app_title), R.id.dialog_btn_positive, true);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
