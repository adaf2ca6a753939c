/*
 * Handles a click in the exit dialog: it opens the goodbye screen, then asks the main activity to
 * save its history and finish. The clicked button index is ignored.
 */
package com.alrilio.hardness;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ExitDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(), ByeActivity.class);
		// Needed because the start goes through the application context, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
		activity.saveHistoryAndFinish();
	}
}
