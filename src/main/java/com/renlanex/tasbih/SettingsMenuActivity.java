/*
 * Shows a read-only text page. The caller passes a toolbar title in the "title" extra and a raw
 * resource name in "file_name", and onCreate loads that resource as UTF-8 text into the content
 * view. Below API 23 the status and navigation bars are painted black. Users without premium also
 * get a banner ad, and the ad helper and premium logo follow the lifecycle as on the settings
 * screen.
 */
package com.renlanex.tasbih;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdManager;

import com.google.android.material.textview.MaterialTextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class SettingsMenuActivity extends AppCompatActivity {
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle bundle) {
        // Any Throwable from setup, including the checked IOException from reading the stream, is
        // rethrown unchecked through sneakyThrow, so onCreate needs no throws clause.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.settings_activity_menu);
            if (Build.VERSION.SDK_INT < 23) { // VERSION_CODES.M
                getWindow().setStatusBarColor(Color.BLACK);
                getWindow().setNavigationBarColor(Color.BLACK);
            }
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle("");
            }
            ActionBar supportActionBar2 = getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayHomeAsUpEnabled(true);
            }
            View premiumLogoView = findViewById(R.id.toolbar_premium_logo);
            this.premiumLogo = (ImageView) premiumLogoView;
            String title = getIntent().getStringExtra("title");
            String fileName = getIntent().getStringExtra("file_name");
            View toolbarTitle = findViewById(R.id.toolbar_title);
            ((MaterialTextView) toolbarTitle).setText(title);
            View textView = findViewById(R.id.textview);
            MaterialTextView contentText = (MaterialTextView) textView;
            // A missing "file_name" extra fails here with NullPointerException. An unknown name
            // makes getIdentifier return 0, and openRawResource then throws
            // Resources.NotFoundException.
            Objects.requireNonNull(fileName);
            int rawId = getResources().getIdentifier(fileName, "raw", getPackageName());
            InputStream inputStream = getResources().openRawResource(rawId);
            // The buffer is sized from available() and read into until the stream reports end
            // (-1), and then the whole buffer is decoded as UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            while (inputStream.read(buffer) != -1) {
            }
            inputStream.close();
            contentText.setText(new String(buffer, StandardCharsets.UTF_8));
            // Unlike the settings screen, this premium check reads "is_premium" directly; a
            // missing key counts as free, so ads load.
            if (!getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
                AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
                View myAdLayout = findViewById(R.id.banner_ad_layout);
                adManagerHelper.showMyAd(this, (FrameLayout) myAdLayout);

                View bannerAdLayout = findViewById(R.id.banner_ad_layout);
                adManagerHelper.loadBanner(this, (FrameLayout) bannerAdLayout);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.AdManagerHelper.resumeAds();
        ImageView imageView = this.premiumLogo;
        boolean isPremium = getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
        imageView.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        AdManager.AdManagerHelper.pauseAds();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AdManager.AdManagerHelper.destroyAds();
        super.onDestroy();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
