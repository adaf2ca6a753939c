/*
 * Click handler that closes the calling prompt activity, then opens the download progress screen
 * with the given URL. The activity name string decides which cast and finish happen. A name other
 * than the two matched ones skips closing and only starts the download screen.
 */
package com.alrilio.uc.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alrilio.hardness.ByeActivity;
import com.alrilio.hardness.FileDownProcessBarActivity;
import com.alrilio.hardness.UpdatePromptActivity;

public class DownloadStartListener implements View.OnClickListener {
	private Context context;
	private String url;
	private String activityName;

	public DownloadStartListener(Context context, String url,
			String activityName) {
		super();
		this.context = context;
		this.url = url;
		this.activityName = activityName;
	}

	@Override
	public void onClick(View v) {
		System.out.println("-----touch-----");
		if(activityName.equals("UpdatePromptActivity")){
			((UpdatePromptActivity) context).finish();
		}
		if(activityName.equals("ByeActivity")){
			((ByeActivity) context).finish();
		}
		System.out.println("DownloadOnKeyListener:"+activityName+" is finished");
		// The application context is used to launch because the current activity may be finishing.
		// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent(context.getApplicationContext(), FileDownProcessBarActivity.class);
		intent.putExtra("URL", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

}
