/*
 * Runs on the timer's background thread after the splash delay. It opens and closes the database
 * once, so the helper's open work happens here, then starts the welcome screen and finishes the
 * splash activity.
 */
package com.alrilio.hardness;

import android.content.Intent;

import com.alrilio.uc.storage.DatabaseHelper;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final InitActivity activity;
	SplashTimerTask(InitActivity activity) {
		this.activity = activity;
	}
	public void run() {
		DatabaseHelper tmpHelper = new DatabaseHelper(activity.getApplicationContext());
		tmpHelper.openDatabase();
		tmpHelper.close();
		Intent intent = new Intent(activity.getApplicationContext(), WelcomeActivity.class);
		activity.startActivity(intent);
		activity.finish();  
	}
}
