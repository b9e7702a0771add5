/*
 * Shows a list of dzikir readings stored as JSON in a private file, with a toolbar menu item and a
 * dialog for adding one, plus banner ads for users without premium. onCreate builds the adapter
 * over the listData field and binds it to a vertical RecyclerView with dividers. loadDzikirList
 * then reads the file through readDzikirFile, parses its bacaan_dzikir array and refills listData
 * in place. showAddDialog builds a dialog whose save and cancel buttons are handled by
 * SaveDialogClickListener and DialogDismissListener. The pause, resume and destroy lifecycle calls
 * are forwarded to AdManager.
 */
package com.renlanex.tasbih;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdManager;
import app.ui.DialogDismissListener;
import app.ui.DzikirAdapter;
import app.ui.SaveDialogClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BacaanDzikirActivity extends AppCompatActivity {
    /**
     * Created in onCreate over listData. loadDzikirList notifies it after each refill.
     */
    public DzikirAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced with a new list.
     */
    public ArrayList<String> listData;
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bacaan_dzikir_activity);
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
        Intrinsics.checkNotNullExpressionValue(premiumLogoView, "findViewById(R.id.toolbar_premium_logo)");
        this.premiumLogo = (ImageView) premiumLogoView;
        this.listData = new ArrayList<>();
        this.adapter = new DzikirAdapter(this, this.listData);

        // The divider takes the same orientation from the layout
        // manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        DzikirAdapter dzikirAdapter = this.adapter;
        if (dzikirAdapter != null) {
            recyclerView.setAdapter(dzikirAdapter);
            // When the intent carries from_dialog set to true, the add dialog opens at once. The
            // list still loads right after.
            boolean fromDialog = getIntent().getBooleanExtra("from_dialog", false);
            if (fromDialog) {
                showAddDialog();
            }
            loadDzikirList();
            // Ads are only shown to users without premium.
            if (getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
                return;
            }
            AdManager.AdManagerHelper helper = AdManager.AdManagerHelper;
            View myAdLayout = findViewById(R.id.banner_ad_layout);
            Intrinsics.checkNotNullExpressionValue(myAdLayout, "findViewById(R.id.banner_ad_layout)");
            // showMyAd and loadBanner both receive the banner_ad_layout frame, found by two
            // separate lookups.
            helper.showMyAd(this, (FrameLayout) myAdLayout);
            View bannerAdLayout = findViewById(R.id.banner_ad_layout);
            Intrinsics.checkNotNullExpressionValue(bannerAdLayout, "findViewById(R.id.banner_ad_layout)");
            helper.loadBanner(this, (FrameLayout) bannerAdLayout);
            helper.loadDialogBanner(this);
            return;
        }
        // Reached only if adapter is null, which the assignment above rules out. The helper
        // throws, so the throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads resume before the premium check, so this call also runs for premium users.
        AdManager.AdManagerHelper.resumeAds();
        ImageView imageView = this.premiumLogo;
        if (imageView != null) {
            // The premium logo is only shown to premium users.
            boolean isPremium = getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
            imageView.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("premiumLogo");
            throw null;
        }
    }

    /**
     * Rebuilds the list from the file. It clears listData, parses the saved JSON into a temporary
     * list, appends that list and notifies the adapter. For example, on first run the file is
     * empty, readDzikirFile returns an empty string and JSONObject rejects it with a
     * JSONException. The user then sees the message_error toast and an empty list.
     */
    public final void loadDzikirList() {
        ArrayList<String> arrayList = this.listData;
        if (arrayList != null) {
            arrayList.clear();
            ArrayList<String> arrayList2 = this.listData;
            if (arrayList2 != null) {
                // Entries are collected separately, so even after a parse error the code still
                // reaches addAll and notifyDataSetChanged. The list then holds whatever was read
                // before the error.
                ArrayList<String> entries = new ArrayList<>();
                String readDzikirFile = readDzikirFile();
                try {
                    // The file's last line must be a JSON object with a bacaan_dzikir array. Each
                    // element is read with getString.
                    JSONArray array = new JSONObject(readDzikirFile).getJSONArray("bacaan_dzikir");
                    if (array.length() > 0) {
                        int length = array.length();
                        int i = 0;
                        while (i < length) {
                            entries.add(array.getString(i));
                            i++;
                        }
                    } else {
                        // An array with no elements is shown to the user as an error too. Duration
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this, getString(R.string.message_error), 0).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.message_error), 0).show();
                }
                arrayList2.addAll(entries);
                RecyclerView.Adapter<?> dzikirAdapter = this.adapter;
                if (dzikirAdapter != null) {
                    dzikirAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("listData");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listData");
            throw null;
        }
    }

    /**
     * Inflates the add dialog. If AdManager holds a dialog banner view, that view is placed in the
     * dialog's ad frame.
     */
    public final void showAddDialog() {
        View inflate = View.inflate(this, R.layout.bacaan_dzikir_view_dialog_add, null);
        TextInputLayout textInputLayout = inflate.findViewById(R.id.dialog_input_layout);
        TextInputEditText inputEditText = inflate.findViewById(R.id.dialog_input);
        MaterialButton btnCancel = inflate.findViewById(R.id.dialog_btn_negative);
        Button btnSave = inflate.findViewById(R.id.dialog_btn_positive);
        FrameLayout flAdContainer = inflate.findViewById(R.id.dialog_banner_ad);

        if (AdManager.dialogBannerAd != null) {
            // The shared banner view is reused across dialogs. addView throws if that view still
            // has another parent at this point.
            flAdContainer.removeAllViews();
            flAdContainer.addView(AdManager.dialogBannerAd);
        }

        // Typing into the field clears any error on the input layout once the text is non-empty.
        inputEditText.addTextChangedListener(new ErrorClearingWatcher(textInputLayout));
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setView(inflate);
        // Back presses and outside taps do not close the dialog, so only code such as the button
        // listeners can dismiss it.
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Listeners are attached after create because both take the dialog object and the ad
        // frame.
        btnSave.setOnClickListener(new SaveDialogClickListener(inputEditText, textInputLayout, this, flAdContainer, dialog));
        btnCancel.setOnClickListener(new DialogDismissListener(flAdContainer, dialog, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_bacaan_dzikir, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed before the superclass teardown.
        AdManager.AdManagerHelper.destroyAds();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int dzikirAddMenuOption = R.id.bacaan_dzikir_toolbar_menu_option_add;
        // The add item opens the dialog. The call still falls through to the superclass for any
        // further handling.
        if (menuItem.getItemId() == dzikirAddMenuOption) {
            showAddDialog();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Ads pause before the superclass pause.
        AdManager.AdManagerHelper.pauseAds();
        super.onPause();
    }

    /**
     * Returns the last line of bacaan_dzikir.txt in the app's private files directory. It returns
     * an empty string if the file is empty or an IOException occurs.
     */
    public final String readDzikirFile() {
        String line = "";
        try {
            File file = new File(getFilesDir(), "bacaan_dzikir.txt");
            // Creates an empty file when none exists, so the Scanner does not fail on first run.
            // It does nothing when the file is already there.
            file.createNewFile();

            // Only the last line of the file is kept.
            Scanner scanner = new Scanner(file);
            while (scanner.hasNextLine()) {
                String nextLine = scanner.nextLine();
                Intrinsics.checkNotNullExpressionValue(nextLine, "myReader.nextLine()");
                line = nextLine;
            }
            scanner.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return line;
    }
}
