/*
 * Timer task that leaves the splash screen. It opens MainActivity when startScreen is "D" and
 * TableListActivity otherwise, then finishes WelcomeActivity. It always starts AdvActivity
 * afterwards.
 */
package com.alrilio.hardness;

import android.content.Intent;

import java.util.TimerTask;

class WelcomeTimerTask extends TimerTask {
    final WelcomeActivity activity; 
	WelcomeTimerTask (WelcomeActivity activity){
	      this.activity = activity; 	
    }

	@Override
	public void run() {
		if(activity.startScreen.equals("D")){
		   Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
		   activity.startActivity(i); 
           activity.finish(); 
		} else {
			Intent i = new Intent(activity.getApplicationContext(), TableListActivity.class);
			   activity.startActivity(i); 
	           activity.finish(); 
		}
		// AdvActivity is started after the chosen screen, so it opens on top of it.
		Intent i = new Intent(activity.getApplicationContext(), AdvActivity.class);
	    activity.startActivity(i); 
	}

}
