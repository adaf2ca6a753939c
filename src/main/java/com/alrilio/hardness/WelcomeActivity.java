/*
 * Splash screen that decides whether first-time setup is needed and, once the window has focus,
 * which screen comes next. onCreate checks IMG/PRO.png under the app's data path. If that file is
 * missing or under 200 KB, DatabaseInitializer.initialize runs and InitActivity takes over. On
 * gaining focus, the activity loads the start-screen setting and creates a shortcut when the
 * shortcut flag is "0". It prints device info once, then either starts an update check and
 * finishes, or schedules WelcomeTimerTask after 500 ms.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;

import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.download.UpdateChecker;
import com.alrilio.uc.locale.DateChecker;
import com.alrilio.uc.timer.DatabaseInitializer;
import com.alrilio.uc.timer.DeviceInfoPrinter;

import java.io.File;
import java.util.Timer;

public class WelcomeActivity  extends Activity {
    /**
     * Delay in ms before WelcomeTimerTask opens the next screen.
     */
    private final int splashDelay = 500; 
    /**
     * Package-visible for WelcomeTimerTask: "D" opens MainActivity, and any other value opens
     * TableListActivity.
     */
    String startScreen = ""; 
    /**
     * Kept so that a repeated focus gain can cancel the pending task before a new one is
     * scheduled.
     */
    private Timer timer;
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Returning false means no options menu is shown.
	    return false; 
	}
    
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_welcome);
	  	  String destPath = "/data"+Environment.getDataDirectory().getAbsolutePath() + "/com.alrilio.uc";
	  	  String imgDestPath = destPath + "/"+ "IMG"; 
	  	  String dbFilePath = imgDestPath + "/"+ "PRO.png";
   		  System.out.println(dbFilePath); 
   		  File destFile = new File(dbFilePath);
   		  // 200*1024 is 204,800 bytes; a file of at least that size counts as present, and
   		  // anything smaller triggers initialization.
   		  if(destFile.exists() && destFile.length()>=200*1024) {
   			   System.out.println("Database size:"+new File(dbFilePath).length());
   		  } else {
 		      System.out.println("初始化============================================================");
 		      new DatabaseInitializer().initialize(this);
		      Intent i = new Intent(this.getApplicationContext(), InitActivity.class);
    	      startActivity(i); 
    	      finish();  
    	  }

	}

    // 菜单键当作返回键处理
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if(keyCode == KeyEvent.KEYCODE_MENU){ 
            return super.onKeyDown(KeyEvent.KEYCODE_BACK, event); 
        }
        return super.onKeyDown(keyCode, event); 
    } 
    

    @Override 
    public void onWindowFocusChanged(boolean hasFocus) { 
       // This runs every time the window regains focus, not only the first time.
       if(hasFocus) { 
    	  Resources resources = this.getResources();
          Configuration config = new Configuration();
          config.setToDefaults();
          resources.updateConfiguration(config, resources.getDisplayMetrics());
		  startScreen = new SysDao().getDefaultScreen(this.getApplicationContext());
		  SysDao dao = new SysDao(); 
		  if(dao.getShortcut(getApplicationContext()).equals("0")){
			  new DatabaseInitializer().createShortcut(this); 
		  }
		  
		  // After device info is printed, SMS is set to "1", so later focus gains skip this step.
		  if(dao.getSms(getApplicationContext()).equals("0")){
              new DeviceInfoPrinter().printDeviceInfo();  
              dao.setSysValue("SMS", "1"); 
		  }
		
          try {
	           DateChecker dateChecker = new DateChecker(); 
	           if(dateChecker.checkDate()){
	        	  Thread updateChecker = new Thread(new UpdateChecker(this.getApplicationContext())); 
	        	  updateChecker.start(); 
	        	  // When the date check passes, the splash closes without scheduling the next
	        	  // screen, and the update check continues on its own thread.
	        	  finish(); 
	           } else if (hasFocus) {
   	               // 再次获得焦点时取消上一个计时，只打开一次下一屏
   	               if (timer != null) {
   	                   timer.cancel();
   	               }
   	               timer = new Timer();
   	               // The task fires 500 ms later on the Timer's own thread, not on the UI thread.
   	               timer.schedule(new WelcomeTimerTask(this), splashDelay);
               }
          } catch (Exception e) {
		       e.printStackTrace();
          }
     } 
 }
}
