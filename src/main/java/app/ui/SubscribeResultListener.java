/*
 * Handles the billing result of a subscribe attempt by response code. Code 0 runs ActivityRunnable
 * mode 2 on the UI thread and does not dismiss the premium dialog. Codes 2, 3 and all others
 * dismiss it and show an error message. For code 2 the message adds a no-internet line, for code 3
 * a Google Play login line.
 */
package app.ui;

import android.app.Activity;

import com.renlanex.tasbih.R;

public final class SubscribeResultListener implements b2.b_2 {

	public final Activity activity;

	public SubscribeResultListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(billing.ResponseResult p0) {
		// Nested checks: 0 succeeds; 2 and 3 get specific text; any other nonzero code gets the
		// generic error.
		int i = p0.a;

		if (i != 0) {
			if (i != 2) {
				if (i != 3) {
					androidx.appcompat.app.AppCompatDialog bottomSheetDialog = PremiumManager.dialog;
					bottomSheetDialog.dismiss();
					Activity activity = this.activity;
					String string = activity.getString(R.string.message_error);
					// runOnUiThread runs the task at once on the main thread, otherwise it posts
					// the task there.
					activity.runOnUiThread(new message.ShowMessageTask(activity, string));
				} else {
					androidx.appcompat.app.AppCompatDialog bottomSheetDialog2 = PremiumManager.dialog;
					bottomSheetDialog2.dismiss();
					Activity activity2 = this.activity;
					StringBuilder sb = new StringBuilder();
					sb.append(activity2.getString(R.string.message_error));
					sb.append("\n");
					sb.append(this.activity.getString(R.string.subscribe_message_error_login_google_play));
					String string2 = sb.toString();
					// The two messages are joined with a newline, for example the error text, then
					// the login hint on the next line.
					activity2.runOnUiThread(new message.ShowMessageTask(activity2, string2));
				}
			} else {
				androidx.appcompat.app.AppCompatDialog bottomSheetDialog3 = PremiumManager.dialog;
				bottomSheetDialog3.dismiss();
				Activity activity3 = this.activity;
				StringBuilder sb2 = new StringBuilder();
				sb2.append(activity3.getString(R.string.message_error));
				sb2.append("\n");
				sb2.append(this.activity.getString(R.string.message_no_internet));
				String string3 = sb2.toString();
				activity3.runOnUiThread(new message.ShowMessageTask(activity3, string3));
			}
		} else {
			Activity activity4 = this.activity;
			activity4.runOnUiThread(new ActivityRunnable(activity4, 2));
		}
	}

	@Override
	public void b() {
	}
}
