/*
 * Singleton click handler for the update snackbar's action, which asks the shared AppUpdateManager
 * to finish installing the downloaded update.
 */
package app.ui;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInstallClickListener implements View.OnClickListener {
    public static final UpdateInstallClickListener INSTANCE = new UpdateInstallClickListener();
    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = AppUpdates.appUpdateManager;
        if (updateManager != null) {
            updateManager.completeUpdate();
        } else {
            // Throws UninitializedPropertyAccessException when AppUpdates.appUpdateManager was not
            // assigned before the tap.
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
    }
}
