/*
 * Runnable that requests one carousel step by sending message 0 to EggActivity's handler, but only
 * once the pager exists.
 */
package com.alrilio.hardness;

class CarouselTicker implements Runnable {
	 final EggActivity activity; 
	 CarouselTicker(EggActivity activity){
		 this.activity = activity; 
	 }
	@Override
	public void run() {
		if (activity.pager != null) activity.handler.sendEmptyMessage(0);
	}

}
