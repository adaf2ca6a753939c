/*
 * Steps EggActivity's pager one page per message 0, bouncing back and forth between the first and
 * last page. It then reposts pageRunnable to run again after 9000 ms, which keeps the carousel
 * cycling.
 */
package com.alrilio.hardness;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler {
	final EggActivity activity; 
	CarouselHandler(EggActivity activity){
	     this.activity = activity; 
	}
	@Override
	public void handleMessage(Message msg) {
	    if (msg.what == 0) {  
	    		   // Only indices 0 to pageViews.size()-1 are visited here, even though the
	    		   // adapter reports a far larger count.
	    		   int picCount = activity.pageViews.size() ;
	    		   int currentItem = activity.pager.getCurrentItem() ; 
			       // scrollDirection 0 means moving forward and any other value means moving back;
			       // with 3 pages, moving forward from index 2 gives index 1 and flips the
			       // direction to -1.
			       if(activity.scrollDirection ==0){
			    	   picCount = picCount -1; 
					       if(currentItem==picCount){
					    	   currentItem = currentItem -1;
					    	   activity.scrollDirection = -1; 
					       } else {
					    	   currentItem = currentItem + 1; 
					       }
			       } else {
		    	       // Moving back from index 0 gives index 1 and flips the direction to forward
		    	       // (0).
		    	       if(currentItem==0){
					          currentItem = currentItem + 1; 
					          activity.scrollDirection = 0; 
					       } else {
						     currentItem = currentItem - 1; 
					       }
			       }
		    activity.pager.setCurrentItem(currentItem);
		    activity.handler.postDelayed(activity.pageRunnable, 9000); 
		}
	}

}
