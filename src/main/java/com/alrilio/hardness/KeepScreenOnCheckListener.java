/*
 * Mirrors the keep-screen-on checkbox into SettingsActivity.keepScreenOn and stores it as
 * KEEP_SCREEN_ON through sysDao, "1" when checked and "0" otherwise, so both always change
 * together.
 */
package com.alrilio.hardness;

import android.widget.CompoundButton;

class KeepScreenOnCheckListener implements CompoundButton.OnCheckedChangeListener {
	 final SettingsActivity activity; 
		KeepScreenOnCheckListener(SettingsActivity activity) {
	         this.activity = activity; 
	         }

	   @Override
	   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		   if(isChecked){
			   activity.keepScreenOn = true;
			   activity.sysDao.setSysValue(activity.getApplicationContext(), "KEEP_SCREEN_ON", "1"); 
		   } else {
			   activity.keepScreenOn = false;  
			   activity.sysDao.setSysValue(activity.getApplicationContext(), "KEEP_SCREEN_ON", "0"); 
		   }

	}

}
