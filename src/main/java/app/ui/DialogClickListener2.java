/*
 * One click listener does one of three jobs chosen by mode, with target holding the activity it
 * acts on. Mode 0 opens a dialog to edit the counting boundary. Mode 1 opens a dialog listing
 * saved dzikir texts as radio buttons. Any other mode opens the open-source licenses screen from
 * the about activity. Both dialogs borrow the shared banner ad view and are shown non-cancelable.
 * Their buttons are wired to other listeners, which receive the dialog and the ad frame.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;


import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlanex.tasbih.AboutActivity;
import com.renlanex.tasbih.MainActivity;
import com.renlanex.tasbih.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.renlanex.tasbih.ErrorClearingWatcher;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the MainActivity constructor passes it through, and the
     * AboutActivity one fixes it at 2.
     */
    public final int mode;
    /**
     * Cast per branch, so mode and target type must agree: a MainActivity built with mode 2
     * reaches the default branch and fails with ClassCastException.
     */
    public final Object target;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                View dialogView = View.inflate(mainActivity, R.layout.view_dialog_change_boundary, null);
                TextInputLayout et_boundary_layout = dialogView.findViewById(R.id.dialog_et_boundary_layout);
                TextInputEditText et_boundary = dialogView.findViewById(R.id.dialog_et_boundary);
                Button btn_positive = (MaterialButton) dialogView.findViewById(R.id.dialog_btn_positive);
                Button btn_negative = (MaterialButton) dialogView.findViewById(R.id.dialog_btn_negative);
                FrameLayout dialog_banner_ad = dialogView.findViewById(R.id.dialog_banner_ad);
                // The banner is one shared view; the frame's own children are cleared first so
                // only the banner shows, and with no banner loaded the frame keeps its layout
                // content.
                if (AdManager.dialogBannerAd != null) {
                    dialog_banner_ad.removeAllViews();
                    dialog_banner_ad.addView(AdManager.dialogBannerAd);
                }
                // Prefills the current boundary as text, e.g. 33 becomes "33".
                et_boundary.setText(String.valueOf(mainActivity.getBoundary()));
                // The watcher gets the layout rather than the field because a TextInputLayout is
                // where the error is shown.
                et_boundary.addTextChangedListener(new ErrorClearingWatcher(et_boundary_layout));
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity);
                dialogBuilder.setView(dialogView);
                // Back presses and outside taps don't close the dialog; the button listeners are
                // handed the dialog for that.
                dialogBuilder.setCancelable(false);
                androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                btn_positive.setOnClickListener(new SaveDialogClickListener(et_boundary, et_boundary_layout, mainActivity, dialog_banner_ad, dialog));
                btn_negative.setOnClickListener(new DialogCloseListener(dialog_banner_ad, dialog, 1));
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                View dialogView = View.inflate(mainActivity, R.layout.view_dialog_choose_dzikir, null);
                RadioGroup radioGroup = dialogView.findViewById(R.id.dialog_choose_bacaan_dzikir_radiogroup);
                Button btn_add = (MaterialButton) dialogView.findViewById(R.id.dialog_choose_bacaan_dzikir_btn_add);
                Button btn_positive = (MaterialButton) dialogView.findViewById(R.id.dialog_btn_positive);
                Button btn_negative = (MaterialButton) dialogView.findViewById(R.id.dialog_btn_negative);
                FrameLayout fl_banner_ad = (FrameLayout) dialogView.findViewById(R.id.dialog_banner_ad);
                if (AdManager.dialogBannerAd != null) {
                    fl_banner_ad.removeAllViews();
                    fl_banner_ad.addView(AdManager.dialogBannerAd);
                }
                LinearLayout.LayoutParams radioGroupLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ArrayList dzikirList = new ArrayList();
                // Expects a JSON object whose "bacaan_dzikir" array holds strings, e.g.
                // {"bacaan_dzikir":["A","B"]} gives two entries.
                String data = mainActivity.readSavedDzikr();
                try {
                    JSONArray dzikirJSONArray = new JSONObject(data).getJSONArray("bacaan_dzikir");
                    if (dzikirJSONArray.length() > 0) {
                        int length = dzikirJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            dzikirList.add(dzikirJSONArray.getString(i));
                        }
                    } else {
                        // An empty array shows the error toast, and the dialog still opens with no
                        // options.
                        Toast.makeText(mainActivity, mainActivity.getString(R.string.message_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; entries read before the failure stay in the
                    // list, and the dialog still opens.
                    e.printStackTrace();
                }
                int size = dzikirList.size();
                int i = 0;
                while (i < size) {
                    int next = i + 1;
                    RadioButton radioButton = new MaterialRadioButton(mainActivity, null);
                    // The id is the list index, so a checked id maps back to a position; three
                    // entries get ids 0, 1 and 2.
                    radioButton.setId(i);
                    radioButton.setLayoutParams(radioGroupLayoutParams);
                    // RTL direction puts the radio circle on the right of the text.
                    radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    radioButton.setText((CharSequence) dzikirList.get(i));
                    // Objects.equals copes with a null current dzikr; e.g. current "B" in
                    // ["A","B"] checks the button with id 1.
                    if (Objects.equals(dzikirList.get(i), mainActivity.getDzikr())) {
                        radioButton.setChecked(true);
                    }
                    radioGroup.addView(radioButton);
                    i = next;
                }
                // dzikirItem starts with the checked button (else an unchecked placeholder), shared by the
                // radio listener and the save button.
                kotlin.jvm.internal.Ref.ObjectRef dzikirItem = new kotlin.jvm.internal.Ref.ObjectRef<>();
                // -1 is RadioGroup's value for no selection; a new button that is never added to
                // the group then stands in, so the holder is not null.
                dzikirItem.element = radioGroup.getCheckedRadioButtonId() == -1 ? new MaterialRadioButton(mainActivity, null) : radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                radioGroup.setOnCheckedChangeListener(new DzikirRadioListener(dzikirItem));
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(false);
                androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                // The add and cancel buttons both use DialogActionListener, told apart by mode 3
                // or 4 and by argument order.
                btn_add.setOnClickListener(new DialogActionListener(fl_banner_ad, dialog, mainActivity, 3));
                btn_positive.setOnClickListener(new SaveDzikrClickListener(mainActivity, dzikirItem, fl_banner_ad, dialog));
                btn_negative.setOnClickListener(new DialogActionListener(mainActivity, fl_banner_ad, dialog, 4));
                return;
            }
            default: {
                // Reached for mode 2 from the AboutActivity constructor, or for any other mode
                // value.
                Activity aboutActivity = (AboutActivity) this.target;
                Intent intent = new Intent(aboutActivity, OssLicensesMenuActivity.class);
                aboutActivity.startActivity(intent);
                return;
            }
        }
    }

    public DialogClickListener2(AboutActivity aboutActivity) {
        this.mode = 2;
        this.target = aboutActivity;
    }

    public DialogClickListener2(MainActivity mainActivity, int i) {
        this.mode = i;
        this.target = mainActivity;
    }

}
