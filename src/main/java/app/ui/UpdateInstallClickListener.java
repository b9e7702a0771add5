package app.ui;

import android.view.View;

import update.UpdateManager;

/**
 * Stateless, so one shared INSTANCE serves every update snackbar. AppUpdates.appUpdateManager must
 * be set before the click.
 */
public final class UpdateInstallClickListener implements View.OnClickListener {
    public static final UpdateInstallClickListener INSTANCE = new UpdateInstallClickListener();
    @Override
    public final void onClick(View view) {
        UpdateManager updateManager = AppUpdates.appUpdateManager;
        if (updateManager != null) {
            updateManager.completeUpdate();
        } else {
            k1.x_2.m("appUpdateManager");
            throw null;
        }
    }
}
