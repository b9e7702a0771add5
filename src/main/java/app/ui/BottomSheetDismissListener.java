/*
 * Click handler, shared as one instance, that dismisses the dialog held in PremiumManager.dialog.
 */
package app.ui;

import android.view.View;

public final class BottomSheetDismissListener implements View.OnClickListener {
	public static final BottomSheetDismissListener instance = new BottomSheetDismissListener();

	@Override
	public final void onClick(View clickedView) {
		androidx.appcompat.app.AppCompatDialog dialog = PremiumManager.dialog;
		dialog.dismiss();
	}
}
