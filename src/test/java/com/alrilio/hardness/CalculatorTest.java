/*
 * Robolectric tests of MainActivity's five calculator tables on the database shipped in assets.
 * Each test recreates the database, picks a table through DEFAULT_TABLE, clicks and types into the
 * screen, and runs the main looper so posted updates apply. It then compares shown labels, range
 * tips and results with values worked out from the hardness formulas or from the shipped table
 * cells. A static helper calls the Poldi calculator directly to check its row and column
 * interpolation.
 */
package com.alrilio.hardness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilio.uc.data.HardnessCalculator;
import com.alrilio.uc.storage.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five calculator tables of MainActivity, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * The activity under test, replaced by each open() call.
     */
    private MainActivity a;

    /**
     * Presets REGESTERED to 1, so the background registration the conversion screen performs when
     * it is unset plays no part here.
     */
    private void open(String table) {
        AppTestSupport.firstStart();
        AppTestSupport.set("REGESTERED", "1");
        AppTestSupport.set("DEFAULT_TABLE", table);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Throws if the field does not hold a number.
     */
    private double num(int id) {
        return Double.parseDouble(text(id));
    }

    /**
     * Idles after the click so that work the handlers posted has run before any assertion.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Focuses the field before setting its text, so handlers tied to the focused field see the
     * change.
     */
    private void type(int id, String s) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.setText(s);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void brinellBallAndForceRelabelAndTwoDiametersGiveHB() {
        open("Brinell");
        View f15 = a.findViewById(R.id.rb_f15);
        // The 15 kgf option is hidden until the 5 mm ball is chosen.
        assertEquals(View.INVISIBLE, f15.getVisibility());
        click(R.id.rb_mm5);
        assertEquals(View.VISIBLE, f15.getVisibility());
        // The 30 factor times 5 squared gives 750 kgf.
        assertEquals("750 kgf", text(R.id.rb_f30));
        assertEquals("5 mm", text(R.id.briviskop_condition_para1));
        click(R.id.rb_f15);
        // 5^2 * 15 = 375 kgf = 3677.625 N
        assertEquals("3.678 kN (375 kgf)", text(R.id.briviskop_condition_para2));
        type(R.id.briviskop_d1, "1.5");
        // With only one diameter typed, the valid range 0.24 D to 0.6 D is shown, here 1.2 to 3.0
        // for D = 5.
        assertEquals(5 * 0.24 + " - " + 5 * 0.6, text(R.id.tips_briviskop));
        type(R.id.briviskop_d2, "1.7");
        assertEquals("", text(R.id.tips_briviskop));
        // HB = 2F / (pi D (D - sqrt(D^2 - d^2))) with F = 375 kgf and d the mean of 1.5 and 1.7.
        // This gives about 181.6 at one decimal.
        double d = 1.6, hb = 2 * 375 / (Math.PI * 5 * (5 - Math.sqrt(25 - d * d)));
        assertEquals(Math.round(hb * 10) / 10.0, num(R.id.result_value), 1e-9);
        // Going back to the 10 mm ball hides the 15 kgf option again.
        click(R.id.rb_mm10);
        assertEquals(View.INVISIBLE, f15.getVisibility());
    }

    @Test
    public void vickersRangeAndLoadAndTwoDiagonalsGiveHV() {
        open("Vickers");
        click(R.id.v_type2);
        assertEquals("HV3 (29.42 N)", text(R.id.v_f6));
        assertEquals("Small Load", text(R.id.vickers_condition_para1));
        click(R.id.v_f4);
        assertEquals("HV1 (9.807 N)", text(R.id.vickers_condition_para2));
        type(R.id.vickers_d1, "0.04");
        type(R.id.vickers_d2, "0.05");
        // HV = 1.8544 F / d^2 with F = 1 kgf and d = 0.045 mm, the mean diagonal. That is 915.75,
        // shown rounded to 916.
        assertEquals(Math.round(1 * 1.8544 / (0.045 * 0.045)), num(R.id.result_value), 1e-9);
    }

    @Test
    public void pinTypeAndBallPickTheTableAndADiameterGivesHB() {
        open("Pin");
        // The focused field takes the range tip that the type click produces.
        a.findViewById(R.id.jx_d1).requestFocus();
        click(R.id.jx_cj);
        // This pin type offers a third ball and shows its overall range. Picking that ball narrows
        // the range.
        assertEquals(View.VISIBLE, a.findViewById(R.id.jx_b3).getVisibility());
        assertEquals("2.05 - 3.8", text(R.id.tips_jx));
        click(R.id.jx_b3);
        assertEquals("1.7 - 2.5", text(R.id.tips_jx));
        // 1.8 is a table row, so its value is shown exactly.
        type(R.id.jx_d1, "1.8");
        // JX5 rows (1.7, 201.4), (1.75, 189.5), (1.8, 178.5)
        assertEquals("178.5", text(R.id.jx_result_value));
        type(R.id.jx_d1, "1.72");
        // 1.72 lies 0.4 of the way from 1.7 to 1.75, giving 0.6 × 201.4 + 0.4 × 189.5 = 196.64.
        assertEquals(0.6 * 201.4 + 0.4 * 189.5, num(R.id.jx_result_value), 0.006);
    }

    @Test
    public void poldiStandardHardnessIsEditableAndImpressionsGiveHB() {
        open("Poldi");
        // The standard hardness is read from Poldi_para and shown with one decimal.
        assertEquals("197.0 HB", text(R.id.poldi_para));
        EditText std = a.findViewById(R.id.poldi_para_edit);
        std.setText("200");
        // The key-up event saves the edited value into Poldi_para and relabels it as typed.
        std.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
        assertEquals("200 HB", text(R.id.poldi_para));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.DB_PATH, null, 0);
        assertEquals("200", DatabaseUtils.stringForQuery(db, "select std_hardness from Poldi_para", null));
        db.close();
        type(R.id.poldi_std_d1, "3.0");
        // While the specimen's impression is empty, the standard's valid range is shown.
        assertEquals("1.6 - 4.5", text(R.id.tips_poldi_1));
        type(R.id.poldi_d1, "2.5");
        assertEquals("", text(R.id.tips_poldi_1));
        // Poldin row '3.0' is non-zero from Col_17 to Col_34.
        assertEquals("1.7 - 3.4", text(R.id.tips_poldi_2));
        // Formula check with ball D = 10: 200 × (10 - sqrt 91) / (10 - sqrt 93.75) is about 290.1.
        // The tolerance allows for the value read from the table.
        double hb = 200 * (10 - Math.sqrt(100 - 9)) / (10 - Math.sqrt(100 - 6.25));
        assertEquals(hb, num(R.id.poldi_result_value), 0.06);
        // A lone "." left in the standard's impression shows no range for the specimen's.
        type(R.id.poldi_std_d1, ".");
        a.findViewById(R.id.poldi_d1).requestFocus();
        assertEquals("", text(R.id.tips_poldi_2));
    }

    @Test
    public void knoopLoadAndADiagonalGiveHK() {
        open("Knoop");
        click(R.id.kn_f9);
        assertEquals("HK1 (9.807 N)", text(R.id.knoops_condition_para2));
        type(R.id.knoops_d1, "0.1");
        // HK = 1.451 F / d^2 with F = 9.807 N and d = 0.1 mm, giving about 1423.
        assertEquals(1.451 * 9.807 / 0.01, num(R.id.result_value), 1e-9);
    }

    @Test
    public void conditionsPanelOpensAndClosesOnATap() {
        for (String t : new String[] {"Brinell", "Vickers", "Pin", "Poldi", "Knoop"}) {
            open(t);
            // The Pin and Poldi tables use jx_conditions. The others use conditions.
            View p = a.findViewById(t.startsWith("P") ? R.id.jx_conditions : R.id.conditions);
            click(R.id.condition_tips);
            // The table name is the failure message, so a failing table is named.
            assertEquals(t, "show", p.getTag());
            // The panel's tag and height show its state: "show" with wrap-content height, "hidden"
            // with height 0.
            assertEquals(LayoutParams.WRAP_CONTENT, p.getLayoutParams().height);
            click(R.id.condition_tips);
            assertEquals("hidden", p.getTag());
            assertEquals(0, p.getLayoutParams().height);
        }
    }

    /**
     * Runs the Poldi calculation without a screen and maps the "-" no-result answer to -1.
     */
    private static double poldin(double std, double dx) {
        HardnessCalculator c = new HardnessCalculator(null);
        c.setInputs(null, "" + std, "" + dx);
        String s = c.computeHardness();
        return s.equals("-") ? -1 : Double.parseDouble(s);
    }

    @Test
    public void poldinIsReadAndInterpolatedBetweenRowsAndColumns() {
        // The calculator reads the Poldin table, so the database must exist first.
        AppTestSupport.firstStart();
        // Poldin cells: row 3.0 Col_25 285.8, Col_26 263.8; row 3.1 Col_25 305.6, Col_26 282.2.
        assertEquals(285.8, poldin(3.0, 2.5), 1e-9);
        // 3.04 lies 0.4 of the way from row 3.0 to row 3.1.
        assertEquals(0.6 * 285.8 + 0.4 * 305.6, poldin(3.04, 2.5), 1e-3);
        // 2.53 lies 0.3 of the way from Col_25 to Col_26.
        assertEquals(0.7 * 285.8 + 0.3 * 263.8, poldin(3.0, 2.53), 1e-3);
        double lo = 0.7 * 285.8 + 0.3 * 263.8, hi = 0.7 * 305.6 + 0.3 * 282.2;
        // Both directions at once: each row is interpolated across the columns first, and the two
        // results are then blended 0.6 to 0.4.
        assertEquals(0.6 * lo + 0.4 * hi, poldin(3.04, 2.53), 1e-3);
        // Outside std 1.6-4.5 or specimen 1.6-5.4, and a 0 cell (row 3.0, Col_35), give "-".
        assertEquals(-1, poldin(1.5, 2.5), 0);
        assertEquals(-1, poldin(3.0, 5.5), 0);
        assertEquals(-1, poldin(3.0, 3.5), 0);
    }
}
