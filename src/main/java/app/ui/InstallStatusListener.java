/*
 * Receives install state changes from the Play update library and shows the update snackbar in the
 * stored activity once the status is DOWNLOADED; other statuses are ignored.
 */
package app.ui;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class InstallStatusListener implements InstallStateUpdatedListener {
    public final Activity context;
    @Override
    public final  void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdates.SnackbarHelper.showUpdateSnackbar(context);
        }
    }

    public InstallStatusListener(Activity activity) {
        this.context = activity;
    }
}
