package com.alrilio.uc.download;

import android.content.Context;
import android.content.Intent;

import com.alrilio.hardness.NoUpdateReleaseActivity;

/**
 * The check asked for from the menu: as UpdateChecker, and it says so when the installed version
 * is the newest.
 */
public class ReleaseUpdateChecker extends UpdateChecker {

	public ReleaseUpdateChecker(Context context) {
		super(context);
	}

	@Override
	protected void onLatestVersion() {
		Intent i = new Intent(context, NoUpdateReleaseActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
