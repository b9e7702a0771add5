/*
 * Robolectric tests of how the ad code places banners and interstitials and carries them through
 * the lifecycle across the app's screens. The AdView and InterstitialAd classes on the test
 * classpath expose static fill flags, plus adUnitId, paused and destroyed fields, that the tests
 * set and read. AdManager and PremiumManager keep their ads, callback, billing client and dialog
 * in static fields, and all of this outlives an activity. reset() therefore clears it after every
 * test, so that no load result leaks from one test into the next.
 */
package com.renlanex.tasbih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AdManager;
import app.ui.PremiumManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void reset() {
        AdView.fill = false;
        InterstitialAd.fill = false;
        AdManager.AdManagerHelper.setBannerAd(null);
        AdManager.dialogBannerAd = null;
        AdManager.interstitialAd = null;
        AdManager.callback = null;
        PremiumManager.billingClient = null;
        PremiumManager.dialog = null;
    }

    /**
     * Runs every message queued on the main looper, so posted loads and UI work finish before the
     * next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Looks up a string resource by name, which lets the tests build names such as my_ad_title2 at
     * run time.
     */
    static String str(String name) {
        Context c = app();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** The ad unit ids as the loader stores them. */
    static void ids() {
        // commit() writes synchronously, so the ids are in place before the activity under test
        // starts its loads.
        app().getSharedPreferences("sp_admob", 0).edit().putString("banner", str("admob_banner_id"))
                .putString("banner_dialog", str("admob_banner_dialog_id"))
                .putString("interstitial", str("admob_interstitial_id")).commit();
    }

    static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void houseAdFillsTheBannerOpensItsLinkAndTheLoaderStoresTheIds() throws Exception {
        MainActivity a = main();
        ViewGroup box = a.findViewById(R.id.banner_ad_layout);
        assertEquals(1, box.getChildCount());
        String title = text(a, R.id.view_my_ad_title);
        // Finds which of the three house ads was picked. n stops at the first title that matches;
        // if none matches, n ends at 3 and the next assertion fails with the third title.
        int n = 1;
        while (n < 3 && !title.equals(str("my_ad_title" + n))) n++;
        assertEquals(str("my_ad_title" + n), title);
        assertEquals(str("my_ad_desc" + n), text(a, R.id.view_my_ad_desc));
        assertEquals(a.getResources().getIdentifier("my_ad_img" + n, "drawable", a.getPackageName()),
                shadowOf(((ImageView) a.findViewById(R.id.view_my_ad_logo)).getDrawable()).getCreatedFromResId());
        // Both the whole card and its call-to-action button must open the same link in a VIEW
        // intent.
        for (int id : new int[] {R.id.view_my_ad_layout, R.id.view_my_ad_cta}) {
            a.findViewById(id).performClick();
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(str("my_ad_url" + n), open.getDataString());
        }
        SharedPreferences sp = a.getSharedPreferences("sp_admob", 0);
        // The ids may be stored by work off the test thread, so this polls up to 100 times at 50
        // ms each, about 5 seconds at most, before checking the keys.
        for (int t = 0; t < 100 && !sp.contains("interstitial"); t++) Thread.sleep(50);
        assertEquals(str("admob_banner_id"), sp.getString("banner", null));
        assertEquals(str("admob_banner_dialog_id"), sp.getString("banner_dialog", null));
        assertEquals(str("admob_interstitial_id"), sp.getString("interstitial", null));
    }

    @Test
    public void loadedBannerJoinsTheContainerAndAFailedOneLeavesTheHouseAd() {
        ids();
        MainActivity a = main();
        ViewGroup box = a.findViewById(R.id.banner_ad_layout);
        // With fill false the banner never loads, so the house ad is the only child and the banner
        // view has no parent.
        assertEquals(1, box.getChildCount());
        assertEquals(R.id.view_my_ad_layout, box.getChildAt(0).getId());
        assertNull(AdManager.AdManagerHelper.getBannerAd().getParent());

        AdView.fill = true;
        // A second activity is launched after fill is set, so this banner comes from a fresh load
        // that succeeds.
        a = main();
        AdView banner = AdManager.AdManagerHelper.getBannerAd();
        assertSame(a.findViewById(R.id.banner_ad_layout), banner.getParent());
        assertEquals(str("admob_banner_id"), banner.adUnitId);
        // An auto-refresh loads the same view again: it stays where it is.
        banner.loadAd(AdManager.AdManagerHelper.getAdRequest());
        idle();
        assertSame(a.findViewById(R.id.banner_ad_layout), banner.getParent());
    }

    @Test
    public void dialogBannerMovesIntoEachDialogAndIsReleasedWhenItCloses() {
        ids();
        AdView.fill = true;
        MainActivity a = main();
        AdView ad = AdManager.dialogBannerAd;
        assertEquals(str("admob_banner_dialog_id"), ad.adUnitId);
        // The reset menu item opens a dialog whose banner slot receives the one shared dialog
        // banner.
        shadowOf(a).clickMenuItem(R.id.main_toolbar_menu_option_reset);
        Dialog d = ShadowDialog.getLatestDialog();
        assertSame(d.findViewById(R.id.dialog_banner_ad), ad.getParent());
        d.findViewById(R.id.dialog_btn_negative).performClick();
        assertNull(ad.getParent());
        // The house ad's close button opens the dialog again. Closing it with either button must
        // detach the banner so the next dialog can take it.
        for (int button : new int[] {R.id.dialog_btn_negative, R.id.dialog_btn_positive}) {
            a.findViewById(R.id.view_my_ad_close).performClick();
            d = ShadowDialog.getLatestDialog();
            assertSame(d.findViewById(R.id.dialog_banner_ad), ad.getParent());
            d.findViewById(button).performClick();
            assertNull(ad.getParent());
        }
        // A back press opens the dialog too, and the banner moves into it.
        a.onBackPressed();
        assertSame(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_banner_ad), ad.getParent());
    }

    @Test
    public void loadedInterstitialShowsOnColourSaveRunsTheCallbackAndTheNextOneLoads() {
        ids();
        InterstitialAd.fill = true;
        MainActivity a = main();
        InterstitialAd first = AdManager.interstitialAd;
        assertEquals(str("admob_interstitial_id"), first.adUnitId);
        shadowOf(a).clickMenuItem(R.id.main_toolbar_menu_option_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.main_menu_bs_option_change_tasbih_color).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // Saving the colour uses up the loaded interstitial and leaves the field null at once. The
        // replacement exists only after the looper runs the reload.
        assertNull(AdManager.interstitialAd);
        assertTrue(a.getSharedPreferences("sp_tasbih", 0).contains("color"));
        idle();
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(first, AdManager.interstitialAd);
    }

    @Test
    public void pauseResumeAndDestroyReachTheBanners() throws Exception {
        ids();
        AdView.fill = true;
        Context c = app();
        // The extras give each screen the title, file name or number it reads at start, so every
        // screen comes up and hosts a banner.
        Intent[] screens = {new Intent(c, MainActivity.class), new Intent(c, BacaanDzikirActivity.class),
                new Intent(c, DoaHarianActivity.class), new Intent(c, SettingsActivity.class),
                new Intent(c, DoaDzikirActivity.class).putExtra("title", "t").putExtra("file_name", "doa_setelah_dzikir"),
                new Intent(c, DoaHarianReadActivity.class).putExtra("number", 0),
                new Intent(c, SettingsMenuActivity.class).putExtra("title", "t").putExtra("file_name", "zz_terms_of_use")};
        for (Intent i : screens) {
            Class<? extends Activity> k = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(k, i).setup();
            idle();
            // The same two banner objects are checked on every screen, because AdManager keeps one
            // of each in static fields.
            AdView[] ads = {AdManager.AdManagerHelper.getBannerAd(), AdManager.dialogBannerAd};
            assertSame(k.getName(), ctl.get().findViewById(R.id.banner_ad_layout), ads[0].getParent());
            ctl.pause();
            for (AdView ad : ads) assertTrue(k.getName(), ad.paused);
            ctl.resume();
            for (AdView ad : ads) assertFalse(k.getName(), ad.paused);
            // pause() comes before stop() and destroy() to follow the lifecycle order, and destroy
            // must reach both banners.
            ctl.pause().stop().destroy();
            for (AdView ad : ads) assertTrue(k.getName(), ad.destroyed);
        }
    }
}
