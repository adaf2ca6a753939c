/*
 * Drives MainActivity on a conversion table through Robolectric and checks what a user sees. It
 * covers the title, the row labels and units, the range hint of the focused row, the values filled
 * in as the first field is typed, saved history restored on a new start, and two settings. Each
 * test starts from a fresh database with REGESTERED set to 1, then writes its sys rows before
 * opening the screen, since the activity reads them on start. Rows are reached through the tag of
 * each child of list_container. Typing goes through type, which focuses the field, sets its text
 * and idles the main looper so posted work runs before any assertion.
 */
package com.alrilio.hardness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilio.uc.holder.FormHolder;
import com.alrilio.uc.storage.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversionScreenTest {
    // SteelHRC rows HRC 30 and 31 of hardness.sql: HRC, HV, HBW, HRA, HR30N, MPa.
    static final double[] R30 = {30, 302, 286, 65.3, 50.4, 950}, R31 = {31, 310, 294, 65.8, 51.3, 970};

    @Before
    public void freshDatabase() {
        AppTestSupport.firstStart();
        AppTestSupport.set("REGESTERED", "1");
    }

    /** MainActivity on SteelHRC after setting the given sys rows (name, value, ...). */
    static MainActivity open(String... sys) throws Exception {
        // Arguments are taken two at a time as name then value, so callers must pass an even
        // count.
        for (int i = 0; i < sys.length; i += 2) {
            AppTestSupport.set(sys[i], sys[i + 1]);
        }
        return AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static FormHolder row(MainActivity a, int i) {
        // Each child view of list_container carries its FormHolder as its tag; index 0 is the top
        // row, the Rockwell C key field.
        return (FormHolder) ((ViewGroup) a.findViewById(R.id.list_container)).getChildAt(i).getTag();
    }

    static String type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        // Idling the main looper runs the work posted by the text change, so the other rows are
        // filled before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    static double value(FormHolder h) {
        return Double.parseDouble(h.inputView.getText().toString());
    }

    @Test
    public void conversionScreenShowsRangesAndFillsTheRows() throws Exception {
        MainActivity a = open("DEFAULT_TABLE", "SteelHRC");
        assertEquals("Steel conversion (HRC)", ((TextView) a.findViewById(R.id.TableName)).getText().toString());
        String[] labels = {"Rockwell C", "Vickers", "Brinell", "Rockwell A", "Superficial Rockwell 30N",
                "Tensile strength"};
        for (int i = 0; i < 6; i++) {
            assertEquals(labels[i], row(a, i).labelView.getText().toString());
        }
        // A row's valueView shows its unit; row 4 is Superficial Rockwell 30N.
        assertEquals("HR30N", row(a, 4).valueView.getText().toString());
        // Column ranges in the SQL: HV 238..940, tensile strength 760..2420 (NULLs left out).
        row(a, 1).inputView.requestFocus();
        // Only the focused row shows a hint: the smallest and largest non-NULL values of its
        // column.
        assertEquals("238 - 940", row(a, 1).hintView.getText().toString());
        row(a, 5).inputView.requestFocus();
        assertEquals("760 - 2420", row(a, 5).hintView.getText().toString());
        // Moving the focus to row 5 clears the hint of row 1.
        assertEquals("", row(a, 1).hintView.getText().toString());

        EditText hrc = row(a, 0).inputView;
        type(hrc, "30.4");
        for (int i = 1; i < 6; i++) {
            // 30.4 lies 0.4 of the way from HRC 30 to 31, so each value is interpolated linearly,
            // for example HV 302 + 0.4 × 8 = 305.2; the 0.005 tolerance allows for display
            // rounding.
            assertEquals(R30[i] + 0.4 * (R31[i] - R30[i]), value(row(a, i)), 0.005);
            // Interpolated values are grey, 0xFF555555, while exact table values below are black,
            // 0xFF000000.
            assertEquals(0xFF555555, row(a, i).inputView.getCurrentTextColor());
        }
        type(hrc, "30");
        for (int i = 1; i < 6; i++) {
            assertEquals(R30[i], value(row(a, i)), 0);
            assertEquals(0xFF000000, row(a, i).inputView.getCurrentTextColor());
        }
        // For 68.5 nothing is filled: every other row is emptied while the typed key text stays.
        type(hrc, "68.5");
        for (int i = 1; i < 6; i++) {
            assertEquals("", row(a, i).inputView.getText().toString());
        }
        assertEquals("68.5", hrc.getText().toString());

        // The title follows DEFAULT_TABLE wherever its row stands among the sys rows.
        SQLiteDatabase db = new DatabaseHelper(null).openDatabase();
        // Deleting and reinserting the row moves DEFAULT_TABLE to the end of sys, so the title
        // cannot depend on the row's position.
        db.execSQL("delete from sys where name = ?", new Object[] {"DEFAULT_TABLE"});
        db.execSQL("insert into sys (name, value) values (?, ?)", new Object[] {"DEFAULT_TABLE", "SteelHRB"});
        db.close();
        // Opened with no further sys changes, so the reinserted row alone selects SteelHRB.
        a = open();
        assertEquals("Steel conversion (HRB)", ((TextView) a.findViewById(R.id.TableName)).getText().toString());
    }

    @Test
    public void savedHistoryComesBackOnReturn() throws Exception {
        MainActivity a = open("SAVEHISTORY", "1");
        type(row(a, 0).inputView, "30");
        // Back finishes the activity; with SAVEHISTORY at 1, the typed 30 is kept for the next
        // start.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        MainActivity b = open();
        assertEquals("30", row(b, 0).inputView.getText().toString());
        for (int i = 1; i < 6; i++) {
            // The restored key brings back the other rows with the exact HRC 30 values.
            assertEquals(R30[i], value(row(b, i)), 0);
        }
    }

    @Test
    public void deleteRowAndKeepScreenOnFollowTheirSettings() throws Exception {
        // The first pass turns both settings on, the second turns them off, and each pass opens a
        // new activity.
        for (String on : new String[] {"1", "0"}) {
            MainActivity a = open("DELETE_ROW", on, "KEEP_SCREEN_ON", on);
            EditText field = row(a, 1).inputView;
            type(field, "302");
            // One delete key press: with DELETE_ROW on, the whole field empties; with it off, one
            // character goes and 30 remains.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            assertEquals(on.equals("1"), field.getText().length() == 0);
            int flags = a.getWindow().getAttributes().flags;
            // KEEP_SCREEN_ON decides whether the window gets FLAG_KEEP_SCREEN_ON when the screen
            // opens.
            assertEquals(on.equals("1"), (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        }
    }
}
