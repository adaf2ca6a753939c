/*
 * Timer task that closes ByeActivity and then ends the process with System.exit(0).
 */
package com.alrilio.hardness;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {
	final ByeActivity activity; 
    ExitTimerTask (ByeActivity activity){
    	this.activity = activity; 
    }

	@Override
	public void run() {
		activity.finish();
        System.exit(0); 
	}

}
