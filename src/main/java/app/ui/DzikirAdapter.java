/*
 * Shows the saved dzikir names as a numbered list. Each bound row gets an ItemOptionClickListener
 * with its position, which leads to the popup menu and deletion. listData is shared:
 * DzikirDeleteListener clears and refills it from the file and then calls notifyDataSetChanged.
 * readSavedDzikir returns the raw file content used for that refill.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.tasbih.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public final class DzikirAdapter extends RecyclerView.Adapter {

	public final Context context;
	public final ArrayList<String> listData;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		DzikirViewHolder dzikirViewHolder = (DzikirViewHolder) viewHolder;
		// Positions start at 0, so position 0 shows "1. " and position 4 shows "5. ".
		String numberText = (i + 1) + ". ";
		Object item = this.listData.get(i);
		String nameText = (String) item;
		dzikirViewHolder.numberView.setText(numberText);
		dzikirViewHolder.nameView.setText(nameText);
		// A new listener captures the current position on every bind; rebinding after
		// notifyDataSetChanged refreshes the captured positions.
		dzikirViewHolder.optionView.setOnClickListener(new ItemOptionClickListener(this, dzikirViewHolder, i));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bacaan_zikir_item, viewGroup,
				false);
		return new DzikirViewHolder(itemView);
	}

	public DzikirAdapter(Context context, ArrayList<String> arrayList) {
		this.context = context;
		this.listData = arrayList;
	}

	@Override
	public int getItemCount() {
		return this.listData.size();
	}

	// Returns the last line of the saved dzikir file, creating the file if it does not exist.
	public final String readSavedDzikir() {
		// Returns "" when the file is empty or an IOException occurs. The writers put the JSON on
		// one line, so the last line holds the whole document.
		String line = "";
		try {
			File file = new File(this.context.getFilesDir(), "bacaan_dzikir.txt");
			// createNewFile does nothing if the file exists, so the Scanner below does not fail on
			// first use.
			file.createNewFile();
			Scanner scanner = new Scanner(file);

			// Each line overwrites the previous one, so only the last line is kept.
			while (scanner.hasNextLine()) {
				line = scanner.nextLine();
			}
			scanner.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return line;
	}

	/**
	 * Looks up the number, name and option views once per row view, so binding only sets text and
	 * a listener.
	 */
	public static final class DzikirViewHolder extends RecyclerView.ViewHolder {

		public final MaterialTextView optionView;
		public final MaterialTextView nameView;
		public final MaterialTextView numberView;

		public DzikirViewHolder(View view) {
			super(view);
			View numberItemView = view.findViewById(R.id.item_number);
			this.numberView = (MaterialTextView) numberItemView;
			View nameItemView = view.findViewById(R.id.item_name);
			this.nameView = (MaterialTextView) nameItemView;
			View optionItemView = view.findViewById(R.id.item_option);
			this.optionView = (MaterialTextView) optionItemView;
		}
	}
}
