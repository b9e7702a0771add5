package com.renlanex.tasbih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;

import app.ui.AdManager;
import app.ui.PremiumManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuSheetTest {
    @After
    public void reset() {
        AdManager.callback = null;
        AdManager.interstitialAd = null;
        InterstitialAd.fill = false;
        PremiumManager.dialog = null;
        PremiumManager.billingClient = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /** Opens the "more" sheet through the toolbar's own menu and clicks one of its buttons. */
    static Dialog click(MainActivity a, int button) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.main_toolbar_menu_option_more, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(button).performClick();
        assertFalse(sheet.isShowing());
        return sheet;
    }

    static Intent next(MainActivity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static int tint(MainActivity a, int id) {
        return ImageViewCompat.getImageTintList((ImageView) a.findViewById(id)).getDefaultColor();
    }

    /** Opens the colour sheet and lets the picker take its initial colour (posted by the library). */
    static Dialog colourSheet(MainActivity a) {
        click(a, R.id.main_menu_bs_option_change_tasbih_color);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** A user's pick as the library's own touch path makes it: pure colour, then the listener. */
    static int pick(Dialog sheet, int colour) {
        ColorPickerView picker = sheet.findViewById(R.id.dialog_tasbih_color_picker);
        picker.setPureColor(colour);
        picker.fireColorListener(colour, true);
        return picker.getColor();
    }

    @Test
    public void moreSheetButtonsCloseItAndOpenTheirScreens() {
        MainActivity a = main();
        click(a, R.id.main_menu_bs_option_info);
        next(a, AboutActivity.class);
        click(a, R.id.main_menu_bs_option_bacaan_dzikir);
        next(a, BacaanDzikirActivity.class);
        click(a, R.id.main_menu_bs_option_dzikir_setelah_shalat);
        Intent i = next(a, DoaDzikirActivity.class);
        assertEquals(a.getString(R.string.dzikir_shalat_toolbar_title), i.getStringExtra("title"));
        assertEquals("dzikir_setelah_shalat", i.getStringExtra("file_name"));
        click(a, R.id.main_menu_bs_option_doa_setelah_dzikir);
        i = next(a, DoaDzikirActivity.class);
        assertEquals(a.getString(R.string.doa_dzikir_toolbar_title), i.getStringExtra("title"));
        assertEquals("doa_setelah_dzikir", i.getStringExtra("file_name"));
        click(a, R.id.main_menu_bs_option_doa);
        next(a, DoaHarianActivity.class);
        click(a, R.id.main_menu_bs_option_settings);
        next(a, SettingsActivity.class);

        click(a, R.id.main_menu_bs_option_change_tasbih_color);
        Dialog colour = ShadowDialog.getLatestDialog();
        assertTrue(colour.isShowing());
        assertNotNull(colour.findViewById(R.id.dialog_tasbih_color_picker));

        Object resumeClient = PremiumManager.billingClient;
        click(a, R.id.main_menu_bs_option_remove_ads);
        assertSame(PremiumManager.dialog, ShadowDialog.getLatestDialog());
        assertTrue(PremiumManager.dialog.isShowing());
        assertNotSame(resumeClient, PremiumManager.billingClient);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void colourSheetTintsBothImagesSavesAndCancels() {
        MainActivity a = main();
        int stored = 0xFF3366CC;
        a.getSharedPreferences("sp_tasbih", 0).edit().putInt("color", stored).commit();
        Dialog sheet = colourSheet(a);
        ColorPickerView picker = sheet.findViewById(R.id.dialog_tasbih_color_picker);
        assertSame(sheet.findViewById(R.id.dialog_tasbih_color_slider), picker.getBrightnessSlider());
        assertEquals(stored, picker.getColor());

        int picked = pick(sheet, 0xFF00FF00);
        assertNotEquals(stored, picked);
        assertEquals(picked, tint(a, R.id.main_iv_tasbih));
        assertEquals(picked, tint(a, R.id.main_iv_tasbih_logo));
        sheet.findViewById(R.id.dialog_btn_positive).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(picked, a.getSharedPreferences("sp_tasbih", 0).getInt("color", 0));

        // cancel: a new pick tints, cancel puts the stored tint back and stores nothing
        sheet = colourSheet(a);
        assertEquals(pick(sheet, 0xFFFF0000), tint(a, R.id.main_iv_tasbih_logo));
        assertNotEquals(picked, tint(a, R.id.main_iv_tasbih));
        sheet.findViewById(R.id.dialog_btn_negative).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(picked, tint(a, R.id.main_iv_tasbih));
        assertEquals(picked, tint(a, R.id.main_iv_tasbih_logo));
        assertEquals(picked, a.getSharedPreferences("sp_tasbih", 0).getInt("color", 0));
    }

    @Test
    public void colourSaveWithLoadedInterstitialStoresAfterTheAd() {
        InterstitialAd.fill = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_admob", 0).edit()
                .putString("interstitial", "unit").commit();
        MainActivity a = main();
        assertNotNull(AdManager.interstitialAd);
        Dialog sheet = colourSheet(a);
        int picked = pick(sheet, 0xFF0000FF);
        sheet.findViewById(R.id.dialog_btn_positive).performClick();
        assertFalse(sheet.isShowing());
        assertNull(AdManager.interstitialAd); // shown (and dismissed by the stand-in)
        assertEquals(picked, a.getSharedPreferences("sp_tasbih", 0).getInt("color", 0));
    }
}
