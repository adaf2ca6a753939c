/*
 * Click handler that finishes the download screen and then ends the whole process with
 * System.exit(0).
 */
package com.alrilio.hardness;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
     final FileDownProcessBarActivity activity; 

	 ExitClickListener(FileDownProcessBarActivity activity){
		 this.activity = activity; 
	 }
	@Override
	public void onClick(View v) {
		 activity.finish(); 
		 System.exit(0);
	}
}
