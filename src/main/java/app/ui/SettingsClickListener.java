/*
 * Click listener for the settings screen's links, with mode choosing the target. Modes 0 to 5 pass
 * a URL string resource to the activity's openUrl. Modes 6 and 7 open SettingsMenuActivity with a
 * title and file name for the privacy policy and the terms of use. Mode 8 opens a share chooser
 * containing the store link. Mode 9 and any other value open the store's subscriptions page.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlanex.tasbih.R;
import com.renlanex.tasbih.SettingsActivity;
import com.renlanex.tasbih.SettingsMenuActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Stored as given in the constructor; out-of-range values land in the default branch.
     */
    public final int mode;
    public final SettingsActivity activity;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                String website = activity.getString(R.string.settings_url_renlanex_website);
                // openUrl receives the raw string, and SettingsActivity decides how it is opened.
                activity.openUrl(website);
                return;
            }
            case 1: {
                String youtube = activity.getString(R.string.settings_url_renlanex_youtube);
                activity.openUrl(youtube);
                return;
            }
            case 2: {
                String facebook = activity.getString(R.string.settings_url_renlanex_facebook);
                activity.openUrl(facebook);
                return;
            }
            case 3: {
                String instagram = activity.getString(R.string.settings_url_renlanex_instagram);
                activity.openUrl(instagram);
                return;
            }
            case 4: {
                String tiktok = activity.getString(R.string.settings_url_renlanex_tiktok);
                activity.openUrl(tiktok);
                return;
            }
            case 5: {
                String twitter = activity.getString(R.string.settings_url_renlanex_twitter);
                activity.openUrl(twitter);
                return;
            }
            case 6: {
                Intent intent = new Intent(activity, SettingsMenuActivity.class);
                intent.putExtra("title", activity.getString(R.string.settings_menu_general_option_privacy_policy));
                // The same screen serves both documents; only the title and file_name extras
                // differ between modes 6 and 7.
                intent.putExtra("file_name", "zz_privacy_policy");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            case 7: {
                Intent intent = new Intent(activity, SettingsMenuActivity.class);
                intent.putExtra("title", activity.getString(R.string.settings_menu_general_option_terms_of_use));
                intent.putExtra("file_name", "zz_terms_of_use");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return;
            }
            case 8: {
                // Message and store URL are joined with a single space, e.g. "Try this app" + " "
                // + url.
                String shareMessage = activity.getString(R.string.setting_share_app_message) + " " + activity.getString(R.string.app_url_playstore);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                shareIntent.setType("text/plain");
                // A null chooser title leaves the system's default heading in place.
                activity.startActivity(Intent.createChooser(shareIntent, (CharSequence) null));
                return;
            }
            case 9: {
                // ACTION_VIEW on an http URI goes to whichever installed app handles it, which may
                // be the store app or a browser.
                activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("http://play.google.com/store/account/subscriptions")));
                return;
            }
            default: {
                activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("http://play.google.com/store/account/subscriptions")));
                return;
            }
        }
    }

    public SettingsClickListener(SettingsActivity activity, int i) {
        this.mode = i;
        // Every value of i takes the default path, so activity is set for all modes.
        switch (i) {
            default:
                this.activity = activity;
                return;
        }
    }
}
