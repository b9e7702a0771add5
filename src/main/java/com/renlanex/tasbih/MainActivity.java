/*
 * Runs the main counter screen, keeping the count, its target, the running total, the selected
 * dzikir text, the bead colour and the alert mode in the "sp_tasbih" preferences file, where each
 * setter writes a value and then redraws it from the stored copy. A JSON list of readings is kept
 * in "bacaan_dzikir.txt" in internal storage and is seeded with five defaults the first time it is
 * found empty. onCreate draws the stored state and hands taps on the bead image to a listener.
 * Unless the "is_premium" flag is set, it also starts ads and the Mobile Ads SDK, and it registers
 * an app update listener in every case. onResume shows the premium logo and opens a new billing
 * connection, while onPause and onDestroy pause and then release ads, billing and the update
 * listener. Dialog and bottom sheet buttons pass their work to listener classes, each picked by an
 * integer code.
 */
package com.renlanex.tasbih;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.widget.Toolbar;

import app.ui.AdInitListener;
import app.ui.ActivityRunnable;
import app.ui.AdManager;
import app.ui.AppUpdates;
import app.ui.BillingSetupListener;
import app.ui.DialogActionListener;
import app.ui.DialogClickListener2;
import app.ui.DialogDismissListener;
import app.ui.InstallStatusListener;
import app.ui.MainMenuClickListener;
import app.ui.MainSheetClickListener;
import app.ui.MultiClickListener;
import app.ui.PremiumManager;
import app.ui.PurchaseListener;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.ads.internal.AdapterCreator;
import com.google.android.gms.ads.internal.AdsFlag;
import com.google.android.gms.ads.internal.AdsFlagStore;
import com.google.android.gms.ads.internal.AdsFlags;
import com.google.android.gms.ads.internal.AdsInitializer;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.internal.InitializationCallback;
import com.google.android.gms.ads.internal.InitializationCompleteTask;
import com.google.android.gms.ads.internal.MainThread;
import com.google.android.gms.ads.internal.MobileAdsSettingManager;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;
import java.util.Scanner;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class MainActivity extends AppCompatActivity {
    /**
     * The three mode strings are the only values this class writes under the "alert" key, and the
     * options menu compares against them to choose the icon and the next mode.
     */
    public final String soundMode = "sound";
    public final String vibrateMode = "vibrate";
    public final String silentMode = "off";
    /**
     * Set in onCreate and read in onResume, which the activity lifecycle always runs after
     * onCreate, so it is never null there.
     */
    public ImageView premiumLogo;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private InstallStatusListener installStatusListener;

    /**
     * Falls back to the color_text resource when no colour has been saved yet.
     */
    public final int getTasbihColor() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        return sharedPreferences.getInt("color", this.getResources().getColor(R.color.color_text));
    }

    /**
     * The same colour tint goes on both the tappable bead image and the logo image so they always
     * match.
     */
    public final void tintTasbihIcons(int color) {
        ImageView ivTasbih = findViewById(R.id.main_iv_tasbih);
        ImageView ivTasbihLogo = findViewById(R.id.main_iv_tasbih_logo);
        ImageViewCompat.setImageTintList(ivTasbih, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(ivTasbihLogo, ColorStateList.valueOf(color));
    }

    public final boolean getIsAlreadyReviewed() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_reviewed", 0);
        return sharedPreferences.getBoolean("already_reviewed", false);
    }

    /**
     * A missing value reads as 0, so a fresh install starts counting from zero.
     */
    public final int getCounter() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        return sharedPreferences.getInt("counter", 0);
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so the
     * getCounter call right after it already sees the new value and the text shown matches what
     * was stored.
     */
    public final void setCounter(int counter) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        sharedPreferences.edit().putInt("counter", counter).apply();
        int savedCounter = this.getCounter();
        TextView tvCounter = findViewById(R.id.main_tv_counter);
        tvCounter.setText(String.valueOf(savedCounter));
    }

    /**
     * The default target is parsed from a string resource, so that resource must hold a plain
     * integer or parseInt throws NumberFormatException.
     */
    public final int getBoundary() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        String def = this.getString(R.string.main_33);
        return sharedPreferences.getInt("boundary", Integer.parseInt(def));
    }

    /**
     * Besides showing the target, this wires the text so a tap opens the listener's dialog with
     * code 0, which is the path for changing the target.
     */
    public final void showBoundary(int boundary) {
        TextView tvBoundary = (TextView) this.findViewById(R.id.main_tv_counter_boundary);
        tvBoundary.setText(String.valueOf(boundary));
        tvBoundary.setOnClickListener(new DialogClickListener2(this, 0));
    }

    public final int getTotal() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        return sharedPreferences.getInt("total", 0);
    }

    /**
     * As with setCounter, the display is redrawn from the stored value rather than from the
     * argument.
     */
    public final void setTotal(int total) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        sharedPreferences.edit().putInt("total", total).apply();
        this.showTotal(this.getTotal());
    }

    /**
     * Builds text such as "<main_total>: 120" from the localised label and the number.
     */
    public final void showTotal(int total) {
        TextView tvTotal = findViewById(R.id.main_tv_total);
        String totalText = this.getString(R.string.main_total) + ": " + total;
        tvTotal.setText(totalText);
    }

    /**
     * The default is the "choose dzikir" prompt, so the stored value is never null; requireNonNull
     * only asserts that.
     */
    public final String getDzikr() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", MODE_PRIVATE);
        String dzikr = sharedPreferences.getString("dzikr", this.getString(R.string.main_choose_dzikir));
        Objects.requireNonNull(dzikr);
        return dzikr;
    }

    public final void showDzikr(String dzikr) {
        TextView tvDzikr = findViewById(R.id.main_tv_dzikir);
        tvDzikr.setText(dzikr);
        // Code 1 here, against 0 for the target text, makes the same listener class open the
        // dzikir chooser.
        tvDzikr.setOnClickListener(new DialogClickListener2(this, 1));
        // readSavedDzikr also creates the file when it is missing, so on first run this returns ""
        // and the seeding branch below runs exactly once.
        String dzikrFile = this.readSavedDzikr();
        // Seed the dzikir file with the default readings when it is still empty
        if (Objects.equals(dzikrFile, "")) {
            String[] daftar = new String[5];
            daftar[0] = this.getString(R.string.text_istighfar);
            daftar[1] = this.getString(R.string.text_tasbih);
            daftar[2] = this.getString(R.string.text_tahmid);
            daftar[3] = this.getString(R.string.text_takbir);
            daftar[4] = this.getString(R.string.text_tahlil);
            try {
                JSONArray jsonarray = new JSONArray();

                // Fills indices 0 to 4 in order, giving a JSON array in the same order as daftar.
                for(int i = 0; i < 5; ++i) {
                    jsonarray.put(i, daftar[i]);
                }

                // The whole object is written as a single line such as {"bacaan_dzikir":[...]},
                // which is what makes readSavedDzikr's last-line read return the full JSON.
                JSONObject jsonObject = (new JSONObject()).put("bacaan_dzikir", jsonarray);
                String namaFile = "bacaan_dzikir.txt";
                File file = new File(this.getFilesDir(), namaFile);
                // FileWriter truncates the file, so each seeding replaces any earlier content
                // instead of appending to it.
                FileWriter fileWriter = new FileWriter(file);
                fileWriter.write(jsonObject.toString());
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only stores the mode; the caller is responsible for updating the menu icon to match.
     */
    public final void saveAlertMode(final String alertMode) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        sharedPreferences.edit().putString("alert", alertMode).apply();
    }

    // Returns the last line of the dzikir file, creating the file if it does not exist
    public final String readSavedDzikr() {
        // Stays "" when the file is empty or cannot be read, and callers treat "" as the trigger
        // for seeding the defaults.
        String dzikir = "";

        try {
            String namaFile = "bacaan_dzikir.txt";
            File file = new File(this.getFilesDir(), namaFile);
            // createNewFile does nothing when the file already exists, so the Scanner below never
            // meets a missing file in normal use.
            file.createNewFile();
            Scanner myReader = new Scanner(file);

            // Each pass overwrites dzikir, so after the loop it holds the last line read; for a
            // file with lines A and B the result is B.
            while(true) {
                if (!myReader.hasNextLine()) {
                    myReader.close();
                    break;
                }

                String line = myReader.nextLine();
                dzikir = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dzikir;
    }

    @Override
    public void onBackPressed() {
        View view = View.inflate(this, R.layout.view_dialog_general, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView)view.findViewById(R.id.dialog_message);
        Button btnYes = (Button)view.findViewById(R.id.dialog_btn_positive);
        Button btnNo = (Button)view.findViewById(R.id.dialog_btn_negative);
        // Before a review has been recorded, the title and message use the review-asking text;
        // after that they use the plain close text.
        tvTitle.setText(this.getIsAlreadyReviewed() ? this.getString(R.string.main_dialog_close_app_title) : this.getString(R.string.main_dialog_close_app_title_review));
        tvMsg.setText(this.getIsAlreadyReviewed() ? this.getString(R.string.main_dialog_close_app_message) : this.getString(R.string.main_dialog_close_app_message_review));
        btnYes.setText(this.getString(R.string.btn_yes));
        btnNo.setText(this.getString(R.string.btn_no));
        FrameLayout dialogBannerAd = (FrameLayout)view.findViewById(R.id.dialog_banner_ad);
        // The dialog banner is one shared view; it can sit in only one parent, because addView
        // throws when the view still has a parent, so it must be detached from any earlier dialog
        // before this step.
        if (AdManager.dialogBannerAd != null) {
            dialogBannerAd.removeAllViews();
            dialogBannerAd.addView((View)AdManager.dialogBannerAd);
        }

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setView(view);
        // Not cancelable, so touching outside or pressing back cannot close it and only the two
        // buttons can.
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Both buttons get the banner container and the dialog, and they differ only in the action
        // code, 0 for Yes and 1 for No.
        btnYes.setOnClickListener(new DialogActionListener(dialogBannerAd, dialog, this, 0));
        btnNo.setOnClickListener(new DialogActionListener(dialogBannerAd, dialog, this, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_toolbar_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reads the stored mode each time the menu is prepared so the alert icon always matches
        // the saved setting; a stored value that matches none of the three modes leaves the icon
        // unchanged.
        Objects.requireNonNull(menu);
        MenuItem menuItem = menu.findItem(R.id.main_toolbar_menu_option_alert);
        SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
        String mode = sharedPreferences.getString("alert", this.soundMode);
        int iconRes;
        if (Objects.equals(mode, this.silentMode)) {
            iconRes = R.drawable.ic_baseline_volume_off_24;
            menuItem.setIcon(ContextCompat.getDrawable(this, iconRes));
        } else if (Objects.equals(mode, this.soundMode)) {
            iconRes = R.drawable.ic_baseline_volume_up_24;
            menuItem.setIcon(ContextCompat.getDrawable(this, iconRes));
        } else if (Objects.equals(mode, this.vibrateMode)) {
            iconRes = R.drawable.ic_baseline_vibration_24;
            menuItem.setIcon(ContextCompat.getDrawable(this, iconRes));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        // Cycles the alert mode silent to sound, sound to vibrate, vibrate to silent, with sound
        // as the starting point when nothing is stored; a toast length of 0 is Toast.LENGTH_SHORT.
        case R.id.main_toolbar_menu_option_alert:
            SharedPreferences sharedPreferences = this.getSharedPreferences("sp_tasbih", 0);
            String alertMode = sharedPreferences.getString("alert", this.soundMode);
            if (Objects.equals(alertMode, this.silentMode)) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_volume_up_24));
                this.saveAlertMode(this.soundMode);
                Toast.makeText(this, "Mode Suara", 0).show();
            } else if (Objects.equals(alertMode, this.soundMode)) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_vibration_24));
                this.saveAlertMode(this.vibrateMode);
                Toast.makeText(this, "Mode Getar", 0).show();
            } else if (Objects.equals(alertMode, this.vibrateMode)) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_volume_off_24));
                this.saveAlertMode(this.silentMode);
                Toast.makeText(this, "Mode Senyap", 0).show();
            }
            break;
        
        case R.id.main_toolbar_menu_option_more:
            // A new bottom sheet is built on every tap, and each button gets a listener tied to
            // this sheet so it can close it.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            LayoutInflater layoutInflater = this.getLayoutInflater();
            View bottomSheet = layoutInflater.inflate(R.layout.main_bs_menu, null);
            Button btn_info = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_info);
            Button btn_menu_dzikir = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_bacaan_dzikir);
            Button btn_dzikir_sesudah_shalat = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_dzikir_setelah_shalat);
            Button btn_doa_sesudah_dzikir = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_doa_setelah_dzikir);
            Button btn_menu_doa = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_doa);
            Button btn_change_color = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_change_tasbih_color);
            Button btn_rem_ad = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_remove_ads);
            Button btn_settings = (MaterialButton)bottomSheet.findViewById(R.id.main_menu_bs_option_settings);
            bottomSheetDialog.setContentView(bottomSheet);
            bottomSheetDialog.setDismissWithAnimation(true);
            bottomSheetDialog.show();
            // Two listener classes share the eight buttons, each using codes 0 to 3, so a code
            // only has meaning together with its class.
            btn_info.setOnClickListener(new MainSheetClickListener(bottomSheetDialog, this, 0));
            btn_menu_dzikir.setOnClickListener(new MainMenuClickListener(bottomSheetDialog, this, 0));
            btn_dzikir_sesudah_shalat.setOnClickListener(new MainSheetClickListener(bottomSheetDialog, this, 1));
            btn_doa_sesudah_dzikir.setOnClickListener(new MainMenuClickListener(bottomSheetDialog, this, 1));
            btn_change_color.setOnClickListener(new MainSheetClickListener(bottomSheetDialog, this, 2));
            btn_menu_doa.setOnClickListener(new MainMenuClickListener(bottomSheetDialog, this, 2));
            btn_rem_ad.setOnClickListener(new MainSheetClickListener(bottomSheetDialog, this, 3));
            btn_settings.setOnClickListener(new MainMenuClickListener(bottomSheetDialog, this, 3));
            break;
            
        // Reuses the general dialog layout and the same shared banner handling as onBackPressed.
        case R.id.main_toolbar_menu_option_reset:
            View reset = View.inflate(this, R.layout.view_dialog_general, null);
            TextView tvTitle = (TextView)reset.findViewById(R.id.dialog_title);
            TextView tvMessage = (TextView)reset.findViewById(R.id.dialog_message);
            Button btnYes = (Button)reset.findViewById(R.id.dialog_btn_positive);
            Button btnNo = (Button)reset.findViewById(R.id.dialog_btn_negative);
            tvTitle.setText(this.getString(R.string.main_dialog_reset_counter_title));
            tvMessage.setText(this.getString(R.string.main_dialog_reset_counter_message));
            btnYes.setText(this.getString(R.string.btn_yes));
            btnNo.setText(this.getString(R.string.btn_no));
            FrameLayout dialogBannerAd = (FrameLayout)reset.findViewById(R.id.dialog_banner_ad);
            if (AdManager.dialogBannerAd != null) {
                dialogBannerAd.removeAllViews();
                dialogBannerAd.addView((View)AdManager.dialogBannerAd);
            }

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setView(reset);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Yes goes to the action listener with code 2, while No only dismisses the dialog and
            // does no reset.
            btnYes.setOnClickListener(new DialogActionListener(this, dialogBannerAd, dialog, 2));
            btnNo.setOnClickListener(new DialogDismissListener(dialogBannerAd, dialog, 1));
            break;

        default:
            break;
        }

        // All branches fall through to the superclass result, so the method reports the same
        // handling status for items it handled itself as for ones it did not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_activity);
        // Below API 23 the status and navigation bars are forced black, because the light status
        // bar flag that allows dark icons only exists from API 23 on.
        if (Build.VERSION.SDK_INT < 23) {
            this.getWindow().setStatusBarColor(Color.BLACK);
            this.getWindow().setNavigationBarColor(Color.BLACK);
        }

        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Clears the title so the toolbar shows only its own views and menu.
            actionBar.setTitle("");
        }

        View premiumLogoView = this.findViewById(R.id.toolbar_premium_logo);
        this.premiumLogo = (ImageView)premiumLogoView;
        // The counter is drawn directly, not through setCounter, so startup does not write to the
        // preferences.
        int counter = this.getCounter();
        TextView tvCounter = (TextView)this.findViewById(R.id.main_tv_counter);
        tvCounter.setText(String.valueOf(counter));
        this.showBoundary(this.getBoundary());
        this.showTotal(this.getTotal());
        this.showDzikr(this.getDzikr());
        this.tintTasbihIcons(this.getTasbihColor());
        ImageView ivTasbih = (ImageView)this.findViewById(R.id.main_iv_tasbih);
        // Taps on the bead image go to the listener, which gets both this activity and the view.
        ivTasbih.setOnClickListener(new MultiClickListener(this, ivTasbih));
        SharedPreferences premiumStatus = this.getSharedPreferences("sp_premium_status", 0);
        // All ad loading and SDK setup is skipped for premium users, while the update check below
        // runs either way.
        if (!premiumStatus.getBoolean("is_premium", false)) {
            AdManager.AdManagerHelper adManager = AdManager.AdManagerHelper;
            View bannerAdLayout = this.findViewById(R.id.banner_ad_layout);
            adManager.showMyAd(this, (FrameLayout)bannerAdLayout);
            AdInitListener adInitListener = AdInitListener.instance;
            // Mobile Ads SDK initialization, reporting to the init listener
            MobileAdsSettingManager mobileAdsSettings = MobileAdsSettingManager.getInstance();
            // Under the settings lock there are three cases: a start already in progress just
            // queues the listener, a finished start only asks for adapter status, and otherwise
            // this call becomes the one that starts it.
            synchronized (mobileAdsSettings.lock) {
                if (mobileAdsSettings.isInitializing) {
                    MobileAdsSettingManager.getInstance().listeners.add(adInitListener);
                } else if (mobileAdsSettings.isInitialized) {
                    mobileAdsSettings.getAdapterStatus();
                } else {
                    // Set before the work begins so that a second caller entering the lock after
                    // this one queues its listener instead of starting a second time.
                    mobileAdsSettings.isInitializing = true;
                    MobileAdsSettingManager.getInstance().listeners.add(adInitListener);
                    try {
                        if (AdsInitializer.instance == null) {
                            AdsInitializer.instance = new AdsInitializer();
                        }
                        AdsInitializer.instance.start(this, null);
                        mobileAdsSettings.createManager(this);
                        mobileAdsSettings.manager.setInitializationCallback(new InitializationCallback(mobileAdsSettings));
                        mobileAdsSettings.manager.setAdapterCreator(new AdapterCreator());
                        mobileAdsSettings.manager.initialize();
                        mobileAdsSettings.manager.setAppId(null, ObjectWrapper.wrap(null));
                        Objects.requireNonNull(mobileAdsSettings.managerLock);
                        Objects.requireNonNull(mobileAdsSettings.managerLock);
                        AdsFlags.initialize(this);
                        AdsFlag<Boolean> initFlag = AdsFlags.INIT_ON_MANAGER;
                        // When the INIT_ON_MANAGER flag is false and the version string does not
                        // end in "0", a warning is logged and the completion task is posted to the
                        // main thread handler, so the listener is still told that setup has
                        // finished.
                        if (!AdsFlagStore.instance.flags.get(initFlag).booleanValue() && !mobileAdsSettings.getVersionString().endsWith("0")) {
                            AdsLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            mobileAdsSettings.initializer = new AdsInitializer(mobileAdsSettings);
                            MainThread.handler.post(new InitializationCompleteTask(mobileAdsSettings, adInitListener));
                        }
                    } catch (RemoteException e) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }

            // Looks the banner container up again and loads the main banner, the shared dialog
            // banner and an interstitial, then runs the code 0 task on its own single thread.
            bannerAdLayout = this.findViewById(R.id.banner_ad_layout);
            adManager.loadBanner(this, (FrameLayout)bannerAdLayout);
            adManager.loadDialogBanner(this);
            adManager.loadInterstitial(this);
            Executors.newSingleThreadExecutor().execute(new ActivityRunnable(this, 0));
        }

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // Stored in a static so onDestroy and other classes can reach the same manager.
        AppUpdates.appUpdateManager = appUpdateManager;
        this.installStatusListener = new InstallStatusListener(this);
        appUpdateManager.registerListener(this.installStatusListener);
        // The update information is fetched asynchronously, and only a success result reaches the
        // listener with code 5; failures are not handled here.
        Task appUpdateInfo = AppUpdates.appUpdateManager.getAppUpdateInfo();
        PurchaseListener updateInfoListener = new PurchaseListener(this, 5);
        appUpdateInfo.addOnSuccessListener(updateInfoListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes ads before the premium check, so it runs even when no ads were loaded in
        // onCreate.
        AdManager.AdManagerHelper.resumeAds();
        ImageView logo = this.premiumLogo;
        boolean isPremium = this.getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
        // The premium logo is shown only when the stored flag is true and hidden in every other
        // case, so a purchase made elsewhere shows up on the next resume.
        if (!isPremium) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
        }

        PurchaseListener purchaseListener = new PurchaseListener(this, 1);
        // A new billing client is created on every resume and replaces the static one, with
        // purchase updates going to the listener with code 1 and setup results to
        // BillingSetupListener.
        BillingClientImpl billingClient = new BillingClientImpl(null, true, this, purchaseListener);
        PremiumManager.billingClient = billingClient;
        billingClient.startConnection(new BillingSetupListener(this));
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, the reverse of onResume, where super runs first.
        AdManager.AdManagerHelper.pauseAds();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases ads, ends the billing connection held by PremiumManager, and unregisters the
        // update listener before the superclass tears down the activity.
        AdManager.AdManagerHelper.destroyAds();
        PremiumManager.Companion premiumManager = PremiumManager.Companion;
        premiumManager.endConnection();
        AppUpdateManager appUpdateManager = AppUpdates.appUpdateManager;
        InstallStatusListener instance = this.installStatusListener;
        appUpdateManager.unregisterListener(instance);
        super.onDestroy();
    }
}
