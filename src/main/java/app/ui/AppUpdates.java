package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.renlanex.tasbih.R;

import action.SnackbarActionListener;
import update.UpdateManager;

/**
 * Holds the update manager that the snackbar's install action calls. It must be assigned before
 * that action is clicked.
 */
public final class AppUpdates {
    public static UpdateManager appUpdateManager;

    public static final class SnackbarHelper {
        /**
         * Shows the update-downloaded snackbar with an install action. The activity's
         * coordinator_layout must be a CoordinatorLayout, or the cast below throws.
         */
        public static final void showUpdateSnackbar(Activity context) {
            View coordinatorView = context.findViewById(R.id.coordinator_layout);
            k1.x_2.c(coordinatorView, "context.findViewById(R.id.coordinator_layout)");
            View view1 = (CoordinatorLayout) coordinatorView;
            String updateMessage = context.getString(R.string.message_update_downloaded);
            int[] styleAttrs = Snackbar.s;
            ViewGroup parentGroup = null;
            // Walk up to a CoordinatorLayout, else to the content view or the outermost FrameLayout
            while (true) {
                if (view1 instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view1;
                    break;
                }
                if (view1 instanceof FrameLayout) {
                    if (view1.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view1;
                        break;
                    }
                    // A plain FrameLayout is remembered, but the walk keeps going, so a
                    // CoordinatorLayout or content view higher up takes precedence.
                    parentGroup = (ViewGroup) view1;
                }
                ViewParent parent = view1.getParent();
                if (parent instanceof View) {
                    view1 = (View) parent;
                } else {
                    view1 = null;
                }
                if (view1 == null) {
                    break;
                }
            }
            // Reached only when the chain held neither a CoordinatorLayout nor any FrameLayout.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context groupContext = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(groupContext);
            TypedArray array = groupContext.obtainStyledAttributes(Snackbar.s);
            int firstStyleRes = array.getResourceId(0, -1);
            int secondStyleRes = array.getResourceId(1, -1);
            array.recycle();
            // The Material layout is used only when both theme attributes resolve. If either is
            // missing (-1), the design layout is used.
            boolean hasStyleAttrs = firstStyleRes != -1 && secondStyleRes != -1;
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(hasStyleAttrs
                    ? R.layout.mtrl_layout_snackbar_include
                    : R.layout.design_layout_snackbar_include, parentGroup, false);
            Snackbar snackbar = new Snackbar(groupContext, parentGroup, contentLayout, contentLayout);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(updateMessage);
            snackbar.e = -2;
            String actionText = context.getString(R.string.btn_activate);
            UpdateInstallClickListener installListener = UpdateInstallClickListener.INSTANCE;
            TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            // If the action text is empty, the action view is hidden and its listener cleared, so
            // nothing fires on it.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.r = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new SnackbarActionListener(snackbar, installListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.r = false;
            }
            SnackbarManager manager = SnackbarManager.b();
            int duration = snackbar.i();
            SnackbarManager.Callback callback = snackbar.m;
            // All changes to the current and next snackbar records happen while holding the
            // manager's lock.
            synchronized (manager.a) {
                if (manager.c(callback)) {
                    SnackbarManager.SnackbarRecord current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.g(manager.c);
                } else {
                    if (manager.d(callback)) {
                        manager.d.b = duration;
                    } else {
                        manager.d = new SnackbarManager.SnackbarRecord(duration, callback);
                    }
                    SnackbarManager.SnackbarRecord current = manager.c;
                    if (current == null || !manager.a(current, 4)) {
                        manager.c = null;
                        manager.h();
                    }
                }
            }
        }
    }
}
