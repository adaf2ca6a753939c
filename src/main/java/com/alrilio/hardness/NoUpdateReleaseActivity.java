/*
 * Shows a static screen from its layout, suppresses the options menu, and passes the Menu key to
 * the default handling as if it were Back.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

public class NoUpdateReleaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_update_release);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
// 禁用menu菜单键
            return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
