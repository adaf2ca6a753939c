/*
 * Follows a first start through its chain of screens. firstStart creates the database file and
 * leads to InitActivity. InitActivity starts WelcomeActivity, which stores the SHORTCUT and SMS
 * settings, broadcasts a shortcut install, and leads to the ad screen and the table list. Each
 * screen is opened from the intent the previous one started, with nextStarted waiting up to the
 * given number of milliseconds.
 */
package com.alrilio.hardness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrilio.uc.storage.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCreatesTheDatabaseAndReachesTheTableList() throws Exception {
        AppTestSupport.firstStart();
        // At least 200 × 1024 = 204800 bytes tells a filled database apart from a bare schema.
        assertTrue(new File(DatabaseHelper.DB_PATH).length() >= 200 * 1024);
        Intent init = AppTestSupport.nextStarted(1000);
        assertEquals(InitActivity.class.getName(), init.getComponent().getClassName());

        AppTestSupport.open(init);
        Intent welcome = AppTestSupport.nextStarted(3000);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        AppTestSupport.open(welcome);
        // Opening WelcomeActivity is enough to set both sys rows to 1.
        assertEquals("1", AppTestSupport.get("SHORTCUT"));
        assertEquals("1", AppTestSupport.get("SMS"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first broadcast sent is the launcher's shortcut install action.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
        // The ad screen opens on top of the table list.
        assertEquals(AdvActivity.class.getName(),
                AppTestSupport.nextStarted(3000).getComponent().getClassName());
        assertEquals(TableListActivity.class.getName(),
                AppTestSupport.nextStarted(1000).getComponent().getClassName());
    }
}
