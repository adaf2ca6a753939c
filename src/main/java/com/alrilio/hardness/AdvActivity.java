/*
 * Shows an advertisement screen. onCreate may start a background update check, picks one of ten
 * drawables by a counter from SysDao, and hands the register button to AdvRegisterClickListener.
 * The check starts only when a CHECK_UPDATE pair ends in 1 and at least seven whole days have
 * passed since the stored install date; on the first such run the code only records today's date.
 * Each time the window gains focus, a three-second CountdownLabel starts and a Timer runs
 * AdvFinishTask after delayMillis, with any earlier timer cancelled first.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.download.UpdateChecker;
import com.alrilio.uc.timer.CountdownLabel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class AdvActivity extends Activity {
    public TextView tipsView;// 倒计时文本控件
    /**
     * Milliseconds before AdvFinishTask runs, counted from each focus gain.
     */
    private final int delayMillis = 2000;
    /**
     * Kept between focus gains so the next gain can cancel the pending task.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
/*********************************判断是否执行自升级***************************************************/
        SysDao sysDao = new SysDao();
        // 获取系统自动检测更新配置
        ArrayList sysPairs = sysDao.getAllSysPairs(getApplicationContext());
        for (Object each : sysPairs) {
            String pair = (String) each;
            // Pairs are plain strings, and the setting counts as on when the text starts with the
            // key and ends with 1.
            if (pair.startsWith("CHECK_UPDATE") && pair.endsWith("1")) {
                // 需要自升级
                String installTime = sysDao.getInstallDate();// 取安装日期
                Date nowTime = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // An empty stored date marks the first run, so no update check happens on that
                    // launch.
                    if (installTime.equals("")) {
                        //第一次安装首次运行程序
                        System.out.println("首次运行程序");
                        sysDao.setInstallDate(format.format(nowTime));// 写文件
                    } else {
                        //安装以后非第一次运行程序
                        System.out.println("比较日期");
                        Date oldDate = format.parse(sysDao.getInstallDate());
                        // Seconds between now and midnight of the install day, then whole days by
                        // integer division. For example, installed on the 1st and opened at any
                        // time on the 8th gives at least 604800 s, so day is 7 and the checker
                        // starts.
                        long between = (nowTime.getTime() - oldDate.getTime()) / 1000;
                        long day = between / (24 * 3600);
                        System.out.println("相差" + day + "天");
                        if (day >= 7) {// 7天检测一次
                            // 开启自动检测更新线程
                            new Thread(new UpdateChecker(
                            getApplicationContext())).start();
                        }
                    }
                } catch (ParseException e) {
                    // A stored date that is not in yyyy-MM-dd form is only logged, and no check
                    // runs.
                    e.printStackTrace();
                }
            }
        }
        // 获取资源控件
        tipsView = (TextView) findViewById(R.id.tips);
        ImageView adv = (ImageView) findViewById(R.id.imageView1);
        // The value indexes the ten-entry array below, so it must stay within 0 to 9.
        int counter = sysDao.incrementCounter(this);
        int[] imageIds = { R.drawable.p01, R.drawable.p02, R.drawable.p03,
                R.drawable.p04, R.drawable.p05, R.drawable.p06, R.drawable.p07,
                R.drawable.p08, R.drawable.p09, R.drawable.p10 };
        adv.setImageResource(imageIds[counter]);
        Button register = (Button) findViewById(R.id.register_now);
        register.setOnClickListener(new AdvRegisterClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu goes to the default handling as if it were Back. Every other key returns false
        // without calling super, so the activity's default key handling, including Back, does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            //禁用menu菜单键
            return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
        } else {
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // 启动倒计时
            new CountdownLabel(3000, 1000, tipsView,
                    this).start();

            // 再次获得焦点时取消上一个计时，与重新开始的倒计时一致
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new AdvFinishTask(this),
                    delayMillis);
        }
    }
}
