/*
 * Key listener for an EditText on MainActivity that empties the field on the delete key whenever
 * the activity's deleteRowEnabled flag is set.
 */
package com.alrilio.hardness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class BackspaceClearListener implements View.OnKeyListener {
	final MainActivity activity; 
	BackspaceClearListener(MainActivity activity){
		this.activity = activity; 
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent e) {
		 if (keyCode == KeyEvent.KEYCODE_DEL){
			 if(activity.deleteRowEnabled) ((EditText)v).setText("");
		  }	
		// Returning false leaves the key unconsumed, so the view still handles it after any clear.
		return false;
	}

}
