package com.alrilio.hardness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class SecondInputKeyListener implements View.OnKeyListener {
	final MainActivity activity;
	SecondInputKeyListener(MainActivity activity) {
		this.activity = activity;
	}
	public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		// 67 is KEYCODE_DEL
		if (paramInt == 67) {
			// With deleteRowEnabled, delete empties the field at size 14. Every non-delete key
			// sets the size to 26.
			if (activity.deleteRowEnabled) {
				((EditText) paramView).setTextSize(14.0F);
				((EditText) paramView).setText("");
			} else if (activity.briviskopD1Edit.length() < 1) {
				((EditText) paramView).setTextSize(14.0F);
			}
		}
		else {
			((EditText) paramView).setTextSize(26.0F);
		}
		// Returning false leaves normal key handling to the field.
		return false;
	}
}
