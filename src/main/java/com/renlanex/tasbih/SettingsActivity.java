/*
 * Builds the settings screen: a dark-mode switch, general and follow-us link rows, a subscription
 * status line and a banner ad area. onCreate wires each row to a SettingsClickListener told apart
 * by an integer code, and gives the switch a DarkModeSwitchListener. onResume reads "is_premium"
 * from "sp_premium_status" each time the screen returns and updates the toolbar logo, status text
 * and manage-subscription button to match. The ad helper is resumed, paused and destroyed in step
 * with the lifecycle, and openUrl starts a VIEW intent for a link string.
 */
package com.renlanex.tasbih;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.ui.AdManager;
import app.ui.DarkModeSwitchListener;
import app.ui.SettingsClickListener;
import app.ui.ThemeUtils;

public final class SettingsActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read in onResume, which always runs after it, so it is non-null when its
     * visibility changes.
     */
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        ThemeUtils.applyStatusBarColor(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // An empty title keeps the action bar from drawing text of its own next to the up arrow
        // enabled below.
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }

        View premiumLogoView = findViewById(R.id.toolbar_premium_logo);
        this.premiumLogo = (ImageView) premiumLogoView;

        View darkModeSwitchView = findViewById(R.id.settings_menu_option_switch_dark_mode);
        SwitchMaterial darkModeSwitch = (SwitchMaterial) darkModeSwitchView;
        Context applicationContext = getApplicationContext();
        // Sync the night mode and the switch with the system and the stored theme
        if (ThemeUtils.isSystemDarkMode(applicationContext)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            darkModeSwitch.setChecked(true);
        } else {
            Context applicationContext2 = getApplicationContext();
            if (ThemeUtils.isSystemDarkMode(applicationContext2) || ThemeUtils.isDarkTheme(applicationContext2)) {
                Context applicationContext3 = getApplicationContext();
                if (!ThemeUtils.isSystemDarkMode(applicationContext3)) {
                    Context applicationContext4 = getApplicationContext();
                    if (ThemeUtils.isDarkTheme(applicationContext4)) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        darkModeSwitch.setChecked(true);
                    }
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                darkModeSwitch.setChecked(false);
            }
        }
        // The listener is attached only after setChecked above, so setting the initial state does
        // not fire it.
        darkModeSwitch.setOnCheckedChangeListener(new DarkModeSwitchListener(this));

        View privacyPolicyView = findViewById(R.id.settings_menu_general_privacy_policy);
        MaterialTextView privacyPolicy = (MaterialTextView) privacyPolicyView;
        View termsOfUseView = findViewById(R.id.settings_menu_general_terms_of_use);
        MaterialTextView termsOfUse = (MaterialTextView) termsOfUseView;
        View shareAppView = findViewById(R.id.settings_menu_general_share_this_app);
        MaterialTextView shareApp = (MaterialTextView) shareAppView;
        // Each row gets its own SettingsClickListener, told apart only by the integer passed: 6 to
        // 8 for general rows, 0 to 5 for follow-us rows, and 9 or 10 for the subscription button
        // in onResume.
        privacyPolicy.setOnClickListener(new SettingsClickListener(this, 6));
        termsOfUse.setOnClickListener(new SettingsClickListener(this, 7));
        shareApp.setOnClickListener(new SettingsClickListener(this, 8));

        View websiteView = findViewById(R.id.settings_menu_follow_us_option_website);
        MaterialTextView website = (MaterialTextView) websiteView;
        View youtubeView = findViewById(R.id.settings_menu_follow_us_option_youtube);
        MaterialTextView youtube = (MaterialTextView) youtubeView;
        View facebookView = findViewById(R.id.settings_menu_follow_us_option_facebook);
        MaterialTextView facebook = (MaterialTextView) facebookView;
        View instagramView = findViewById(R.id.settings_menu_follow_us_option_instagram);
        MaterialTextView instagram = (MaterialTextView) instagramView;
        View tiktokView = findViewById(R.id.settings_menu_follow_us_option_tiktok);
        MaterialTextView tiktok = (MaterialTextView) tiktokView;
        View twitterView = findViewById(R.id.settings_menu_follow_us_option_twitter);
        MaterialTextView twitter = (MaterialTextView) twitterView;
        website.setOnClickListener(new SettingsClickListener(this, 0));
        youtube.setOnClickListener(new SettingsClickListener(this, 1));
        facebook.setOnClickListener(new SettingsClickListener(this, 2));
        instagram.setOnClickListener(new SettingsClickListener(this, 3));
        tiktok.setOnClickListener(new SettingsClickListener(this, 4));
        twitter.setOnClickListener(new SettingsClickListener(this, 5));

        // Ads are set up only when ThemeUtils does not report premium. showMyAd and then
        // loadBanner both receive the same banner_ad_layout container, looked up twice by id.
        if (!ThemeUtils.isPremium(this)) {
            AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
            View myAdLayout = findViewById(R.id.banner_ad_layout);
            adManagerHelper.showMyAd(this, (FrameLayout) myAdLayout);

            View bannerAdLayout = findViewById(R.id.banner_ad_layout);
            adManagerHelper.loadBanner(this, (FrameLayout) bannerAdLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called whether or not onCreate loaded ads; the helper is invoked unconditionally in
        // every lifecycle method here.
        AdManager.AdManagerHelper.resumeAds();
        ImageView imageView = this.premiumLogo;
        // Premium status is read again on every resume, so a purchase made on another screen shows
        // up here on return. A missing key counts as free.
        boolean isPremium = getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
        imageView.setVisibility(isPremium ? View.VISIBLE : View.GONE);

        MaterialTextView appStatus = (MaterialTextView) findViewById(R.id.settings_app_status);
        MaterialTextView manageSubscription = (MaterialTextView) findViewById(R.id.settings_btn_manage_subscription);
        // Premium gets gold status text and a visible manage-subscription button with code 9. Free
        // gets the normal text color, a hidden button and code 10.
        if (getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
            appStatus.setText(getString(R.string.settings_app_status_premium));
            Resources resources = getResources();
            Resources.Theme theme = getTheme();
            // The getColor overload that takes a theme exists from API 23; older releases fall
            // back to the theme-less one.
            appStatus.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.color_gold, theme) : resources.getColor(R.color.color_gold));
            manageSubscription.setVisibility(View.VISIBLE);
            manageSubscription.setOnClickListener(new SettingsClickListener(this, 9));
        } else {
            appStatus.setText(getString(R.string.settings_app_status_free));
            Resources resources2 = getResources();
            Resources.Theme theme2 = getTheme();
            appStatus.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources2.getColor(R.color.color_text, theme2) : resources2.getColor(R.color.color_text));
            manageSubscription.setVisibility(View.GONE);
            manageSubscription.setOnClickListener(new SettingsClickListener(this, 10));
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, as they are destroyed before super.onDestroy, so
        // the helper acts while the activity is still in its current state.
        AdManager.AdManagerHelper.pauseAds();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AdManager.AdManagerHelper.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When "is_change" in "sp_config" is true, the flag is cleared first so a later back press
        // does not relaunch. MainActivity is then started with FLAG_ACTIVITY_CLEAR_TOP. The normal
        // back handling still runs afterwards in both cases.
        if (getSharedPreferences("sp_config", 0).getBoolean("is_change", false)) {
            getSharedPreferences("sp_config", 0).edit().putBoolean("is_change", false).apply();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void openUrl(String str) {
        // Any string is parsed as a URI. If no installed app handles the VIEW action,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }
}
