/*
 * Handles the row popup menu. Choosing delete builds a non-cancelable confirmation dialog from a
 * shared layout and moves the shared banner ad into it. Yes goes to DzikirDeleteListener with this
 * row position; No goes to DialogCloseListener. Both listeners empty the banner container before
 * dismissing.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.renlanex.tasbih.R;

public final class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {

	public final DzikirAdapter adapter;
	public final int position;

	public DeleteMenuItemListener(DzikirAdapter adapter, int i) {
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Other menu items fall through and do nothing.
		if (item.getItemId() == R.id.menu_item_bacaan_dzikir_delete) {
			View dialogView = View.inflate(this.adapter.context, R.layout.view_dialog_general, null);
			TextView tvTitle = (MaterialTextView) dialogView.findViewById(R.id.dialog_title);
			TextView tvMessage = (MaterialTextView) dialogView.findViewById(R.id.dialog_message);
			Button btnYes = (MaterialButton) dialogView.findViewById(R.id.dialog_btn_positive);
			Button btnNo = (MaterialButton) dialogView.findViewById(R.id.dialog_btn_negative);
			FrameLayout dialogBannerAd = (FrameLayout) dialogView.findViewById(R.id.dialog_banner_ad);

			// The banner is one shared view. Each dialog's button listeners remove it from this
			// container on close, so the next dialog can add it again; a view can have only one
			// parent.
			if (AdManager.dialogBannerAd != null) {
				dialogBannerAd.removeAllViews();
				dialogBannerAd.addView(AdManager.dialogBannerAd);
			}
			tvTitle.setText(this.adapter.context.getString(R.string.bacaan_dzikir_dialog_item_delete_title));
			tvMessage.setText(this.adapter.context.getString(R.string.bacaan_dzikir_dialog_item_delete_message));
			btnYes.setText(this.adapter.context.getString(R.string.btn_yes));
			btnNo.setText(this.adapter.context.getString(R.string.btn_no));

			MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.adapter.context);
			dialogBuilder.setView(dialogView);
			// Back and outside taps do not close it, so only the two buttons end the dialog.
			dialogBuilder.setCancelable(false);
			androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
			dialog.show();

			DzikirAdapter adapter = this.adapter;
			int i = this.position;
			// The listeners receive the created dialog and the banner container, so they can
			// detach the banner and then dismiss.
			DzikirDeleteListener deleteListener =
					new DzikirDeleteListener(adapter, i, dialogBannerAd, dialog);
			btnYes.setOnClickListener(deleteListener);
			btnNo.setOnClickListener(new DialogCloseListener(dialogBannerAd,
					dialog, 0));
		}
		// False is returned even after handling delete, so the click is not reported as consumed.
		return false;
	}
}
