/*
 * Click handler that closes the update prompt; the given context must be that prompt activity.
 */
package com.alrilio.uc.listener;

import android.content.Context;
import android.view.View;

import com.alrilio.hardness.UpdatePromptActivity;

public class UpdateCloseListener implements View.OnClickListener {

	private Context context;
	
	public UpdateCloseListener(Context context) {
		super();
		this.context = context;
	}



	@Override
	public void onClick(View v) {
		((UpdatePromptActivity) context).finish();
	}

}
