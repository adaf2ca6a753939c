/*
 * Checks two pieces of conversion logic directly, with no screen open. The first test covers
 * SearchAndFillHelper, which reads rows of a conversion table from the database and writes
 * interpolated values into the other rows' input fields. It builds three FormHolder rows tagged
 * with column names, uses the first as the key field, and calls refresh for a key between two
 * rows, a key on a row, and a key past the last step. The second test pins how DecimalFormatter
 * and TrimmedDoubleFormatter round and drop trailing zeros.
 */
package com.alrilio.hardness;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.alrilio.uc.data.SearchAndFillHelper;
import com.alrilio.uc.holder.FormHolder;
import com.alrilio.uc.locale.TrimmedDoubleFormatter;
import com.alrilio.uc.timer.DecimalFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConversionRulesTest {

    @Test
    public void fillsOnSteelHrbClearFieldsWhoseSqlValueIsNull() {
        // Gives the helper a newly created database to read the shipped SteelHRB rows from.
        AppTestSupport.firstStart();
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<FormHolder> rows = new ArrayList<>();
        for (String tag : new String[] {"洛氏硬度B@HRB", "维氏硬度@HV", "洛氏硬度F@HRF"}) {
            FormHolder h = new FormHolder();
            h.inputView = new EditText(c);
            h.inputView.setTag(tag);
            // Every field starts with the placeholder 9, so a field the helper leaves alone can be
            // told apart from one it fills or clears.
            h.inputView.setText("9");
            rows.add(h);
        }
        EditText key = rows.get(0).inputView, hv = rows.get(1).inputView, hrf = rows.get(2).inputView;
        ArrayList<Double> steps = new ArrayList<>();
        // HRB values 60, 61, … 100 are passed to the helper; the loop runs 41 times.
        for (double v = 60; v <= 100; v++) {
            steps.add(v);
        }
        // SQL rows: HRB 75 = HV 137, HRF 99.6; HRB 76 = HV 139, HRF NULL.
        new SearchAndFillHelper("SteelHRB", key, rows, 75.5, steps, c, null, null).refresh();
        // The key field keeps its own text, because refresh writes only the other rows.
        assertEquals("9", key.getText().toString());
        // 75.5 lies halfway between the HRB 75 and 76 rows, so HV is their mean, (137 + 139) / 2 =
        // 138.
        assertEquals((137 + 139) / 2.0, Double.parseDouble(hv.getText().toString()), 0);
        // One of the two bracketing rows has NULL for HRF, so nothing can be interpolated and the
        // field is emptied.
        assertEquals("", hrf.getText().toString());

        hrf.setText("9");
        // Exactly on 76 only that row counts: HV takes its 139 unchanged, and its NULL HRF clears
        // the field again.
        new SearchAndFillHelper("SteelHRB", key, rows, 76.0, steps, c, null, null).refresh();
        assertEquals(139, Double.parseDouble(hv.getText().toString()), 0);
        assertEquals("", hrf.getText().toString());

        // Above the last row nothing is filled.
        hv.setText("9");
        // 100.5 is above the largest step, 100, so refresh leaves every field as it was.
        new SearchAndFillHelper("SteelHRB", key, rows, 100.5, steps, c, null, null).refresh();
        assertEquals("9", hv.getText().toString());
    }

    @Test
    public void formattersRoundHalfUpAndDropATrailingZero() {
        DecimalFormatter d = new DecimalFormatter();
        assertEquals("3", d.formatDouble(3.0));
        // 2.25 is exact in binary: half-up gives 2.3 where half-even would give 2.2.
        assertEquals("2.3", d.formatOneDecimal(2.25));
        // 2.96 rounds to 3.0 and the trailing .0 is dropped.
        assertEquals("3", d.formatOneDecimal(2.96));
        // Half-up again: 2.5 becomes 3, where half-even would give 2.
        assertEquals("3", d.formatInteger(2.5));
        // 29420.1 is shown in thousands with the suffix k and two decimals, giving 29.42 k.
        assertEquals("29.42 k", d.formatWithUnit(29420.1));
        // 1000 is not scaled and keeps the space where a prefix would go.
        assertEquals("1000 ", d.formatWithUnit(1000));
        // 12.3456 rounds to three decimals, 12.346, followed by the empty-prefix space.
        assertEquals("12.346 ", d.formatWithUnit(12.3456));
        TrimmedDoubleFormatter t = new TrimmedDoubleFormatter();
        assertEquals("5", t.format(5.0));
        assertEquals("5.25", t.format(5.25));
    }
}
