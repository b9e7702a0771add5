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

/**
 * Handles the delete item by showing a confirmation dialog with a yes/no choice.
 */
public final class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {

	public final DzikirAdapter adapter;
	public final int position;

	public DeleteMenuItemListener(DzikirAdapter adapter, int i) {
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.menu_item_bacaan_dzikir_delete) {
			View viewInflate = View.inflate(this.adapter.context, R.layout.view_dialog_general, null);
			TextView textViewTitleView = (MaterialTextView) viewInflate.findViewById(R.id.dialog_title);
			TextView textViewMessageView = (MaterialTextView) viewInflate.findViewById(R.id.dialog_message);
			Button buttonPositiveButton = (MaterialButton) viewInflate.findViewById(R.id.dialog_btn_positive);
			Button buttonNegativeButton = (MaterialButton) viewInflate.findViewById(R.id.dialog_btn_negative);
			FrameLayout frameLayoutContainerView = (FrameLayout) viewInflate.findViewById(R.id.dialog_banner_ad);

			// The banner is shared across dialogs. It can be added only while it has no parent,
			// which both button listeners ensure by emptying the container before dismissing.
			if (AdManager.dialogBannerAd != null) {
				frameLayoutContainerView.removeAllViews();
				frameLayoutContainerView.addView(AdManager.dialogBannerAd);
			}
			textViewTitleView.setText(this.adapter.context.getString(R.string.bacaan_dzikir_dialog_item_delete_title));
			textViewMessageView.setText(this.adapter.context.getString(R.string.bacaan_dzikir_dialog_item_delete_message));
			buttonPositiveButton.setText(this.adapter.context.getString(R.string.btn_yes));
			buttonNegativeButton.setText(this.adapter.context.getString(R.string.btn_no));

			MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this.adapter.context);
			materialAlertDialogBuilder.setView(viewInflate);
			materialAlertDialogBuilder.setCancelable(false);
			androidx.appcompat.app.AlertDialog dialogmaterialAlertDialogBuilder = materialAlertDialogBuilder.create();
			dialogmaterialAlertDialogBuilder.show();

			DzikirAdapter adapter = this.adapter;
			int i = this.position;
			// Both buttons receive the same container and dialog, so either choice frees the
			// banner and closes the dialog.
			DzikirDeleteListener deleteAdapter =
					new DzikirDeleteListener(adapter, i, frameLayoutContainerView, dialogmaterialAlertDialogBuilder);
			buttonPositiveButton.setOnClickListener(deleteAdapter);
			buttonNegativeButton.setOnClickListener(new DialogCloseListener(frameLayoutContainerView,
					dialogmaterialAlertDialogBuilder, 0));
		}
		// Returns false for every item, including a handled delete.
		return false;
	}
}
