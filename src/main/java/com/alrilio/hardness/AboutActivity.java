/*
 * Shows the about screen: the installed version name goes into a formatted string, a tap on the
 * site line starts the in-app browser, and a long press on the app name opens the credits screen.
 * The screen has no options menu.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.alrilio.uc.timer.ActivityLauncher;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = (TextView) findViewById(R.id.about_version);
        try {
            version.setText(getString(R.string.about_version,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package can't be found, the view keeps its layout text.
            e.printStackTrace();
        }
        // 点击网址打开浏览器，长按软件名称打开彩蛋
        findViewById(R.id.about_site).setOnClickListener(new ActivityLauncher(this, "BrowserActivity"));
        findViewById(R.id.about_name).setOnLongClickListener(new ActivityLauncher(this, "EggActivity"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
