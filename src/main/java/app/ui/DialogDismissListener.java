/*
 * Click handler that empties the given container, detaching any banner ad in it, and then
 * dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public final class DialogDismissListener implements View.OnClickListener {
	public final int mode;
	public final FrameLayout container;
	public final androidx.appcompat.app.AlertDialog dialog;

	public DialogDismissListener(FrameLayout container, androidx.appcompat.app.AlertDialog dialog, int i) {
		this.mode = i;
		this.container = container;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Modes 0, 1 and any other value all run the same two steps.
		switch (this.mode) {
			case 0:
				container.removeAllViews();
				dialog.dismiss();
				return;
			case 1:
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
