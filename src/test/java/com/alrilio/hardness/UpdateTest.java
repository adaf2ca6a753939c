/*
 * Checks the update path against local HTTP servers. The check-update menu item reads update.txt
 * and starts either UpdatePromptActivity, with the file's fields as extras, or
 * NoUpdateReleaseActivity. The prompt either cancels or starts FileDownProcessBarActivity, which
 * saves the APK in private storage and then offers install or cancel. A second server that sends
 * no Content-Length, and a file the server lacks, cover the unknown-length and failed downloads.
 * freshDatabaseWithServer returns the folder that is served, and SERVER_URL in sys points at it.
 */
package com.alrilio.hardness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    static void clearStarted() {
        // Drops intents already started, so nextStarted returns only those that follow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Clicks a button whose listener ends the process; the test's SecurityManager stops the exit. */
    static void clickToExit(View button) {
        // Reset first, so a flag left true by an earlier exit cannot pass the check.
        AppTestSupport.exitCalled = false;
        try {
            // The blocked exit surfaces as a SecurityException, which is caught and ignored.
            button.performClick();
        } catch (SecurityException stopped) {
        }
        assertTrue(AppTestSupport.exitCalled);
    }

    @Test
    public void menuCheckOpensThePromptForANewerVersionElseSaysItIsTheLatest() throws Exception {
        File folder = AppTestSupport.freshDatabaseWithServer();
        java.nio.file.Path info = new File(folder, "update.txt").toPath();
        // Lines of key=value; each key comes back as an intent extra of the same name.
        Files.writeString(info, "Version=1.12\nUpdateDate=2024-05-01\nUpdateURL=http://127.0.0.1/a.apk\n"
                + "Appendex=Faster@Fixes\n");
        TableListActivity list = Robolectric.buildActivity(TableListActivity.class).setup().get();
        clearStarted();
        shadowOf(list).clickMenuItem(R.id.checkupdate);
        Intent prompt = AppTestSupport.nextStarted(5000);
        assertEquals(UpdatePromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("1.12", prompt.getStringExtra("Version"));
        assertEquals("2024-05-01", prompt.getStringExtra("UpdateDate"));
        assertEquals("http://127.0.0.1/a.apk", prompt.getStringExtra("UpdateURL"));
        assertEquals("Faster@Fixes", prompt.getStringExtra("Appendex"));

        // Version 1.12 opens the prompt and 1.11 does not, so the installed version lies in
        // between; a file without URL lines is enough for the no-update case.
        Files.writeString(info, "Version=1.11\nUpdateDate=2024-05-01\n");
        shadowOf(list).clickMenuItem(R.id.checkupdate);
        assertEquals(NoUpdateReleaseActivity.class.getName(),
                AppTestSupport.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void updateNowDownloadsTheApkThenInstallOrCancelEnds() throws Exception {
        File folder = AppTestSupport.freshDatabaseWithServer();
        byte[] apk = new byte[10000];
        for (int i = 0; i < apk.length; i++) {
            // The cast wraps i through 0 to 255 repeatedly, giving a known pattern to compare
            // after the download.
            apk[i] = (byte) i;
        }
        Files.write(new File(folder, "app.apk").toPath(), apk);
        // The URL is built from SERVER_URL, so the download fetches the served app.apk.
        String url = AppTestSupport.get("SERVER_URL") + "/app.apk";
        Intent promptIntent = new Intent(RuntimeEnvironment.getApplication(), UpdatePromptActivity.class)
                .putExtra("Version", "1.12").putExtra("UpdateDate", "2024-05-01")
                .putExtra("UpdateURL", url).putExtra("Appendex", "Faster@Fixes");

        UpdatePromptActivity prompt = AppTestSupport.open(promptIntent);
        assertEquals("硬度换算 1.12", ((TextView) prompt.findViewById(R.id.update_Title)).getText().toString());
        // Each '@' in Appendex splits an item, and every item is followed by two newlines.
        assertEquals("Faster\n\nFixes\n\n", ((TextView) prompt.findViewById(R.id.updateContents)).getText().toString());
        // Cancel only finishes the prompt and starts nothing.
        prompt.findViewById(R.id.update_cancel).performClick();
        assertTrue(prompt.isFinishing());

        prompt = AppTestSupport.open(promptIntent);
        clearStarted();
        // Update now finishes the prompt and starts the download screen with the URL in the URL
        // extra.
        prompt.findViewById(R.id.update_now).performClick();
        assertTrue(prompt.isFinishing());
        Intent down = AppTestSupport.nextStarted(1000);
        assertEquals(FileDownProcessBarActivity.class.getName(), down.getComponent().getClassName());
        assertEquals(url, down.getStringExtra("URL"));

        // Kept in the app's private storage, where no other app can replace it before the install.
        File saved = new File(RuntimeEnvironment.getApplication().getDir("download", 0), "硬度换算.apk");
        // Deleted first, so the byte comparison proves that this download wrote the file.
        saved.delete();
        FileDownProcessBarActivity bar = downloaded(down);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        clearStarted();
        // Install starts ACTION_VIEW on the saved file with the package-archive type, and ends the
        // process.
        clickToExit(bar.startButton);
        Intent install = AppTestSupport.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(saved.getAbsolutePath(), install.getData().getPath());
        assertTrue(bar.isFinishing());
        // The file stays in place after the install is started.
        assertTrue(saved.exists());

        // A second download screen from the same intent; its Cancel also ends the process.
        bar = downloaded(down);
        clickToExit(bar.cancelButton);
        assertTrue(bar.isFinishing());
    }

    @Test
    public void aDownloadWithoutALengthIsSavedWholeAndAFailedOneSaysSoAndOffersCancel() throws Exception {
        File folder = AppTestSupport.freshDatabaseWithServer();
        byte[] apk = new byte[10000];
        java.util.Arrays.fill(apk, (byte) 7);
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send a chunked body, so the client learns no
            // length in advance.
            exchange.sendResponseHeaders(200, 0); // no Content-Length
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        chunked.start();
        String url = "http://127.0.0.1:" + chunked.getAddress().getPort() + "/app.apk";
        Intent down = new Intent(RuntimeEnvironment.getApplication(), FileDownProcessBarActivity.class)
                .putExtra("URL", url);
        Robolectric.buildActivity(FileDownProcessBarActivity.class, down).create();
        File saved = new File(RuntimeEnvironment.getApplication().getDir("download", 0), "硬度换算.apk");
        // Success is judged by the saved file reaching all 10000 bytes within ten seconds.
        assertTrue(AppTestSupport.waitFor(() -> saved.length() == apk.length, 10000));
        chunked.stop(0);

        // missing.apk is not in the served folder, so this download fails.
        down.putExtra("URL", AppTestSupport.get("SERVER_URL") + "/missing.apk");
        FileDownProcessBarActivity bar = Robolectric.buildActivity(FileDownProcessBarActivity.class, down)
                .create().get();
        assertTrue(AppTestSupport.waitFor(() -> bar.cancelButton.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Download failed!", bar.progressText.getText().toString());
        // On failure only Cancel is offered; Install stays invisible.
        assertEquals(View.INVISIBLE, bar.startButton.getVisibility());
    }

    /** Opens the download screen and waits until it offers Install and Cancel. */
    private static FileDownProcessBarActivity downloaded(Intent down) throws Exception {
        FileDownProcessBarActivity bar = Robolectric.buildActivity(FileDownProcessBarActivity.class, down)
                .create().get();
        List<String> texts = new ArrayList<>();
        // Records every progress text as it is set, because the final message replaces the 100%
        // text before the wait ends.
        bar.progressText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
                texts.add(s.toString());
            }

            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // Install becoming visible marks a finished download; Cancel must be visible with it.
        assertTrue(AppTestSupport.waitFor(() -> bar.startButton.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, bar.cancelButton.getVisibility());
        assertTrue(texts.toString(), texts.contains("100%"));
        assertEquals("Download completed!\nApp is saved at Local Drive.", bar.progressText.getText().toString());
        return bar;
    }
}
