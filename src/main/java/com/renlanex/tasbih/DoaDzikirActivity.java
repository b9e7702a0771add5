/*
 * Shows a scrolling list of Arabic prayer texts with their translations, read from a raw JSON
 * resource. The resource name and the screen title arrive as the intent extras "file_name" and
 * "title". onCreate sets up the toolbar and an empty row list bound to the RecyclerView, parses
 * the resource's "data" array into that list, then sets up banner ads unless the premium flag is
 * stored. onResume, onPause and onDestroy forward to AdManager.AdManagerHelper, and onResume also
 * shows the premium logo only for premium users.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdManager;
import app.ui.DoaDzikirAdapter;

import com.google.android.material.textview.MaterialTextView;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity untuk menampilkan daftar doa dengan RecyclerView.
 * Setiap doa berisi teks Arab dan terjemahan.
 * Data diambil dari file JSON di folder raw berdasarkan file_name yang diterima dari intent.
 */
public final class DoaDzikirActivity extends AppCompatActivity {

    /**
     * Rows for the list, each map holding the keys "arabic" and "translation"; rows are added in
     * onCreate after the adapter has been created.
     */
    public ArrayList<HashMap<String, String>> listData;

    public DoaDzikirAdapter adapter;

    /**
     * Assigned in onCreate and read in onResume, which relies on the lifecycle running onCreate
     * first.
     */
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.doa_dzikir_activity);
            // Below API 23 the status and navigation bars are forced to black.
            if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.BLACK);
                getWindow().setNavigationBarColor(Color.BLACK);
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                // The bar's own title is cleared because the text from the "title" extra is shown
                // in toolbar_title instead.
                actionBar.setTitle("");
            }
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            premiumLogo = findViewById(R.id.toolbar_premium_logo);

            // Atur data doa
            listData = new ArrayList<>();

            adapter = new DoaDzikirAdapter(listData);
            RecyclerView rv = findViewById(R.id.recycler_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            DividerItemDecoration itemDecor = new DividerItemDecoration(rv.getContext(), mLayoutManager.getOrientation());
            rv.setLayoutManager(mLayoutManager);
            rv.addItemDecoration(itemDecor);
            rv.setAdapter(adapter);

            String title = getIntent().getStringExtra("title");
            String name  = getIntent().getStringExtra("file_name");

            MaterialTextView toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(title);

            // getIdentifier returns 0 when no raw resource has this name, and openRawResource(0)
            // then throws Resources.NotFoundException, which the outer catch rethrows.
            int resId = getResources().getIdentifier(name, "raw", getPackageName());
            InputStream is = getResources().openRawResource(resId);
            byte[] buffer = new byte[is.available()];

            while (is.read(buffer) != -1);

            is.close();
            Charset charset = StandardCharsets.UTF_8;
            String json = new String(buffer, charset);

            try {

                // Expects an object with a "data" array whose elements each have string fields
                // "arabic" and "translation"; a missing key throws JSONException and jumps to the
                // catch below.
                JSONObject obj = new JSONObject(json);
                JSONArray dataArray = obj.getJSONArray("data");
                for (int i = 0, size = dataArray.length(); i < size; i++) {

                    JSONObject data = dataArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();

                    //Adding each parameter from json object to HashMap map
                    map.put("arabic", data.getString("arabic"));
                    map.put("translation", data.getString("translation"));

                    listData.add(map);
                }

                // A missing "is_premium" key reads as false, so ads are set up by default.
                if (!getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false)) {
                    AdManager.AdManagerHelper adManagerHelper = AdManager.AdManagerHelper;
                    adManagerHelper.showMyAd(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
                    adManagerHelper.loadBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
                }
                // Reached only when every element parsed; after a JSONException, rows already
                // added stay in listData but this refresh is skipped.
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {

                // A parse failure is reported by a toast and the screen stays open, unlike other
                // failures, which the outer catch rethrows.
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.message_error), Toast.LENGTH_SHORT).show();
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
        // The flag is read on every resume, so a premium change made on another screen shows when
        // the user comes back.
        if (!getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false)) {
            img.setVisibility(View.GONE);
        }else if(getSharedPreferences("sp_premium_status", Context.MODE_PRIVATE).getBoolean("is_premium", false))
        {
            img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Ads are released before the activity's own teardown runs.
        AdManager.AdManagerHelper.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager.AdManagerHelper.pauseAds();
        super.onPause();
    }

    // Melempar ulang exception apa pun tanpa membungkusnya
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions such as IOException pass out of onCreate unwrapped and without a throws
        // clause.
        throw (T) thrown;
    }
}
