/*
 * Deletes the dzikir at the captured position after the user confirms. It parses the saved file as
 * {"bacaan_dzikir":[...]} and removes the entry. If the deleted entry was the selected "dzikr"
 * preference, that preference is reset to the placeholder string. It rewrites the file, reloads
 * the adapter's list from the file and refreshes it, then detaches the banner and closes the
 * dialog.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renlanex.tasbih.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DzikirDeleteListener implements View.OnClickListener {

	public final DzikirAdapter adapter;
	public final int position;
	public final FrameLayout container;
	public final androidx.appcompat.app.AlertDialog dialog;

	public DzikirDeleteListener(DzikirAdapter adapter, int position, FrameLayout container,
								androidx.appcompat.app.AlertDialog dialog) {
		this.adapter = adapter;
		this.position = position;
		this.container = container;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DzikirAdapter adapter = this.adapter;
		int position = this.position;
		FrameLayout container = this.container;
		androidx.appcompat.app.AppCompatDialog dialog = this.dialog;

		File file = new File(adapter.context.getFilesDir(), "bacaan_dzikir.txt");
		String savedDzikir = adapter.readSavedDzikir();

		try {
			// An empty file or malformed JSON throws JSONException. It is caught below, the file
			// is left unchanged, and the reload still runs.
			JSONArray dzikirArray = new JSONObject(savedDzikir).getJSONArray("bacaan_dzikir");
			// An out-of-range position also throws JSONException here before anything is changed.
			String deletedDzikir = dzikirArray.getString(position);
			SharedPreferences sharedPreferences = adapter.context.getSharedPreferences("sp_tasbih", 0);
			String chooseDzikir = adapter.context.getString(R.string.main_choose_dzikir);
			String dzikr = sharedPreferences.getString("dzikr", chooseDzikir);
			// Example: the selection is "B" and "B" is deleted, so the selection goes back to the
			// placeholder text.
			if (deletedDzikir.equals(dzikr)) {
				adapter.context.getSharedPreferences("sp_tasbih", 0).edit().putString("dzikr",
						adapter.context.getString(R.string.main_choose_dzikir)).apply();
			}
			// Example: ["A","B","C"] with position 1 becomes ["A","C"].
			dzikirArray.remove(position);

			JSONObject dzikirObject = new JSONObject().put("bacaan_dzikir", dzikirArray);
			FileWriter fileWriter = new FileWriter(file);
			fileWriter.write(dzikirObject.toString());
			fileWriter.close();

			Toast.makeText(adapter.context, adapter.context.getString(R.string.message_success), 0).show();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// An IOException propagates unchanged, so the list is not reloaded and the dialog
			// stays open.
			throw rethrowUnchecked(e);
		}

		// Cleared before the reload, so if the reload fails to parse, the list is left empty.
		adapter.listData.clear();
		String reloadedDzikir = adapter.readSavedDzikir();

		try {
			JSONArray reloadedArray = new JSONObject(reloadedDzikir).getJSONArray("bacaan_dzikir");

			if (reloadedArray.length() > 0) {
				// Rebuilds the list in file order, so adapter positions match array indexes again.
				for (int i = 0; i < reloadedArray.length(); i++) {
					ArrayList<String> arrayList = adapter.listData;
					String entry = reloadedArray.getString(i);
					arrayList.add(entry);
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		adapter.notifyDataSetChanged();

		// Detaches the shared banner so the next dialog can add it.
		container.removeAllViews();
		dialog.dismiss();
	}

	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
