package com.alrilio.hardness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class AdvRegisterTest {

    /**
     * An explicit intent for the ad screen, used with AppTestSupport.open.
     */
    private static Intent adv() {
        return new Intent(RuntimeEnvironment.getApplication(), AdvActivity.class);
    }

    /**
     * The resource id of the drawable that the ad's image view was created from.
     */
    private static int picture(AdvActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adShowsTheNextPictureCountsDownClosesAndChecksForUpdates() throws Exception {
        File folder = AppTestSupport.freshDatabaseWithServer();
        Files.writeString(new File(folder, "update.txt").toPath(), "Version=1.12\nUpdateDate=2024-05-01\n");
        AdvActivity ad = AppTestSupport.open(adv());
        // On this show the ad picks p02, sets COUNTER to 1 and records today as INSTALL_DATE.
        assertEquals(R.drawable.p02, picture(ad));
        assertEquals("1", AppTestSupport.get("COUNTER"));
        assertEquals(LocalDate.now().toString(), AppTestSupport.get("INSTALL_DATE"));
        // The countdown drops by one each second, 3 to 2 to 1, and the screen then finishes by
        // itself within 3 s.
        assertEquals("3", ad.tipsView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", ad.tipsView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", ad.tipsView.getText().toString());
        assertTrue(AppTestSupport.waitFor(ad::isFinishing, 3000));

        // With COUNTER at 9 and an install eight days old, the next show uses p01, resets COUNTER
        // to 0 and opens the update prompt.
        AppTestSupport.set("COUNTER", "9");
        AppTestSupport.set("INSTALL_DATE", LocalDate.now().minusDays(8).toString());
        UpdateTest.clearStarted();
        // Only create() runs, and that is enough for the picture, the counter and the update
        // check.
        ad = Robolectric.buildActivity(AdvActivity.class).create().get();
        assertEquals(R.drawable.p01, picture(ad));
        assertEquals("0", AppTestSupport.get("COUNTER"));
        Intent prompt = AppTestSupport.nextStarted(5000);
        assertEquals(UpdatePromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("1.12", prompt.getStringExtra("Version"));
    }

    @Test
    public void registerButtonRegistersTheTableOrSaysTheServerCannotBeReached() throws Exception {
        File folder = AppTestSupport.freshDatabaseWithServer();
        // The table sent with the registration.
        AppTestSupport.set("DEFAULT_TABLE", "Poldi");
        AdvActivity ad = Robolectric.buildActivity(AdvActivity.class).setup().get();
        UpdateTest.clearStarted();
        ad.findViewById(R.id.register_now).performClick();
        Intent register = AppTestSupport.nextStarted(1000);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        RegisterActivity screen = AppTestSupport.open(register);
        String done = screen.getString(R.string.registered);
        // Registration runs on a worker thread, so the test polls until the result text appears.
        assertTrue(AppTestSupport.waitFor(() -> done.equals(screen.resultView.getText().toString()), 5000));
        assertTrue(Files.readString(new File(folder, "registrations.txt").toPath()).contains("&table=Poldi\n"));
        assertEquals("1", AppTestSupport.get("REGESTERED"));

        // Binding port 0 and closing the socket at once leaves a port with no listener, so the
        // connection is refused and registration fails.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        AppTestSupport.set("SERVER_URL", "http://127.0.0.1:" + closed);
        // The same intent is reopened, now pointing at the closed port.
        RegisterActivity failing = AppTestSupport.open(register);
        String failed = failing.getString(R.string.register_failed);
        assertTrue(AppTestSupport.waitFor(() -> failed.equals(failing.resultView.getText().toString()), 5000));
    }

    @Test
    public void conversionScreenRegistersTheDeviceInTheBackground() throws Exception {
        File folder = AppTestSupport.freshDatabaseWithServer();
        AppTestSupport.set("DEFAULT_TABLE", "SteelHRB");
        // Opening the conversion screen with REGESTERED unset registers in the background, using
        // DEFAULT_TABLE.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> "1".equals(AppTestSupport.get("REGESTERED")), 5000));
        assertTrue(Files.readString(new File(folder, "registrations.txt").toPath()).contains("&table=SteelHRB\n"));
    }
}
