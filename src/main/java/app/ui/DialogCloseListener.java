package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public final class DialogCloseListener implements View.OnClickListener {
	public final int mode;
	public final FrameLayout container;
	public final androidx.appcompat.app.AlertDialog dialog;

	public DialogCloseListener(FrameLayout frameLayout, androidx.appcompat.app.AlertDialog alertDialog, int i) {
		this.mode = i;
		this.container = frameLayout;
		this.dialog = alertDialog;
	}

	/**
	 * Modes 0 and any other value do the same steps. The container is emptied before dismissing so
	 * a banner it holds is released for reuse.
	 */
	@Override
	public final void onClick(View v) {
		switch (this.mode) {
			case 0:
				FrameLayout frameLayout = this.container;
				androidx.appcompat.app.AppCompatDialog closeDialog = this.dialog;
				frameLayout.removeAllViews();
				closeDialog.dismiss();
				return;
			default:
				FrameLayout frameLayout2 = this.container;
				androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
				frameLayout2.removeAllViews();
				dialog.dismiss();
				return;
		}
	}
}
