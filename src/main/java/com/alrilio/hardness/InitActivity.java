/*
 * Shows a splash screen with the resource configuration reset to defaults. One second after the
 * window gains focus, it runs SplashTimerTask on a Timer thread.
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

public class InitActivity extends Activity {
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        Resources resources = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Applied after setContentView, so it affects resources loaded from here on but not the
        // layout already inflated.
        resources.updateConfiguration(config, dm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu goes to the default handling as if it were Back.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
// 禁用menu菜单键
            return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // 再次获得焦点时取消上一个计时，只打开一次下一屏
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            TimerTask tt = new SplashTimerTask(this);
            timer.schedule(tt, 1000);
        }
    }
}
