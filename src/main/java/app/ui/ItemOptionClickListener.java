/*
 * Opens the row popup menu anchored at the row's option view and passes the adapter and row
 * position on to DeleteMenuItemListener.
 */
package app.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.renlanex.tasbih.R;

public final class ItemOptionClickListener implements View.OnClickListener {
	public final DzikirAdapter owner;
	public final DzikirAdapter.DzikirViewHolder holder;
	public final int position;

	public ItemOptionClickListener(DzikirAdapter dzikirAdapter, DzikirAdapter.DzikirViewHolder dzikirViewHolder, int i) {
		this.owner = dzikirAdapter;
		this.holder = dzikirViewHolder;
		this.position = i;
	}

	@Override
	public final void onClick(View clickedView) {
		DzikirAdapter dzikirAdapter = this.owner;
		DzikirAdapter.DzikirViewHolder dzikirViewHolder = this.holder;
		int i = this.position;

		PopupMenu menu = new PopupMenu(dzikirAdapter.context, dzikirViewHolder.optionView);
		menu.inflate(R.menu.menu_item_bacaan_dzikir);
		// The position captured at bind time becomes the index that is deleted.
		menu.setOnMenuItemClickListener(new DeleteMenuItemListener(dzikirAdapter, i));
		menu.show();
	}
}
