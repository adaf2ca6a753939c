/*
 * Responds to the Brinell force-factor choice. It stores the factor on the activity and as the
 * group's tag, shows or hides the smaller balls, and refreshes the Brinell values.
 */
package com.alrilio.hardness;

import android.widget.RadioGroup;

//Brinell force factor change listener
class ScaleRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	ScaleRadioListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Factor 15 hides the 5, 2.5 and 1 mm balls; every other factor shows them again. The ball
		// listener hides factor 15 for the 10 mm ball, so the two groups limit each other's
		// choices.
		if (checkedId == activity.brinellForce30.getId()) {
			activity.forceFactor = 30.0d;
			radioGroup.setTag(Integer.valueOf(30));
			activity.showButtons(activity.brinellBall5mm, activity.brinellBall2_5mm, activity.brinellBall1mm);
		}
		if (checkedId == activity.brinellForce15.getId()) {
			activity.forceFactor = 15.0d;
			radioGroup.setTag(Integer.valueOf(15));
			activity.hideButtons(activity.brinellBall5mm, activity.brinellBall2_5mm, activity.brinellBall1mm);
		}
		if (checkedId == activity.brinellForce10.getId()) {
			activity.forceFactor = 10.0d;
			radioGroup.setTag(Integer.valueOf(10));
			activity.showButtons(activity.brinellBall5mm, activity.brinellBall2_5mm, activity.brinellBall1mm);
		}
		if (checkedId == activity.brinellForce5.getId()) {
			activity.forceFactor = 5.0d;
			radioGroup.setTag(Integer.valueOf(5));
			activity.showButtons(activity.brinellBall5mm, activity.brinellBall2_5mm, activity.brinellBall1mm);
		}
		if (checkedId == activity.brinellForce2_5.getId()) {
			// Only this tag is a Double; the rest are Integers.
			activity.forceFactor = 2.5d;
			radioGroup.setTag(Double.valueOf(2.5d));
			activity.showButtons(activity.brinellBall5mm, activity.brinellBall2_5mm, activity.brinellBall1mm);
		}
		if (checkedId == activity.brinellForce1.getId()) {
			activity.forceFactor = 1.0d;
			radioGroup.setTag(Integer.valueOf(1));
			activity.showButtons(activity.brinellBall5mm, activity.brinellBall2_5mm, activity.brinellBall1mm);
		}
		// Runs even when no branch matched, such as a cleared group (id -1), and then uses the
		// factor already stored.
		activity.refreshBrinellValues();
	}
}
