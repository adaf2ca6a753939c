/*
 * Mirrors the delete-row checkbox into SettingsActivity.deleteRow and stores it as DELETE_ROW
 * through sysDao, "1" when checked and "0" when not, so both always change together.
 */
package com.alrilio.hardness;

import android.widget.CompoundButton;

class DeleteRowCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity; 
	DeleteRowCheckListener(SettingsActivity activity) {
         this.activity = activity; 
         }
	  
     @Override
     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		   if(isChecked) {
			   activity.deleteRow = true; 
			   activity.sysDao.setSysValue(activity.getApplicationContext(),"DELETE_ROW",  "1" ); 
		   } else {
			   activity.deleteRow= false; 
			   activity.sysDao.setSysValue(activity.getApplicationContext(),"DELETE_ROW", "0" ); 
		   }

	}

}
