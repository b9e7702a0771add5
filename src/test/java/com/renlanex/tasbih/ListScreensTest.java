/*
 * Robolectric tests of the list screens: the editable reading list backed by bacaan_dzikir.txt,
 * and the read-only prayer lists loaded from raw JSON resources. Helpers write or read the
 * readings file directly, launch an activity and drain the main looper, force the RecyclerView
 * through measure and layout so its rows are bound, and fill and confirm the input dialog. Each
 * test then checks both the rows on screen and what was written back to the file or to
 * preferences.
 */
package com.renlanex.tasbih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    static File dzikirFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "bacaan_dzikir.txt");
    }

    static void write(String text) throws IOException {
        // FileWriter truncates the file, so each test starts it from exactly this text.
        try (FileWriter w = new FileWriter(dzikirFile())) {
            w.write(text);
        }
    }

    static String read() throws IOException {
        return new String(Files.readAllBytes(dzikirFile().toPath()), "UTF-8");
    }

    static <T extends Activity> T launch(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Idles first so pending adapter updates land, then measures and lays out at a fixed 1080 by
     * 4000 size. Without a layout pass the RecyclerView binds no view holders, and
     * findViewHolderForAdapterPosition would return null.
     */
    static RecyclerView list(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A row as the user reads it: number then text, e.g. "1. A". */
    static String row(RecyclerView rv, int i) {
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        return text(v, R.id.item_number) + text(v, R.id.item_name);
    }

    static JSONArray raw(int res, String key) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        Scanner s = new Scanner(RuntimeEnvironment.getApplication().getResources().openRawResource(res), "UTF-8")
                .useDelimiter("\\A");
        return new JSONObject(s.next()).getJSONArray(key);
    }

    /**
     * Returns the dialog so callers can check whether it closed after the positive button.
     */
    static Dialog save(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.dialog_input)).setText(text);
        d.findViewById(R.id.dialog_btn_positive).performClick();
        return d;
    }

    @Test
    public void bacaanDzikirListsAndAppendsFromToolbarAdd() throws Exception {
        // The file is written before launch so the screen reads these two entries on start.
        write("{\"bacaan_dzikir\":[\"A\",\"B\"]}");
        BacaanDzikirActivity a = launch(BacaanDzikirActivity.class, null);
        RecyclerView rv = list(a, R.id.recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("1. A", row(rv, 0));
        assertEquals("2. B", row(rv, 1));
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.bacaan_dzikir_toolbar_menu_option_add, 0);
        Dialog d = save("C");
        assertFalse(d.isShowing());
        // The comparison goes through JSONArray.toString, so only the array content counts, not
        // the spacing in the file.
        assertEquals(new JSONArray("[\"A\",\"B\",\"C\"]").toString(),
                new JSONObject(read()).getJSONArray("bacaan_dzikir").toString());
        // list() is called again because the adapter refreshes after the save; the new row is
        // numbered 3.
        rv = list(a, R.id.recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("3. C", row(rv, 2));
    }

    @Test
    public void addDialogFromExtraRejectsEmptyAndAppendsToEmptyFile() throws Exception {
        // from_dialog makes the screen open the add dialog itself at launch, so save() finds it
        // without a toolbar tap.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BacaanDzikirActivity.class)
                .putExtra("from_dialog", true);
        BacaanDzikirActivity a = launch(BacaanDzikirActivity.class, i);
        Dialog d = save("");
        // An empty entry keeps the dialog open, puts the error on the input layout and leaves the
        // file empty.
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.bacaan_dzikir_dialog_add_message_error),
                String.valueOf(((TextInputLayout) d.findViewById(R.id.dialog_input_layout)).getError()));
        assertEquals("", read());
        // The same dialog is used for the second attempt, so d closing shows the valid entry was
        // accepted.
        save("X");
        assertFalse(d.isShowing());
        assertEquals("[\"X\"]", new JSONObject(read()).getJSONArray("bacaan_dzikir").toString());
        RecyclerView rv = list(a, R.id.recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("1. X", row(rv, 0));
    }

    @Test
    public void unreadableFileShowsErrorToast() throws Exception {
        write("not json");
        BacaanDzikirActivity a = launch(BacaanDzikirActivity.class, null);
        assertEquals(a.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
        // After the failed parse the list is empty rather than holding stale rows.
        assertEquals(0, list(a, R.id.recycler_view).getAdapter().getItemCount());
    }

    static Dialog deleteRow(RecyclerView rv, int i) {
        // Opens the row's overflow popup, picks delete from it and returns the confirm dialog that
        // appears.
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.menu_item_bacaan_dzikir_delete, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowMenuDeletesAfterConfirmAndResetsChosenDzikir() throws Exception {
        write("{\"bacaan_dzikir\":[\"A\",\"B\"]}");
        BacaanDzikirActivity a = launch(BacaanDzikirActivity.class, null);
        // The chosen dzikir is B, so deleting A must leave the choice alone.
        a.getSharedPreferences("sp_tasbih", 0).edit().putString("dzikr", "B").commit();
        Dialog confirm = deleteRow(list(a, R.id.recycler_view), 0);
        assertTrue(confirm.isShowing());
        // Until the positive button is pressed, the file still holds A.
        assertTrue(read().contains("\"A\""));
        confirm.findViewById(R.id.dialog_btn_positive).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("[\"B\"]", new JSONObject(read()).getJSONArray("bacaan_dzikir").toString());
        assertEquals("B", a.getSharedPreferences("sp_tasbih", 0).getString("dzikr", null));
        RecyclerView rv = list(a, R.id.recycler_view);
        assertEquals("1. B", row(rv, 0));

        // Deleting B, the chosen entry, resets dzikr to the main_choose_dzikir text and empties
        // the array.
        deleteRow(rv, 0).findViewById(R.id.dialog_btn_positive).performClick();
        assertEquals("[]", new JSONObject(read()).getJSONArray("bacaan_dzikir").toString());
        assertEquals(a.getString(R.string.main_choose_dzikir),
                a.getSharedPreferences("sp_tasbih", 0).getString("dzikr", null));
        assertEquals(0, list(a, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void doaDzikirShowsTitleAndOneRowPerEntryForBothFiles() throws Exception {
        String[] files = {"dzikir_setelah_shalat", "doa_setelah_dzikir"};
        int[] res = {R.raw.dzikir_setelah_shalat, R.raw.doa_setelah_dzikir};
        // One screen is driven by the title and file_name extras. Each file's rows are compared
        // field by field with the raw resource of the same name.
        for (int f = 0; f < 2; f++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), DoaDzikirActivity.class)
                    .putExtra("title", "T" + f).putExtra("file_name", files[f]);
            DoaDzikirActivity a = launch(DoaDzikirActivity.class, i);
            assertEquals("T" + f, text(a.getWindow().getDecorView(), R.id.toolbar_title));
            JSONArray data = raw(res[f], "data");
            RecyclerView rv = list(a, R.id.recycler_view);
            assertEquals(data.length(), rv.getAdapter().getItemCount());
            for (int r = 0; r < data.length(); r++) {
                View v = rv.findViewHolderForAdapterPosition(r).itemView;
                assertEquals(data.getJSONObject(r).getString("arabic"), text(v, R.id.item_arabic));
                assertEquals(data.getJSONObject(r).getString("translation"), text(v, R.id.item_translation));
            }
        }
    }

    @Test
    public void doaHarianRowTapOpensThatEntry() throws Exception {
        DoaHarianActivity a = launch(DoaHarianActivity.class, null);
        JSONArray doa = raw(R.raw.zz_doa, "doa");
        RecyclerView rv = list(a, R.id.doa_recycler_view);
        assertEquals(doa.length(), rv.getAdapter().getItemCount());
        for (int r = 0; r < doa.length(); r++) {
            // Each row must read as the entry's number, a dot and a space, then its name.
            assertEquals(doa.getJSONObject(r).getInt("number") + ". " + doa.getJSONObject(r).getString("name"),
                    row(rv, r));
        }
        View child = rv.findViewHolderForAdapterPosition(2).itemView;
        // The tap goes through the RecyclerView's touch handling at the centre of row 2, with DOWN
        // and UP 50 ms apart, rather than a performClick on the row.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DoaHarianReadActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the tapped adapter position, 2, and the read screen below must show entry 2
        // of the raw array.
        assertEquals(2, next.getIntExtra("number", -1));

        DoaHarianReadActivity read = launch(DoaHarianReadActivity.class, next);
        JSONObject e = doa.getJSONObject(2);
        View v = read.getWindow().getDecorView();
        assertEquals(e.getString("name"), text(v, R.id.doa_read_title));
        assertEquals(e.getString("arabic"), text(v, R.id.doa_read_arabic));
        assertEquals(e.getString("latin"), text(v, R.id.doa_read_latin));
        assertEquals(e.getString("translation"), text(v, R.id.doa_read_translation));
        // The arabic text size is expected at 32sp converted with the display metrics, compared
        // within 0.01 px.
        float sp32 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                read.getResources().getDisplayMetrics());
        assertEquals(sp32, ((TextView) read.findViewById(R.id.doa_read_arabic)).getTextSize(), 0.01f);
    }

    @Test
    public void doaHarianReadWithoutNumberShowsErrorToast() {
        // Launching without the number extra must show the error toast.
        DoaHarianReadActivity read = launch(DoaHarianReadActivity.class, null);
        assertEquals(read.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
    }
}
