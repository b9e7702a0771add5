/*
 * Holds the app-wide update manager that other classes read, and shows the install prompt. The
 * helper finds the activity's coordinator layout and shows a snackbar whose action is the shared
 * install listener.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.renlanex.tasbih.R;

import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdates {
    /**
     * Static and unset until assigned elsewhere; the install listener reads it when tapped.
     */
    public static AppUpdateManager appUpdateManager;

    public static final class SnackbarHelper {
        public static final void showUpdateSnackbar(Activity context) {
            View coordinatorView = context.findViewById(R.id.coordinator_layout);
            Intrinsics.checkNotNullExpressionValue(coordinatorView, "context.findViewById(R.id.coordinator_layout)");
            View coordinator = (CoordinatorLayout) coordinatorView;
            String updateMessage = context.getString(R.string.message_update_downloaded);
            String actionText = context.getString(R.string.btn_activate);
            UpdateInstallClickListener installListener = UpdateInstallClickListener.INSTANCE;
            // LENGTH_INDEFINITE keeps the prompt up until its action is tapped or it is dismissed.
            Snackbar.make(coordinator, updateMessage, Snackbar.LENGTH_INDEFINITE).setAction(actionText, installListener).show();
        }
    }
}
