/*
 * Reacts to the Vickers test-type choice by relabelling the six load buttons for that range,
 * selecting the first load, and updating the summary labels and group tags. Each branch also
 * writes ballDiameter on the shared activity. After every change, including an id that matches no
 * branch, a DensityWatcher is built over the type group, load group, both diagonal inputs and the
 * result field, and asked to recalculate.
 */
package com.alrilio.hardness;

import android.widget.RadioGroup;

import com.alrilio.uc.timer.DensityWatcher;

class HardnessScaleListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;
	HardnessScaleListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The branches are separate ifs matched against button ids. The tag written on radioGroup
		// is the smallest load of the range, e.g. "5" for the first type.
		if (checkedId == activity.vickersType1Button.getId()) {
			activity.ballDiameter = 1.0d;
			radioGroup.setTag("5");
			activity.vickersForce1Button.setText("HV5 (49.03 N)");
			activity.vickersForce1Button.setChecked(true);
			activity.vickersForce2Button.setText("HV10 (98.07 N)");
			activity.vickersForce3Button.setText("HV20 (196.1 N)");
			activity.vickersForce4Button.setText("HV30 (294.2 N)");
			activity.vickersForce5Button.setText("HV50 (490.3 N)");
			activity.vickersForce6Button.setText("HV100 (980.7 N)");
			activity.vickersPara1Text.setText("\u7ef4\u6c0f");
			if(activity.languageCode.equals("zh")) { activity.vickersPara1Text.setText("Standard"); }
			activity.vickersPara2Text.setText("HV5 (49.03 N)");
			// The load group's tag is set directly to the default load. Checking a button that is
			// already checked raises no change event, so no load-change callback would refresh it.
			activity.vickersForceGroup.setTag("5");
		}
		if (checkedId == activity.vickersType2Button.getId()) {
			activity.ballDiameter = 2.0d;
			radioGroup.setTag("0.2");
			activity.vickersForce1Button.setText("HV0.2 (1.961 N)");
			activity.vickersForce1Button.setChecked(true);
			activity.vickersForce2Button.setText("HV0.3 (2.942 N)");
			activity.vickersForce3Button.setText("HV0.5 (4.903 N)");
			activity.vickersForce4Button.setText("HV1 (9.807 N)");
			activity.vickersForce5Button.setText("HV2 (19.61 N)");
			activity.vickersForce6Button.setText("HV3 (29.42 N)");
			activity.vickersPara1Text.setText("\u5c0f\u529b\u503c\u7ef4\u6c0f");
			if(activity.languageCode.equals("zh")) { activity.vickersPara1Text.setText("Small Load"); }
			activity.vickersPara2Text.setText("HV0.2 (1.961 N)");
			activity.vickersForceGroup.setTag("0.2");
		}
		if (checkedId == activity.vickersType3Button.getId()) {
			activity.ballDiameter = 3.0d;
			radioGroup.setTag("0.01");
			activity.vickersForce1Button.setText("HV0.01 (0.09807 N)");
			activity.vickersForce1Button.setChecked(true);
			activity.vickersForce2Button.setText("HV0.015 (0.1471 N)");
			activity.vickersForce3Button.setText("HV0.02 (0.1961 N)");
			activity.vickersForce4Button.setText("HV0.025 (0.2452 N)");
			activity.vickersForce5Button.setText("HV0.05 (0.4903 N)");
			activity.vickersForce6Button.setText("HV0.1 (0.9807 N)");
			activity.vickersPara1Text.setText("\u663e\u5fae\u7ef4\u6c0f");
			activity.vickersPara2Text.setText("HV0.01 (0.09807 N)");
			activity.vickersForceGroup.setTag("0.01");
			if(activity.languageCode.equals("zh")) { activity.vickersPara1Text.setText("Micro"); }
		}
		// Runs last so the recalculation sees the new tags and labels.
		new DensityWatcher(activity.vickersTypeGroup, activity.vickersForceGroup, activity.briviskopD1Edit, activity.briviskopD2Edit, activity.resultValueEdit).recalculate();
	}
}
