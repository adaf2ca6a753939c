/*
 * Long-press handler that finishes the hosting Egg activity; the context must be that activity.
 */
package com.alrilio.uc.listener;

import android.content.Context;
import android.view.View;

import com.alrilio.hardness.EggActivity;

public class EggExitListener implements View.OnLongClickListener {
	private Context context;

	public EggExitListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean onLongClick(View v) {
		
		((EggActivity)context).finish();
		// Returning false leaves the long click unconsumed, so a normal click may follow.
		return false;
	}

}
