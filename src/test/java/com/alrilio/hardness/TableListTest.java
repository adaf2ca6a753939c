/*
 * Checks TableListActivity on a 200dp-high screen, so that its list scrolls. Choosing a table
 * stores it with the list position and opens MainActivity, and a later open restores that position
 * and marks the chosen row. Back twice, or the exit menu, hands over to ByeActivity. The settings
 * screen saves its four checkboxes, and repair deletes the database for WelcomeActivity to create
 * again. The list helper builds the activity either on a fresh, registered database or on the one
 * the test has left, first clearing earlier started intents.
 */
package com.alrilio.hardness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alrilio.uc.holder.SystemSessionHolder;
import com.alrilio.uc.storage.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The table list, leaving it, its settings and its repair. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h200dp") // a short screen, so the list scrolls
public class TableListTest {
    /**
     * One key event, reused for every Back press in these tests.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private static TableListActivity list(boolean fresh) {
        if (fresh) {
            AppTestSupport.firstStart();
            AppTestSupport.set("REGESTERED", "1");
        }
        // Forgets intents started earlier, so nextStarted and started see only those that follow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(TableListActivity.class).setup().get();
    }

    private static String started() {
        // Waits up to three seconds for the next started activity and returns its class name.
        return AppTestSupport.nextStarted(3000).getComponent().getClassName();
    }

    @Test
    public void choosingATableStoresItAndTheListComesBackMarkedAndScrolled() {
        ListView view = list(true).listView;
        // The English names of the sys rows, in the order of hardness.sql.
        String[] names = {"Steel conversion (HRC)", "Steel conversion (HRB)", "Brinell calculator",
                "Vickers calculator", "Pin calculator", "Poldi calculator", "Knoop calculator"};
        assertEquals(names.length, view.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], view.getItemAtPosition(i));
        }
        // Scrolls 30 pixels so that the stored place is not simply the top of the list.
        view.scrollListBy(30);
        AppTestSupport.waitFor(() -> true, 0);
        int first = view.getFirstVisiblePosition();
        int top = view.getChildAt(0).getTop();
        // The scroll shows either as a later first position or as a negative top of the first
        // child.
        assertTrue(first > 0 || top < 0);
        // getChildAt counts only visible children, so list position 3 is shifted by first.
        view.performItemClick(view.getChildAt(3 - first), 3, 3);
        // Position 3 is the Vickers calculator, stored under the table key Vickers.
        assertEquals("Vickers", AppTestSupport.get("DEFAULT_TABLE"));
        // ROW_LOCATION holds the first visible position, its top offset in pixels and the chosen
        // position, joined by commas, as in 1,-12,3.
        assertEquals(first + "," + top + ",3", AppTestSupport.get("ROW_LOCATION"));
        assertEquals(MainActivity.class.getName(), started());

        // As after a restart: the place comes from ROW_LOCATION, not from the session.
        SystemSessionHolder session = (SystemSessionHolder) RuntimeEnvironment.getApplication();
        // Resetting the session fields as a new process would have them forces the restore to come
        // from ROW_LOCATION.
        session.firstVisiblePosition = session.firstVisibleTop = 0;
        session.selectedPosition = -1;
        view = list(false).listView;
        assertEquals(first, view.getFirstVisiblePosition());
        assertEquals(top, view.getChildAt(0).getTop());
        for (int i = 0; i < names.length; i++) {
            // getView builds every row anew, including those scrolled out of sight, so all seven
            // are checked.
            View row = view.getAdapter().getView(i, null, view);
            // Only the chosen row has the light grey 0xffeeeeee background.
            assertEquals(i == 3, row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getColor() == 0xffeeeeee);
        }
    }

    @Test
    public void backTwiceOrMenuExitSaysByeAndEnds() {
        TableListActivity activity = list(true);
        // The first Back is consumed: it only shows a toast, and neither finishes the list nor
        // starts anything.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A second Back starts ByeActivity and finishes the list.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        Intent bye = AppTestSupport.nextStarted(1000);
        assertEquals(ByeActivity.class.getName(), bye.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ByeActivity byeActivity = Robolectric.buildActivity(ByeActivity.class, bye).setup().get();
        // ByeActivity ends the process on its own; exitCalled turns true when that exit is caught,
        // within three seconds.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.exitCalled, 3000));
        assertTrue(byeActivity.isFinishing());

        // A new list on the same database; the exit menu item goes straight to ByeActivity without
        // a second press.
        activity = list(false);
        shadowOf(activity).clickMenuItem(R.id.exit);
        assertEquals(ByeActivity.class.getName(), started());
    }

    @Test
    public void settingsShowAndSaveTheFourSwitchesAndBackFollowsTheDefaultScreen() throws Exception {
        TableListActivity activity = list(true);
        // Set before settings open, so the first box starts ticked and the other three show their
        // shipped values.
        AppTestSupport.set("KEEP_SCREEN_ON", "1");
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent intent = AppTestSupport.nextStarted(1000);
        SettingsActivity settings = AppTestSupport.open(intent);
        String[] rows = {"KEEP_SCREEN_ON", "SAVEHISTORY", "DEFAULT_SCREEN", "DELETE_ROW"};
        int[] ids = {R.id.KeepScreenOn, R.id.savehistory, R.id.default_screen, R.id.delete_row};
        // KEEP_SCREEN_ON was set to 1; the others are shipped as 0, L, 0.
        for (int i = 0; i < 4; i++) {
            CheckBox box = settings.findViewById(ids[i]);
            assertEquals(rows[i], i == 0, box.isChecked());
            // Each click flips a box and writes its sys row at once, as the checks after the loop
            // show.
            box.performClick();
        }
        assertEquals("0", AppTestSupport.get("KEEP_SCREEN_ON"));
        assertEquals("1", AppTestSupport.get("SAVEHISTORY"));
        // DEFAULT_SCREEN stores letters rather than 0 and 1: ticked is D, unticked is L.
        assertEquals("D", AppTestSupport.get("DEFAULT_SCREEN"));
        assertEquals("1", AppTestSupport.get("DELETE_ROW"));
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // With DEFAULT_SCREEN at D, Back from settings goes to MainActivity.
        assertEquals(MainActivity.class.getName(), started());

        settings = AppTestSupport.open(intent);
        for (int i = 0; i < 4; i++) {
            assertEquals(rows[i], i > 0, ((CheckBox) settings.findViewById(ids[i])).isChecked());
        }
        ((CheckBox) settings.findViewById(R.id.default_screen)).performClick();
        assertEquals("L", AppTestSupport.get("DEFAULT_SCREEN"));
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // With L, Back goes to the table list instead.
        assertEquals(TableListActivity.class.getName(), started());
    }

    @Test
    public void repairDeletesTheDatabaseAndTheStartCreatesItAgain() {
        TableListActivity activity = list(true);
        AppTestSupport.set("SAVEHISTORY", "1");
        File db = new File(DatabaseHelper.DB_PATH);
        // Repair removes the database file immediately and starts WelcomeActivity.
        shadowOf(activity).clickMenuItem(R.id.repair);
        assertFalse(db.exists());
        Intent welcome = AppTestSupport.nextStarted(1000);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // Creating WelcomeActivity is enough for it to rebuild the database before it starts
        // InitActivity.
        Robolectric.buildActivity(WelcomeActivity.class, welcome).create();
        assertTrue(db.length() >= 200 * 1024);
        // The rebuilt file carries shipped values again, so SAVEHISTORY is back to 0.
        assertEquals("0", AppTestSupport.get("SAVEHISTORY"));
        assertEquals(InitActivity.class.getName(), started());
    }
}
