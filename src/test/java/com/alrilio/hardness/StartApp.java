package com.alrilio.hardness;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilio.uc.storage.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does at launch: the manifest's MAIN/LAUNCHER activity, then each
 * activity the app opens, on a first start, up to the first screen; prints that screen's texts
 * and draws it into target/start.png. Run with the README's start command; the plain test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A first start: no database yet.
        new File(DatabaseHelper.DB_PATH).delete();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        List<Intent> pending = new ArrayList<>();
        pending.add(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        Activity screen = null;
        while (!pending.isEmpty()) {
            Intent intent = pending.remove(0);
            final Activity activity = AppTestSupport.open(intent);
            System.out.println("Opened " + activity.getClass().getSimpleName());
            // Wait until it opens another screen or closes itself; the app starts some screens
            // together, and the last one started lies on top.
            AppTestSupport.waitFor(() -> activity.isFinishing() || shadowOf(RuntimeEnvironment.getApplication())
                    .peekNextStartedActivity() != null, 3000);
            AppTestSupport.waitFor(() -> false, 300);
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = AppTestSupport.nextStarted(0)) != null) {
                started.add(0, next);
            }
            pending.addAll(started);
            if (!activity.isFinishing()) {
                screen = activity;
            }
        }
        assertNotNull(screen);
        System.out.println("First screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn into target/start.png");
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
