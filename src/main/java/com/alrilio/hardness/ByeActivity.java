/*
 * Shows a farewell screen with the resource configuration reset to defaults. A Timer then runs
 * ExitTimerTask after closeDelay milliseconds, and Back is swallowed so the screen can't be left
 * before that.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;

import java.util.Timer;
import java.util.TimerTask;

public class ByeActivity extends Activity {

    private int closeDelay = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Resources resources = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Done before super.onCreate and setContentView, so the layout is inflated under the reset
        // configuration.
        resources.updateConfiguration(config, dm);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bye);
        Timer timer = new Timer();//计时器
        TimerTask task = new ExitTimerTask(this);//计划任务
        timer.schedule(task, closeDelay);//限定时间后执行任务
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default Back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下back键
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
