package app.ui;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Closes a dialog. Modes 0, 1 and any other value all do the same two steps.
 */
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
		switch (this.mode) {
			case 0:
				FrameLayout container = this.container;
				androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
				// Emptying the container first releases any view it holds, such as a shared
				// banner, because Android lets a view have only one parent.
				container.removeAllViews();
				dialog.dismiss();
				return;
			case 1:
				FrameLayout container1 = this.container;
				androidx.appcompat.app.AppCompatDialog dialog1 = this.dialog;
				container1.removeAllViews();
				dialog1.dismiss();
				return;
			default:
				FrameLayout container2 = this.container;
				androidx.appcompat.app.AppCompatDialog dialog2 = this.dialog;
				container2.removeAllViews();
				dialog2.dismiss();
				return;
		}
	}
}
