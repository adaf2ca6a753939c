/*
 * Key listener that resizes a MainActivity EditText's text. Any key other than delete sets 26 sp.
 * Delete clears the field at 14 sp when deleteRowEnabled is set, and otherwise returns to 14 sp
 * only once briviskopD1Edit is empty.
 */
package com.alrilio.hardness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class SearchKeyTextSizeListener implements View.OnKeyListener {
	final MainActivity activity; 
	SearchKeyTextSizeListener (MainActivity activity){
		this.activity = activity; 
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent e) {
		 if(keyCode==KeyEvent.KEYCODE_DEL) {
			 if(activity.deleteRowEnabled) {
			    ((EditText)v).setTextSize(14f);
			    ((EditText)v).setText("");
			 } else {
				 if(activity.briviskopD1Edit.length()<1) ((EditText)v).setTextSize(14f); 
			 }
		 } else {
		   ((EditText)v).setTextSize(26f);
	     }
	
		// Returning false lets the EditText still process the key normally.
		return false;
	}

}
