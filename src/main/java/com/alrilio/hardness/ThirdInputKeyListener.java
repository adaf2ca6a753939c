/*
 * Resizes the field as keys arrive: delete shrinks it, and clears it when deleteRowEnabled is set;
 * other keys enlarge it to 26.
 */
package com.alrilio.hardness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class ThirdInputKeyListener implements View.OnKeyListener {
	final MainActivity activity;
	ThirdInputKeyListener(MainActivity activity) {
		this.activity = activity;
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// Without deleteRowEnabled, size 14 is set only while the second diameter field is
			// empty.
			if (activity.deleteRowEnabled) {
				((EditText) v).setTextSize(14.0F);
				((EditText) v).setText("");
			} else if (activity.briviskopD2Edit.length() < 1) {
				((EditText) v).setTextSize(14.0F);
			}
		} else
			((EditText) v).setTextSize(26.0F);
		// False lets the field still process the key.
		return false;
	}
}
