/*
 * Resizes a field as keys arrive: delete shrinks it, and clears it when deleteRowEnabled is set;
 * any other key enlarges it to 26.
 */
package com.alrilio.hardness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class InputFieldKeyListener implements View.OnKeyListener {
	final MainActivity activity;
	InputFieldKeyListener(MainActivity activity) {
		this.activity = activity;
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// Without deleteRowEnabled, size 16 is set only while the second diameter field is
			// empty, whichever field got the key.
			if (activity.deleteRowEnabled) {
				((EditText) v).setTextSize(14.0F);
				((EditText) v).setText("");
			} else if (activity.briviskopD2Edit.length() < 1) {
				((EditText) v).setTextSize(16.0F);
			}
		} else
			((EditText) v).setTextSize(26.0F);
		// False leaves the key unconsumed, so the field still applies the edit.
		return false;
	}
}
