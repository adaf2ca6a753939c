package com.alrilio.hardness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class InputFieldKeyListener implements View.OnKeyListener {
	final MainActivity activity;
	InputFieldKeyListener(MainActivity activity) {
		this.activity = activity;
	}
	public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		// 67 is KEYCODE_DEL
		if (paramInt == 67) {
			// With deleteRowEnabled, delete clears the whole field and sets the size to 14. Any
			// other key sets the size to 26.
			if (activity.deleteRowEnabled) {
				((EditText) paramView).setTextSize(14.0F);
				((EditText) paramView).setText("");
			} else if (activity.briviskopD2Edit.length() < 1) {
				((EditText) paramView).setTextSize(16.0F);
			}
		} else
			((EditText) paramView).setTextSize(26.0F);
		// Returning false lets the EditText still apply the key itself.
		return false;
	}
}
