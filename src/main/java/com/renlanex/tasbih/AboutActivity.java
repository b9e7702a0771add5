package com.renlanex.tasbih;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.DialogClickListener2;

import com.google.android.material.textview.MaterialTextView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate. onResume throws if this is still null, so onCreate must have run
     * first.
     */
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Black system bars on API levels below 23.
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View premiumLogoView = findViewById(R.id.toolbar_premium_logo);
        // Throws with this message if the layout lacks the view, so a missing view fails here
        // rather than at the cast.
        Intrinsics.checkNotNullExpressionValue(premiumLogoView, "findViewById(R.id.toolbar_premium_logo)");
        premiumLogo = (ImageView) premiumLogoView;

        View versionView = findViewById(R.id.about_tv_version);
        Intrinsics.checkNotNullExpressionValue(versionView, "findViewById(R.id.about_tv_version)");
        MaterialTextView tvVersion = (MaterialTextView) versionView;

        View copyrightsView = findViewById(R.id.about_tv_copyrights);
        Intrinsics.checkNotNullExpressionValue(copyrightsView, "findViewById(R.id.about_tv_copyrights)");
        MaterialTextView tvCopyrights = (MaterialTextView) copyrightsView;

        // The version is a literal, not read from package info. The text is the about_version
        // string, one space, then 4.3.
        tvVersion.setText(getString(R.string.about_version) + " " + "4.3");

        // The range ends at the device clock's current year.
        String copyrights = getString(R.string.about_copyrights) + " " + getString(R.string.about_release_date) + " - " + Calendar.getInstance().get(Calendar.YEAR);
        tvCopyrights.setText(copyrights);

        // The license view is a MaterialTextView used as a button. It gets a DialogClickListener2
        // built with this activity.
        View licenseButton = findViewById(R.id.about_btn_license);
        ((MaterialTextView) licenseButton).setOnClickListener(new DialogClickListener2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView imageView = this.premiumLogo;
        if (imageView != null) {
            // The premium logo is only shown to premium users.
            boolean isPremium = getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
            // GONE rather than INVISIBLE, so the hidden logo also gives up its space in the
            // toolbar.
            imageView.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        } else {
            // Reached only when premiumLogo is null. The helper throws, so the throw null after it
            // never runs.
            Intrinsics.throwUninitializedPropertyAccessException("premiumLogo");
            throw null;
        }
    }
}
