/*
 * Shows one daily prayer in full: its title, Arabic text, Latin transliteration and translation.
 * onCreate takes the intent extra "number" and uses it as an index into the "doa" array of the raw
 * resource "zz_doa". It fills four text views from that element and then sets up banner ads unless
 * the premium flag is stored. Without the extra it shows an error toast and leaves the views
 * unfilled. Lifecycle callbacks forward to AdManager.AdManagerHelper, and onResume shows the
 * premium logo only for premium users.
 */
package com.renlanex.tasbih;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.AdManager;

import com.google.android.material.textview.MaterialTextView;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity yang bertanggung jawab untuk membaca dan menampilkan konten doa harian.
 * Mengambil data doa berdasarkan nomor dari Intent dan menampilkannya dalam berbagai format
 * seperti Arab, Latin, dan terjemahan.
 */
public final class DoaHarianReadActivity extends AppCompatActivity {

    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.doa_harian_read_activity);
            if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.BLACK);
                getWindow().setNavigationBarColor(Color.BLACK);
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle("");
            }
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            premiumLogo = findViewById(R.id.toolbar_premium_logo);

            // The default of -1 marks a missing extra, since every valid value is a 0-based array
            // index.
            int doaNumber = getIntent().getIntExtra("number", -1);

            if (doaNumber == -1) {

                Toast.makeText(this, getString(R.string.message_error),
                        Toast.LENGTH_SHORT).show();
            } else {

                MaterialTextView readTitle = findViewById(R.id.doa_read_title);
                MaterialTextView readArabic = findViewById(R.id.doa_read_arabic);
                MaterialTextView readLatin = findViewById(R.id.doa_read_latin);
                // Despite its name, this view receives the "translation" field.
                MaterialTextView readLafadz = findViewById(R.id.doa_read_translation);

                int resId = getResources().getIdentifier("zz_doa", "raw", getPackageName());
                InputStream is = getResources().openRawResource(resId);
                byte[] buffer = new byte[is.available()];

                while (is.read(buffer) != -1);

                is.close();
                Charset charset = StandardCharsets.UTF_8;
                String json = new String(buffer, charset);
                JSONObject obj = new JSONObject(json);
                JSONArray doaArray = obj.getJSONArray("doa");
                // The element is picked by position, not by its "number" field: a value of 3
                // selects the fourth element. An out-of-range index throws JSONException, which
                // the outer catch rethrows.
                JSONObject doaObj = doaArray.getJSONObject(doaNumber);

                readTitle.setText(doaObj.getString("name"));
                readArabic.setText(doaObj.getString("arabic"));
                readLatin.setText(doaObj.getString("latin"));
                readLafadz.setText(doaObj.getString("translation"));


                // setTextSize(float) uses sp units, so the Arabic text is set to 32 sp whatever
                // size the layout gives it.
                readArabic.setTextSize(32);

                // Ads are set up only in the success branch, so a missing extra leaves the banner
                // area empty.
                if (!getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false)) {
                    AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
                    adManagerHelper.showMyAd(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
                    adManagerHelper.loadBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns, and writing throw here tells the compiler that this branch
            // ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        AdManager.AdManagerHelper.resumeAds();
        ImageView img = premiumLogo;
        // The flag is read on every resume, so a premium change made elsewhere shows when the user
        // comes back.
        if (!getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false)) {
            img.setVisibility(View.GONE);
        }else if(getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false))
        {
            img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        AdManager.AdManagerHelper.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ads are paused before the activity's own pause handling.
        AdManager.AdManagerHelper.pauseAds();
        super.onPause();
    }

    // Melempar ulang exception apa pun tanpa membungkusnya
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException and the cast is erased, so checked exceptions leave
        // onCreate unwrapped and without a throws clause.
        throw (T) thrown;
    }
}
