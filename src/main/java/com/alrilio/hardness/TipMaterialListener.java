/*
 * Responds to the probe choice for the jx table. It copies the button label into the summary,
 * stores "1", "2" or "3" as the force group's tag, then calls selectJxTable.
 */
package com.alrilio.hardness;

import android.widget.RadioGroup;

class TipMaterialListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	TipMaterialListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		if (checkedId == activity.jxB1Button.getId()) {
			activity.jxPara2Text.setText(activity.jxB1Button.getText());
			// The tag is written on forceGroup rather than on the group that fired.
			activity.forceGroup.setTag("1");
		}
		if (checkedId == activity.jxB2Button.getId()) {
			activity.jxPara2Text.setText(activity.jxB2Button.getText());
			activity.forceGroup.setTag("2");
		}
		if (checkedId == activity.jxB3Button.getId()) {
			activity.jxPara2Text.setText(activity.jxB3Button.getText());
			activity.forceGroup.setTag("3");
		}
		activity.selectJxTable();
	}
}
