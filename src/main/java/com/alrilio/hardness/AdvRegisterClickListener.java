/*
 * Click handler that opens RegisterActivity from the given AdvActivity, building the explicit
 * intent from the application context.
 */
package com.alrilio.hardness;

import android.content.Intent;
import android.view.View;

class AdvRegisterClickListener implements View.OnClickListener {
	final AdvActivity activity;
	AdvRegisterClickListener(AdvActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.getApplicationContext(), RegisterActivity.class); 
        activity.startActivity(i);
	}

}
