package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public final class ThemeUtils {

	public static final boolean isDarkTheme(Context context) {
		return context.getSharedPreferences("sp_theme", 0).getBoolean("is_dark", false);
	}

	public static final boolean isSystemDarkMode(Context applicationContext) {
		int i =
				applicationContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		Boolean bool = Boolean.FALSE;

		// 16 and 32 are the platform's night-mode-no and night-mode-yes values.
		if (i != 16) {
			if (i == 32) {
				bool = Boolean.TRUE;
			}
		} else {
			bool = Boolean.FALSE;
		}

		return bool;
	}

	public static final boolean isPremium(Activity activity) {
		return activity.getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
	}

	public static final void applyStatusBarColor(Activity activity) {
		// Applied only below API 23; -16777216 is opaque black (0xFF000000) for both bars.
		if (Build.VERSION.SDK_INT < 23) {
			activity.getWindow().setStatusBarColor(-16777216);
			activity.getWindow().setNavigationBarColor(-16777216);
		}
	}
}
