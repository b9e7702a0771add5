/*
 * Handles the positive button of two input dialogs. The constructor used chooses the mode: 0 for
 * BacaanDzikirActivity, where a new dzikir is appended to the JSON file, or 1 for MainActivity,
 * where the input is stored as the "boundary" integer. Empty input in either mode shows an error
 * on the input layout and keeps the dialog open. On success, each mode refreshes its activity,
 * detaches the banner container and dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlanex.tasbih.BacaanDzikirActivity;
import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveDialogClickListener implements View.OnClickListener {
	/**
	 * 0 or 1, fixed by the constructor that was called; onClick dispatches on it.
	 */
	public final int mode;
	public final TextInputEditText input;
	public final TextInputLayout inputLayout;
	/**
	 * Held as Object and cast back according to mode, so the mode and the target type must match.
	 */
	public final Object target;
	public final FrameLayout container;
	public final androidx.appcompat.app.AlertDialog dialog;

	public SaveDialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout,
								   BacaanDzikirActivity bacaanDzikirActivity, FrameLayout frameLayout,
								   androidx.appcompat.app.AlertDialog alertDialog) {
		this.mode = 0;
		this.input = textInputEditText;
		this.inputLayout = textInputLayout;
		this.target = bacaanDzikirActivity;
		this.container = frameLayout;
		this.dialog = alertDialog;
	}

	public SaveDialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout,
								   MainActivity mainActivity, FrameLayout frameLayout,
								   androidx.appcompat.app.AlertDialog alertDialog) {
		this.mode = 1;
		this.input = textInputEditText;
		this.inputLayout = textInputLayout;
		this.target = mainActivity;
		this.container = frameLayout;
		this.dialog = alertDialog;
	}

	@Override
	public final void onClick(View clickedView) {
		int i;
		FileWriter fileWriter;
		switch (this.mode) {
			case 0:
				TextInputEditText editText = this.input;
				TextInputLayout inputLayout = this.inputLayout;
				BacaanDzikirActivity bacaanDzikirActivity = (BacaanDzikirActivity) this.target;
				FrameLayout frameLayout = this.container;
				androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
				// Validation is only on length; input of spaces passes and is saved.
				if (String.valueOf(editText.getText()).length() == 0) {
					inputLayout.setError(bacaanDzikirActivity.getString(R.string.bacaan_dzikir_dialog_add_message_error));
				} else {
					String dzikir = String.valueOf(editText.getText());
					try {
						File file = new File(bacaanDzikirActivity.getFilesDir(), "bacaan_dzikir.txt");
						// The file content decides the branch: empty means a new array is started,
						// anything else is parsed and appended to.
						String savedDzikir = bacaanDzikirActivity.readDzikirFile();

						if (savedDzikir.length() == 0) {
							i = 1;
						} else {
							i = 0;
						}
						if (i != 0) {
							// First entry: input "A" writes {"bacaan_dzikir":["A"]}.
							JSONArray dzikirArray = new JSONArray().put(dzikir);
							JSONObject dzikirObject = new JSONObject().put("bacaan_dzikir", dzikirArray);
							fileWriter = new FileWriter(file);
							// try-with-resources closes the writer even if write throws.
							try (fileWriter) {
								fileWriter.write(dzikirObject.toString());
							}
						} else {
							// Example: saved ["A"] with input "B" is rewritten as ["A","B"].
							JSONArray savedArray = new JSONObject(savedDzikir).getJSONArray("bacaan_dzikir");
							savedArray.put(dzikir);
							JSONObject savedObject = new JSONObject().put("bacaan_dzikir", savedArray);
							fileWriter = new FileWriter(file);
							try (fileWriter) {
								fileWriter.write(savedObject.toString());
							}
						}
						Toast.makeText(bacaanDzikirActivity, bacaanDzikirActivity.getString(R.string.message_success),
								0).show();
					} catch (JSONException unused) {
						// After the error toast, execution still continues to the reload and
						// dismiss below.
						Toast.makeText(bacaanDzikirActivity, bacaanDzikirActivity.getString(R.string.message_error),
								0).show();
					} catch (IOException e) {
						// An IOException propagates unchanged, so the list is not reloaded and the
						// dialog stays open.
						throw rethrowUnchecked(e);
					}

					// Refreshes the activity list from the file that was just written.
					bacaanDzikirActivity.loadDzikirList();
					frameLayout.removeAllViews();
					dialog.dismiss();
				}
				return;
			// Mode 1 is handled here; the constructors set only 0 or 1.
			default:
				TextInputEditText boundaryText = this.input;
				TextInputLayout boundaryLayout = this.inputLayout;
				MainActivity mainActivity = (MainActivity) this.target;
				FrameLayout boundaryContainer = this.container;
				androidx.appcompat.app.AppCompatDialog boundaryDialog = this.dialog;
				if (String.valueOf(boundaryText.getText()).length() == 0) {
					boundaryLayout.setError(mainActivity.getString(R.string.main_dialog_change_boundary_message_error));
				} else {
					// Integer.parseInt accepts only text within int range, such as "33"; other
					// text throws NumberFormatException, which shows the error toast and keeps the dialog.
					int boundary;
					try {
						// parseInt does not trim, so " 33" fails; "-5" parses and is stored.
						boundary = Integer.parseInt(String.valueOf(boundaryText.getText()));
					} catch (NumberFormatException e) {
						Toast.makeText(mainActivity, mainActivity.getString(R.string.message_error), 0).show();
						return;
					}
					// apply writes asynchronously, but the in-memory preferences already hold the
					// new value for the read on the next line.
					mainActivity.getSharedPreferences("sp_tasbih", 0).edit().putInt("boundary", boundary).apply();
					// The activity's own getter is read back, and its result is passed to
					// showBoundary.
					mainActivity.showBoundary(mainActivity.getBoundary());
					boundaryContainer.removeAllViews();
					boundaryDialog.dismiss();
					Toast.makeText(mainActivity, mainActivity.getString(R.string.message_success), 0).show();
				}
				return;
		}
	}

	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
