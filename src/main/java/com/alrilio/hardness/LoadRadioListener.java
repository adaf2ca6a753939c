/*
 * Responds to the Brinell ball-diameter choice. It stores the diameter on the activity and as the
 * group's tag, shows or hides the factor-15 button, and refreshes the Brinell values. It then
 * relabels the six load buttons as diameter squared times each factor in kgf, and rebuilds the
 * range tips and focus listeners for the new ball.
 */
package com.alrilio.hardness;

import android.widget.RadioGroup;

import com.alrilio.uc.timer.DecimalFormatter;
import com.alrilio.uc.timer.RangeFocusListener;

class LoadRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	LoadRadioListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Only the 10 mm ball hides the factor-15 button. The 2.5 mm tag is a Double while the
		// others are Integers.
		if (checkedId == activity.brinellBall10mm.getId()) {
			activity.ballDiameter = 10.0d;
			radioGroup.setTag(Integer.valueOf(10));
			activity.hideButton(activity.brinellForce15);
		}
		if (checkedId == activity.brinellBall5mm.getId()) {
			activity.ballDiameter = 5.0d;
			radioGroup.setTag(Integer.valueOf(5));
			activity.showButton(activity.brinellForce15);
		}
		if (checkedId == activity.brinellBall2_5mm.getId()) {
			activity.ballDiameter = 2.5d;
			radioGroup.setTag(Double.valueOf(2.5d));
			activity.showButton(activity.brinellForce15);
		}
		if (checkedId == activity.brinellBall1mm.getId()) {
			activity.ballDiameter = 1.0d;
			radioGroup.setTag(Integer.valueOf(1));
			activity.showButton(activity.brinellForce15);
		}
		// Called after ballDiameter is set, so the refresh sees the new size.
		activity.refreshBrinellValues();
		DecimalFormatter formatter = new DecimalFormatter();
		// For a 2.5 mm ball: 2.5 × 2.5 × 30 = 187.5 kgf, and with 15 it gives 93.75 kgf.
		activity.brinellForce30.setText(formatter.formatDouble(activity.ballDiameter*activity.ballDiameter*30.0d)+" kgf");
		activity.brinellForce15.setText(formatter.formatDouble(activity.ballDiameter*activity.ballDiameter*15.0d)+" kgf");
		activity.brinellForce10.setText(formatter.formatDouble(activity.ballDiameter*activity.ballDiameter*10.0d)+" kgf");
		activity.brinellForce5.setText(formatter.formatDouble(activity.ballDiameter*activity.ballDiameter*5.0d)+" kgf");
		activity.brinellForce2_5.setText(formatter.formatDouble(activity.ballDiameter*activity.ballDiameter*2.5d)+" kgf");
		activity.brinellForce1.setText(formatter.formatDouble(activity.ballDiameter*activity.ballDiameter*1.0d)+" kgf");
		// Tips are rewritten only when they already show text. The range is 0.24 D to 0.6 D, e.g.
		// 1.2 - 3.0 for a 5 mm ball.
		if(!"".equals(activity.briviskopTipsText.getText().toString())) {
			activity.briviskopTipsText.setText(activity.ballDiameter*0.24d+" - "+activity.ballDiameter*0.6d);
		}
		if(!"".equals(activity.briviskopTips2Text.getText().toString())) {
			activity.briviskopTips2Text.setText(activity.ballDiameter*0.24d+" - "+activity.ballDiameter*0.6d);
		}
		// A view holds one focus listener, so these replace any earlier ones and carry the current
		// diameter.
		activity.briviskopD1Edit.setOnFocusChangeListener(new RangeFocusListener(activity.ballDiameter, "", activity.briviskopTipsText));
		activity.briviskopD2Edit.setOnFocusChangeListener(new RangeFocusListener(activity.ballDiameter, "", activity.briviskopTips2Text));
	}
}
