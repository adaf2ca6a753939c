/*
 * Responds to the Knoop load choice by copying the chosen button's label and tag onto the summary
 * label. Each of the ten load buttons has its own branch. No recalculation is triggered here;
 * whatever later reads the summary label's tag sees the selected button's tag value.
 */
package com.alrilio.hardness;

import android.widget.RadioGroup;

class SelectedTextListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	SelectedTextListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The tag is copied with the text, so the label carries the button's value as well as its
		// caption. A button with no tag leaves the label's tag null.
		if (checkedId == activity.knoopsF1Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF1Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF1Button.getTag());
		}
		if (checkedId == activity.knoopsF2Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF2Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF2Button.getTag());
		}
		if (checkedId == activity.knoopsF3Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF3Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF3Button.getTag());
		}
		if (checkedId == activity.knoopsF4Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF4Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF4Button.getTag());
		}
		if (checkedId == activity.knoopsF5Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF5Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF5Button.getTag());
		}
		if (checkedId == activity.knoopsF6Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF6Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF6Button.getTag());
		}
		if (checkedId == activity.knoopsF7Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF7Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF7Button.getTag());
		}
		if (checkedId == activity.knoopsF8Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF8Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF8Button.getTag());
		}
		if (checkedId == activity.knoopsF9Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF9Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF9Button.getTag());
		}
		// An id that matches none of the ten buttons, such as -1 from a cleared group, leaves the
		// label unchanged.
		if (checkedId == activity.knoopsF10Button.getId()) {
			activity.knoopsPara2Text.setText(activity.knoopsF10Button.getText());
			activity.knoopsPara2Text.setTag(activity.knoopsF10Button.getTag());
		}
	}
}
