/*
 * Click handler that shows or hides a layout by swapping its height, keeping the current state in
 * the layout's tag.
 */
package com.alrilio.uc.listener;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ToggleLayoutListener implements View.OnClickListener {
	private LinearLayout layout;

	public ToggleLayoutListener(Context context, LinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The tag must be set beforehand. "hidden" switches the layout to shown with content
		// height, and any other value, such as "show", collapses it.
		if (layout.getTag().equals("hidden")) {
			layout.setTag("show");
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			layout.setTag("hidden");
			// A zero height hides the layout but keeps it in its parent.
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 0));
		}

	}
}
