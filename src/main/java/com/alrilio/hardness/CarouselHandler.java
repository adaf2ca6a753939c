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
	    		   int picCount = activity.pageViews.size() ;
	    		   int currentViewId = activity.pager.getCurrentItem() ; 
			       if(activity.currentPage ==0){
			    	   picCount = picCount -1; 
					       if(currentViewId==picCount){
					    	   currentViewId = currentViewId -1;
					    	   activity.currentPage = -1; 
					       } else {
					    	   currentViewId = currentViewId + 1; 
					       }
			       } else {
		    	       if(currentViewId==0){
					          currentViewId = currentViewId + 1; 
					          activity.currentPage = 0; 
					       } else {
						     currentViewId = currentViewId - 1; 
					       }
			       }
		    activity.pager.setCurrentItem(currentViewId);
		    activity.handler.postDelayed(activity.pageRunnable, 9000); 
		}
	}

}
