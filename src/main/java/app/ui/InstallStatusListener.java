package app.ui;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;

import listener.StateListener;

/**
 * Watches in-app update install states and offers the install snackbar once the download has
 * finished.
 */
public final class InstallStatusListener implements StateListener {
    public final Activity context;
    @Override
    public final  void onStateUpdate(Object param) {
        Activity context = this.context;
        // The parameter must be an InstallState; any other type throws ClassCastException.
        InstallState state = (InstallState) param;
        k1.x_2.d(context, "$context");
        k1.x_2.d(state, "p0");
        // 11: the update has been downloaded
        if (state.c() == 11) {
            AppUpdates.SnackbarHelper.showUpdateSnackbar(context);
        }
    }

    public InstallStatusListener(Activity activity) {
        this.context = activity;
    }
}
