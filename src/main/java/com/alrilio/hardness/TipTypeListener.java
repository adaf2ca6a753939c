/*
 * Responds to the jx tip-type choice by relabelling the probe buttons and tagging the ball group
 * "JT" or "CJ". It then resets the probe to the first button before calling selectJxTable.
 */
package com.alrilio.hardness;

import android.view.View;
import android.widget.RadioGroup;

class TipTypeListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	TipTypeListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		if (checkedId == activity.jxJtButton.getId()) {
			activity.jxPara1Text.setText(activity.jxJtButton.getText());
			activity.jxB1Button.setText("7.26 mm");
			activity.jxB2Button.setText("4 mm");
			// JT offers only two probes, so the third button is hidden; CJ shows it again.
			activity.jxB3Button.setVisibility(View.INVISIBLE);
			activity.ballGroup.setTag("JT");
		}
		if (checkedId == activity.jxCjButton.getId()) {
			activity.jxPara1Text.setText(activity.jxCjButton.getText());
			activity.jxB1Button.setText("7.26 mm \u94a2");
			activity.jxB2Button.setText("7.26 mm \u94f8\u94c1");
			activity.jxB3Button.setText("4 mm");
			activity.jxB3Button.setVisibility(View.VISIBLE);
			activity.ballGroup.setTag("CJ");
			if(activity.languageCode.equals("zh")) { activity.jxB1Button.setText("7.26 mm steel");activity.jxB2Button.setText("7.26 mm iron"); }
		}
		// The force tag is reset to "1" directly, because checking an already checked button
		// raises no change event.
		activity.jxB1Button.setChecked(true);
		activity.forceGroup.setTag("1");
		activity.selectJxTable();
	}
}
