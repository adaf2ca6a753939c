/*
 * Mirrors the save-history checkbox into SettingsActivity.saveHistory and stores it as SAVEHISTORY
 * through sysDao, "1" when checked and "0" otherwise, so both always change together.
 */
package com.alrilio.hardness;

import android.widget.CompoundButton;

class SaveHistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity; 
	SaveHistoryCheckListener (SettingsActivity activity) {
         this.activity = activity; 
         }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		   if(isChecked){
			   activity.saveHistory  = true;
			   activity.sysDao.setSysValue(activity.getApplicationContext(), "SAVEHISTORY",  "1"); 
		   } else {
			   activity.saveHistory = false; 
			   activity.sysDao.setSysValue(activity.getApplicationContext(), "SAVEHISTORY",  "0"); 
		   }

	}

}
