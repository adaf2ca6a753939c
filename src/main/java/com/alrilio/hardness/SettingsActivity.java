/*
 * Reads stored settings from SysDao as strings and sets four flags from them. It then checks four
 * checkboxes to match, attaching each listener only afterwards so restoring the stored state does
 * not fire it. Leaving by Back or by the back menu item opens TableListActivity when defaultScreen
 * is false and MainActivity when it is true, finishing this screen either way.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import com.alrilio.uc.data.SysDao;

import java.util.ArrayList;

public class SettingsActivity extends Activity {
    /**
     * Each flag starts false and turns true only on a matching pair, so a missing key reads as
     * off.
     */
    boolean keepScreenOn = false;
    boolean saveHistory = false;
    boolean defaultScreen = false;
    boolean deleteRow = false;
    private Bundle extras = new Bundle();
    private ArrayList settingsList = new ArrayList();
    SysDao sysDao = new SysDao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
// 获取当前系统设置
        settingsList = sysDao.getAllSysPairs(this
                .getApplicationContext());
        for (Object obj : settingsList) {
            String pair = (String) obj;
            // Matching uses only prefix and suffix: a pair starting KEEP_SCREEN_ON and ending in 1
            // sets the flag, whatever lies between.
            if (pair.startsWith("KEEP_SCREEN_ON")) {
// 取息屏状态
                if (pair.endsWith("1")) {
                    keepScreenOn = true;
                }
            }
            if (pair.startsWith("SAVEHISTORY")) {
                if (pair.endsWith("1")) {
                    saveHistory = true;
                }
            }
            // This key is on when its value ends with D, not 1.
            if (pair.startsWith("DEFAULT_SCREEN")) {
                if (pair.endsWith("D")) {
                    defaultScreen = true;
                }
            }
            if (pair.startsWith("DELETE_ROW")) {
                if (pair.endsWith("1")) {
                    deleteRow = true;
                }
            }
        }
//设置息屏
        CheckBox keepScreenOnBox = (CheckBox) findViewById(R.id.KeepScreenOn);
        if (keepScreenOn) {
            keepScreenOnBox.setChecked(true);
        } else {
            keepScreenOnBox.setChecked(false);
        }
        // The four flags are package-visible fields, and each listener is given this activity.
        keepScreenOnBox.setOnCheckedChangeListener(new KeepScreenOnCheckListener(this));
//设置保存历史记录
        CheckBox saveHistoryBox = (CheckBox) findViewById(R.id.savehistory);
        if (saveHistory) {
            saveHistoryBox.setChecked(true);
        } else {
            saveHistoryBox.setChecked(false);
        }
        saveHistoryBox.setOnCheckedChangeListener(new SaveHistoryCheckListener(this));
//默认是否显示换算列表
        CheckBox defaultScreenBox = (CheckBox) findViewById(R.id.default_screen);
        if (defaultScreen) {
            defaultScreenBox.setChecked(true);
        } else {
            defaultScreenBox.setChecked(false);
        }
        defaultScreenBox.setOnCheckedChangeListener(new DefaultScreenCheckListener(this));
//设置是否滑动删除行
        CheckBox deleteRowBox = (CheckBox) findViewById(R.id.delete_row);
        if (deleteRow) {
            deleteRowBox.setChecked(true);
        } else {
            deleteRowBox.setChecked(false);
        }
        deleteRowBox.setOnCheckedChangeListener(new DeleteRowCheckListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.back, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// Get the event action from the key event
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on key down starts the chosen screen and finishes this one. The event then
            // still falls through to the default handling, whose result is returned.
            if (defaultScreen == false) {
                Intent intent = new Intent(this.getApplicationContext(),
                        TableListActivity.class);
                this.startActivity(intent);
                this.finish();
            } else {
                Intent intent = new Intent(this.getApplicationContext(),
                        MainActivity.class);
                this.startActivity(intent);
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.back) {
            // Same choice of target as the Back key, so the two must be kept in step.
            if (defaultScreen == false) {
                Intent intent = new Intent(this.getApplicationContext(),
                        TableListActivity.class);
                this.startActivity(intent);
                this.finish();
            } else {
                Intent intent = new Intent(this.getApplicationContext(),
                        MainActivity.class);
                // Only this route passes settingsList, under the SYS key, to MainActivity.
                extras.putStringArrayList("SYS", settingsList);
                intent.putExtras(extras);
                this.startActivity(intent);
                this.finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
