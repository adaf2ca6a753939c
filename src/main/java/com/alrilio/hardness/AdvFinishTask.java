/*
 * Timer task that, when it runs, finishes the given AdvActivity.
 */
package com.alrilio.hardness;

import java.util.TimerTask;

class AdvFinishTask extends TimerTask {
    final AdvActivity activity; 
    
	AdvFinishTask(AdvActivity activity) {
		  this.activity = activity; 
	}

	@Override
	public void run() {
		activity.finish();
	}


}
