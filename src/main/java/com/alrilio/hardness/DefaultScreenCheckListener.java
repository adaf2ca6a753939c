/*
 * Saves the start-screen checkbox both in SettingsActivity.defaultScreen and as DEFAULT_SCREEN
 * through sysDao, so the field and the stored value always change together. Checked stores "D" and
 * unchecked stores "L".
 */
package com.alrilio.hardness;

import android.widget.CompoundButton;

class DefaultScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity; 
	DefaultScreenCheckListener(SettingsActivity activity) {
         this.activity = activity; 
         }

	  @Override
	  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		   if(isChecked) {
			   activity.defaultScreen = true; 
			   activity.sysDao.setSysValue(activity.getApplicationContext(), "DEFAULT_SCREEN",  "D"); 
		   } else {
			   activity.defaultScreen = false; 
			   activity.sysDao.setSysValue(activity.getApplicationContext(), "DEFAULT_SCREEN",  "L"); 
		   }

	}

}
