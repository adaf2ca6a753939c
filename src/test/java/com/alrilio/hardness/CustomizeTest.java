/*
 * Checks that the customize screen edits customize_table and that MainActivity follows it. The
 * test opens MainActivity, picks the customize menu item and opens the EditActivity intent that
 * was started. It then unticks the Vickers column and reads is_display straight from the database
 * file. Back from EditActivity starts MainActivity again, whose rows then leave out the unticked
 * column and its unit.
 */
package com.alrilio.hardness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrilio.uc.storage.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customize screen picks the columns the conversion screen shows. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    /**
     * Joins the text of the view with the given id in every row, each followed by ';', so both
     * order and count are compared as one string.
     */
    private static String labels(ViewGroup rows, int id) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(((TextView) rows.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return text.toString();
    }

    private static String isDisplay(String table, String column) {
        // Opens the database file itself, read-write since flags 0 is OPEN_READWRITE, to see what
        // the screen wrote.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH, null, 0);
        Cursor c = db.rawQuery("select is_display from customize_table where table_name=? and column_name=?",
                new String[]{table, column});
        // Only the first match is read; with no match, moveToFirst returns false and getString
        // throws.
        c.moveToFirst();
        String value = c.getString(0);
        db.close();
        return value;
    }

    @Test
    public void untickedColumnIsSavedAndNoLongerShown() throws Exception {
        AppTestSupport.firstStart();
        AppTestSupport.set("REGESTERED", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.customize);
        Intent intent = AppTestSupport.nextStarted(1000);
        // The tableName extra ends with =SteelHRC, the default table on a fresh database.
        assertEquals("钢铁硬度换算 HRC=SteelHRC", intent.getStringExtra("tableName"));

        EditActivity edit = AppTestSupport.open(intent);
        ViewGroup rows = edit.findViewById(R.id.edit_list_container);
        assertEquals("Steel conversion (HRC)",
                ((TextView) edit.findViewById(R.id.edit_TableName)).getText().toString());
        // column_name_en of the SteelHRC rows of customize_table, all shipped with is_display 1.
        assertEquals("Rockwell C;Vickers;Brinell;Rockwell A;Superficial Rockwell 30N;Tensile strength;",
                labels(rows, R.id.edit_textview_columns));
        CheckBox vickers = rows.getChildAt(1).findViewById(R.id.edit_checkBox);
        assertTrue(vickers.isChecked());
        // A single click writes 0 straight away, with no separate save step.
        vickers.performClick();
        assertEquals("0", isDisplay("SteelHRC", "维氏硬度@HV"));
        // Only the SteelHRC row changes; the same column of SteelHRB keeps 1.
        assertEquals("1", isDisplay("SteelHRB", "维氏硬度@HV"));

        // onKeyDown returns true because EditActivity handles Back itself, starting MainActivity,
        // which is picked up next.
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        main = AppTestSupport.open(AppTestSupport.nextStarted(1000));
        rows = main.findViewById(R.id.list_container);
        assertEquals("Rockwell C;Brinell;Rockwell A;Superficial Rockwell 30N;Tensile strength;",
                labels(rows, R.id.textview_columns));
        // HV disappears from the units together with its label, so labels and units stay paired.
        assertEquals("HRC;HBW;HRA;HR30N;MPa;", labels(rows, R.id.textview_units));
    }
}
