package app.ui;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Watches in-app update install states and offers the install snackbar once the download has
 * finished.
 */
public final class InstallStatusListener implements InstallStateUpdatedListener {
    public final Activity context;
    @Override
    public final  void onStateUpdate(InstallState param) {
        Activity context = this.context;
        // The parameter must be an InstallState; any other type throws ClassCastException.
        InstallState state = (InstallState) param;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(state, "p0");
        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            AppUpdates.SnackbarHelper.showUpdateSnackbar(context);
        }
    }

    public InstallStatusListener(Activity activity) {
        this.context = activity;
    }
}
