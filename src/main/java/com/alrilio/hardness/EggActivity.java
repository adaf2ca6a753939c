/*
 * Shows an about screen. The contact and credits views get their static text, the screen is kept
 * on, and a long press on the background goes to EggExitListener. It also builds a ten-page image
 * carousel by inflating one page view per drawable into pageViews, with ten indicator ids matching
 * the pages by position. CarouselHandler, CarouselTicker, CarouselPageChangeListener and
 * CarouselPagerAdapter each receive this activity. Its package-visible fields pager,
 * indicatorGroup, pageViews, handler, pageRunnable and scrollDirection are open to them.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrilio.uc.listener.EggExitListener;

import java.util.ArrayList;

public class EggActivity extends Activity {

    ViewPager pager;
    RadioGroup indicatorGroup;
    /**
     * Holds the oldest entry. onCreate prepends four newer blocks, so the text ends up ordered
     * 0.5.1, 0.5.0, 0.4.9, 0.4.3, then 0.1.2.
     */
    private String changelog = "Verion 0.1.2 Beta\n" + "    Smart list sorting.\n"
            + "    Internet connection\n"
            + "    Optimized database search efficiency.\n"
            + "    Optimized <About> screen.";
    private static String versionText = "Version 1.11 Build 6.0\n";
    /**
     * Built at class load from versionText, which must be declared above it for static
     * initialisation to see its value.
     */
    private static String creditsText = versionText
            + "SOFTWARE DESIGNED + ENGINEERED BY: \n" + "  " + "Alex Doe"
            + "\n" + "  " + "Sam Roe";
    private static String phoneNumber = "Phone: +00 000 0000 0000";
    private static String emailAddress = "E-mail: dev@vendor.example";
    private static String qqNumber = "QQ: 10000000";

    // 显示的图片
    private int[] imageIds = null;
    // 指示点的id
    int[] radioIds = null;
    ArrayList pageViews = new ArrayList();
    // 循环播放定时器
    Handler handler = null;
    Runnable pageRunnable = null;
    // 轮播方向：0 向后翻页，-1 向前翻页
    int scrollDirection = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
// v0.4.3
        changelog = "Version 0.4.3 Beta\n" + "    Customize default screen.\n"
                + "    Additional tables\n" + "    Auto ShortCut\n"
                + changelog;
// v0.4.9
        changelog = "Version 0.4.9 Beta\n" + "    More Tables added\n"
                + "    User friendly Optimized\n"
                + "    Internet browser updated\n" + changelog;
// v0.5.0
        changelog = "Version 0.5.0\n" + "    System compatibility improved\n"
                + "    System UI updated\n" + changelog;
// v0.5.1
        changelog = "Version 0.5.1\n" + "    Exit method updated\n"
                        + "    About screen updated\n"
                        + "    SMS permission removed\n"
                        + "    GPS location permission added\n"
                        + "    Database updated\n"
                        + changelog;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egg);
        TextView email = (TextView) findViewById(R.id.email);
        email.setText(emailAddress);
        TextView qq = (TextView) findViewById(R.id.qq);
        qq.setText(qqNumber);
        TextView thanks = (TextView) findViewById(R.id.thanks);
        thanks.setText(creditsText);
        // The flag belongs to this window, so the display stays on only while this screen is
        // shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout egg = ((LinearLayout) findViewById(R.id.egg_container));
//设置背景的长按事件
        egg.setOnLongClickListener(new EggExitListener(this));

// 取得指示点的id
        imageIds = new int[] { R.drawable.p01, R.drawable.p02, R.drawable.p03,
                R.drawable.p04, R.drawable.p05, R.drawable.p06, R.drawable.p07,
                R.drawable.p08, R.drawable.p09, R.drawable.p10 };
        // Ten ids, matching the ten images by position.
        radioIds = new int[] { R.id.RadioButton1, R.id.RadioButton2,
                R.id.RadioButton3, R.id.RadioButton4, R.id.RadioButton5,
                R.id.RadioButton6, R.id.RadioButton7, R.id.RadioButton8,
                R.id.RadioButton9, R.id.RadioButton10 };
        pager = (ViewPager) findViewById(R.id.viewPager);
        indicatorGroup = (RadioGroup) findViewById(R.id.radioGroup);
// 循环添加imageView到ViewPager中
        for (int i = 0; i < imageIds.length; i++) {
            pageViews.add(createPageView(imageIds[i]));
        }
        handler = new CarouselHandler(this);
        pageRunnable = new CarouselTicker(this);
        // The first tick runs 9000 ms after creation and is posted before the pager gets its
        // adapter.
        handler.postDelayed(pageRunnable, 9000);

        pager.setOnPageChangeListener(new CarouselPageChangeListener(this));
        // pageViews is already filled at this point, so the adapter receives all ten pages at
        // once.
        pager.setAdapter(new CarouselPagerAdapter(this));
    }

// 循环创建imageView
    public View createPageView(int imageId) {
// 将每个imageView添加到布局模板中，创建一个View对象
        View view = getLayoutInflater().inflate(R.layout.imageview, null);
        // Inflated with a null parent, so the template root's layout params are not applied until
        // the pager adds the view.
        ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
        iv.setImageResource(imageId);
// 返回view对象
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu goes to the default handling as if it were Back, and other keys pass through
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
//禁用menu菜单键
            return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
