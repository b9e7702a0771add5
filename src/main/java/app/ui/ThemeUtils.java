/*
 * Static helpers that read display and account state from preferences and the current
 * configuration, plus a status bar colour setting for older API levels.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

public final class ThemeUtils {

	public static final boolean isDarkTheme(Context context) {
		// Reads the app's own stored choice, false when unset; it does not check the system
		// setting.
		return context.getSharedPreferences("sp_theme", 0).getBoolean("is_dark", false);
	}

	public static final boolean isSystemDarkMode(Context applicationContext) {
		// The mask keeps only the night-mode bits of uiMode.
		int i =
				applicationContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		Boolean bool = Boolean.FALSE;

		// UNDEFINED and any other value also give false; only NIGHT_YES gives true.
		if (i != Configuration.UI_MODE_NIGHT_NO) {
			if (i == Configuration.UI_MODE_NIGHT_YES) {
				bool = Boolean.TRUE;
			}
		} else {
			bool = Boolean.FALSE;
		}

		return bool;
	}

	public static final boolean isPremium(Activity activity) {
		// False until "is_premium" has been stored in this preferences file.
		return activity.getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
	}

	public static final void applyStatusBarColor(Activity activity) {
		// Applied only below API 23, black for both bars.
		if (Build.VERSION.SDK_INT < 23) {
			activity.getWindow().setStatusBarColor(Color.BLACK);
			activity.getWindow().setNavigationBarColor(Color.BLACK);
		}
	}
}
