package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlanex.tasbih.R;
import com.renlanex.tasbih.SettingsActivity;
import com.renlanex.tasbih.SettingsMenuActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings click handler. Modes 0–5 open web links through openUrl, 6–7 open local documents in
 * SettingsMenuActivity, 8 shares the app, and 9 or any other value opens the store subscriptions
 * page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SettingsActivity settingsActivity = activity;
                int i = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Each link comes from a string resource, so changing a URL only needs a resource
                // edit.
                String website = settingsActivity.getString(R.string.settings_url_renlanex_website);
                Intrinsics.checkNotNullExpressionValue(website, "getString(R.string.setti…s_url_northwind_website)");
                settingsActivity.openUrl(website);
                return;
            }
            case 1: {
                SettingsActivity settingsActivity = activity;
                int j = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String youtube = settingsActivity.getString(R.string.settings_url_renlanex_youtube);
                Intrinsics.checkNotNullExpressionValue(youtube, "getString(R.string.setti…s_url_northwind_youtube)");
                settingsActivity.openUrl(youtube);
                return;
            }
            case 2: {
                SettingsActivity settingsActivity = activity;
                int k = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String facebook = settingsActivity.getString(R.string.settings_url_renlanex_facebook);
                Intrinsics.checkNotNullExpressionValue(facebook, "getString(R.string.setti…_url_northwind_facebook)");
                settingsActivity.openUrl(facebook);
                return;
            }
            case 3: {
                SettingsActivity settingsActivity = activity;
                int l2 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String instagram = settingsActivity.getString(R.string.settings_url_renlanex_instagram);
                Intrinsics.checkNotNullExpressionValue(instagram, "getString(R.string.setti…url_northwind_instagram)");
                settingsActivity.openUrl(instagram);
                return;
            }
            case 4: {
                SettingsActivity settingsActivity = activity;
                int m = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String tiktok = settingsActivity.getString(R.string.settings_url_renlanex_tiktok);
                Intrinsics.checkNotNullExpressionValue(tiktok, "getString(R.string.settings_url_northwind_tiktok)");
                settingsActivity.openUrl(tiktok);
                return;
            }
            case 5: {
                SettingsActivity settingsActivity = activity;
                int n2 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                String twitter = settingsActivity.getString(R.string.settings_url_renlanex_twitter);
                Intrinsics.checkNotNullExpressionValue(twitter, "getString(R.string.setti…s_url_northwind_twitter)");
                settingsActivity.openUrl(twitter);
                return;
            }
            case 6: {
                Activity settingsActivity = activity;
                int n3 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intent intent8 = new Intent(settingsActivity, SettingsMenuActivity.class);
                intent8.putExtra("title", settingsActivity.getString(R.string.settings_menu_general_option_privacy_policy));
                // Same title and file_name extra pattern as the DoaDzikirActivity screens, also
                // with FLAG_ACTIVITY_CLEAR_TOP.
                intent8.putExtra("file_name", "zz_privacy_policy");
                intent8.setFlags(67108864);
                settingsActivity.startActivity(intent8);
                return;
            }
            case 7: {
                Activity settingsActivity = activity;
                int n4 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intent intent9 = new Intent(settingsActivity, SettingsMenuActivity.class);
                intent9.putExtra("title", settingsActivity.getString(R.string.settings_menu_general_option_terms_of_use));
                intent9.putExtra("file_name", "zz_terms_of_use");
                intent9.setFlags(67108864);
                settingsActivity.startActivity(intent9);
                return;
            }
            case 8: {
                Activity settingsActivity = activity;
                int n5 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // The shared text is the message, a space, and then the store link.
                String shareMessage = settingsActivity.getString(R.string.setting_share_app_message) + " " + settingsActivity.getString(R.string.app_url_playstore);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                shareIntent.setType("text/plain");
                // With a null title the chooser uses the system's default title.
                settingsActivity.startActivity(Intent.createChooser(shareIntent, (CharSequence) null));
                return;
            }
            case 9: {
                Activity settingsActivity = activity;
                int n6 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Plain ACTION_VIEW on an http URL. If no installed app can handle it,
                // startActivity throws ActivityNotFoundException.
                settingsActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("http://play.google.com/store/account/subscriptions")));
                return;
            }
            // Any mode outside 0–9 behaves exactly like mode 9.
            default: {
                Activity settingsActivity = activity;
                int n7 = SettingsActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("http://play.google.com/store/account/subscriptions")));
                return;
            }
        }
    }

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.mode = i;
        // The switch has only a default branch, so every mode stores the activity in the same way.
        switch (i) {
            default:
                this.activity = settingsActivity;
                return;
        }
    }
}
