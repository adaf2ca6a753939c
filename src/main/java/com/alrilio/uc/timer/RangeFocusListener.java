/*
 * While the view has focus, shows a range from 0.24 to 0.6 times the given value in the display,
 * and clears it when focus is lost.
 */
package com.alrilio.uc.timer;

import android.view.View;
import android.widget.TextView;

public class RangeFocusListener implements View.OnFocusChangeListener{
	private TextView display;
	private double value;
	private String unit;
	public RangeFocusListener(double value, String unit, TextView display){
		this.value = value;
		this.unit = unit;
		this.display = display;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// For example, a value of 100 shows "24.0 - 60.0". The unit is stored but never shown.
			String lowString = String.valueOf(value*0.24);
			String highString = String.valueOf(value*0.6);
			this.display.setText(lowString +" - "+ highString);
		}else{
			this.display.setText("");
		}

	}
}
