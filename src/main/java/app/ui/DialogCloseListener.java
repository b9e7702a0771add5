/*
 * Click handler that empties the given container and then dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public final class DialogCloseListener implements View.OnClickListener {
	public final int mode;
	public final FrameLayout container;
	public final androidx.appcompat.app.AlertDialog dialog;

	public DialogCloseListener(FrameLayout container, androidx.appcompat.app.AlertDialog alertDialog, int i) {
		this.mode = i;
		this.container = container;
		this.dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		// Every mode, 0 or any other, empties the container and then dismisses.
		switch (this.mode) {
			case 0:
				container.removeAllViews();
				dialog.dismiss();
				return;
			default:
				container.removeAllViews();
				dialog.dismiss();
				return;
		}
	}
}
