package com.alrilio.hardness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.storage.DatabaseHelper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import vendor.VendorServer;

/** Shared steps of the tests: a fresh database, the server stand-in, waiting for timers. */
final class AppTestSupport {
    /** Set when the app asks to end the process; the exit itself is stopped. */
    static volatile boolean exitCalled;

    static {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : new Throwable().getStackTrace()) {
                    if (frame.getClassName().startsWith("com.alrilio.hardness.")
                            && !frame.getClassName().contains("AppTestSupport")) {
                        exitCalled = true;
                        throw new SecurityException("the app's exit is stopped by the test");
                    }
                }
            }
        });
    }

    private AppTestSupport() {
    }

    /** Deletes the database file and lets WelcomeActivity create it, as on a first start. */
    static ActivityController<WelcomeActivity> firstStart() {
        exitCalled = false;
        new File(DatabaseHelper.DB_PATH).delete();
        return Robolectric.buildActivity(WelcomeActivity.class).create();
    }

    /** A fresh database whose server address points at a stand-in on this machine. */
    static File freshDatabaseWithServer() throws Exception {
        firstStart();
        File folder = Files.createTempDirectory("vendor").toFile();
        HttpServer server = VendorServer.start(folder, 0);
        new SysDao().setSysValue("SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort());
        return folder;
    }

    static void set(String name, String value) {
        new SysDao().setSysValue(name, value);
    }

    static String get(String name) {
        return new SysDao().getSysValue(name);
    }

    /** Runs the main looper until the condition holds or the time is up. */
    static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The activity the app started last, waiting for timers and threads up to the given time. */
    static Intent nextStarted(long millis) {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                millis);
        return found[0];
    }

    /** Starts the activity an intent names, with the intent, and shows it unless it finished itself. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        if (!controller.get().isFinishing()) {
            controller.windowFocusChanged(true);
        }
        return controller.get();
    }
}
