/*
 * Lists daily prayers by number and name from the raw resource "zz_doa" and attaches a touch
 * listener for item clicks. onCreate reads the whole resource into a string and parses its "doa"
 * array into two parallel lists. It hands those lists to DoaHarianAdapter, then sets up banner ads
 * unless the premium flag is stored. Lifecycle callbacks forward to AdManager.AdManagerHelper, and
 * onResume shows the premium logo only for premium users. Every failure in onCreate, JSON errors
 * included, is rethrown unchanged.
 */
package com.renlanex.tasbih;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdManager;
import app.ui.DoaHarianAdapter;
import app.ui.DoaHarianClickListener;
import app.ui.RecyclerItemClickListener;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity untuk menampilkan daftar doa harian dari file JSON.
 * Menggunakan RecyclerView untuk menampilkan daftar doa dan mengelola klik item.
 */
public final class DoaHarianActivity extends AppCompatActivity {

    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.doa_harian_activity);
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

            //Creating a new array list
            ArrayList<Integer> number;
            // number and name are parallel: index i in both comes from the i-th array element, so
            // they always have the same length and order.
            ArrayList<String> name;
            number = new ArrayList<>();

            name   = new ArrayList<>();

            // The resource name is fixed here, while the other list screen takes it from an intent
            // extra.
            int resId = getResources().getIdentifier("zz_doa", "raw", getPackageName());
            InputStream is = getResources().openRawResource(resId);
            byte[] buffer = new byte[is.available()];

            while (is.read(buffer) != -1);
            is.close();
            Charset charset = StandardCharsets.UTF_8;
            String json = new String(buffer, charset);
            // There is no local catch, so a missing "doa", "number" or "name" key throws
            // JSONException to the outer catch, which rethrows it and aborts creation.
            JSONObject obj = new JSONObject(json);
            JSONArray doaArray = obj.getJSONArray("doa");

            for (int i = 0, size = doaArray.length(); i < size; i++) {

                JSONObject data = doaArray.getJSONObject(i);
                int doaNumber = data.getInt("number");
                String doaName  = data.getString("name");

                number.add(doaNumber);
                name.add(doaName);

            }

            RecyclerView doaRV = findViewById(R.id.doa_recycler_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            DoaHarianAdapter doaAdapter = new DoaHarianAdapter(number, name);
            // Dividers are drawn between rows along the layout manager's vertical orientation.
            DividerItemDecoration itemDecor = new DividerItemDecoration(this, mLayoutManager.getOrientation());
            doaRV.setLayoutManager(mLayoutManager);
            doaRV.addItemDecoration(itemDecor);
            doaRV.setAdapter(doaAdapter);

            //event click
            RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(this, doaRV,
                    new DoaHarianClickListener(this));
            // Clicks are detected by a touch listener on the RecyclerView rather than by the
            // adapter, and the handler gets this activity as its context.
            doaRV.addOnItemTouchListener(itemClickListener);
            // A missing "is_premium" key reads as false, so ads are set up by default.
            if (!getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false)) {
                AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
                adManagerHelper.showMyAd(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
                adManagerHelper.loadBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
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
