/*
 * Copies the chosen Vickers load button's text into the summary label, derives the load number
 * from that text into the group tag, then recalculates through a DensityWatcher.
 */
package com.alrilio.hardness;

import android.widget.RadioGroup;

import com.alrilio.uc.timer.DensityWatcher;

class HardnessValueListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	HardnessValueListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		if (checkedId == activity.vickersForce1Button.getId()) {
			activity.vickersPara2Text.setText(activity.vickersForce1Button.getText());
		}
		if (checkedId == activity.vickersForce2Button.getId()) {
			activity.vickersPara2Text.setText(activity.vickersForce2Button.getText());
		}
		if (checkedId == activity.vickersForce3Button.getId()) {
			activity.vickersPara2Text.setText(activity.vickersForce3Button.getText());
		}
		if (checkedId == activity.vickersForce4Button.getId()) {
			activity.vickersPara2Text.setText(activity.vickersForce4Button.getText());
		}
		if (checkedId == activity.vickersForce5Button.getId()) {
			activity.vickersPara2Text.setText(activity.vickersForce5Button.getText());
		}
		if (checkedId == activity.vickersForce6Button.getId()) {
			activity.vickersPara2Text.setText(activity.vickersForce6Button.getText());
		}
		// Takes the text before "(" and then the part after "V": "HV0.2 (1.961 N)" gives "0.2 ",
		// with the trailing space kept. Text without a "V" throws an index error. If no branch
		// matched, the label's previous text is parsed.
		radioGroup.setTag(activity.vickersPara2Text.getText().toString().split("\\(")[0].split("V")[1]);
		new DensityWatcher(activity.vickersTypeGroup,activity.vickersForceGroup,activity.briviskopD1Edit,activity.briviskopD2Edit,activity.resultValueEdit).recalculate();
	}
}
