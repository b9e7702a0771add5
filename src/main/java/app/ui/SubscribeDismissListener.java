/*
 * Shared click handler that dismisses PremiumManager.dialog and then notifies
 * PremiumManager.listener.
 */
package app.ui;

import android.view.View;

public final class SubscribeDismissListener implements View.OnClickListener {
	public final static SubscribeDismissListener instance = new SubscribeDismissListener();

	public SubscribeDismissListener() {

	}

	@Override
	public final void onClick(View v) {
		androidx.appcompat.app.AppCompatDialog dialog = PremiumManager.dialog;
		dialog.dismiss();
		// Runs after the dismiss, so the listener sees the dialog already closed.
		PremiumManager.listener.onDismissed();
	}
}
