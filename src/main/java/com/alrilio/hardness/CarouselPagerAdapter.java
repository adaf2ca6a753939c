package com.alrilio.hardness;

import android.support.v4.view.ap;
import android.view.View;

class CarouselPagerAdapter extends ap {
     final EggActivity activity; 
     CarouselPagerAdapter(EggActivity activity){
    	 this.activity = activity; 
     }
	@Override
		public int a() {
			return Integer.MAX_VALUE;
		}

	  @Override
		public boolean a(View view, Object object) {
			return view == object;
		}
		  
	@Override
	public Object a(View container, int position) {
		
			View v = (View) activity.pageViews.get(position % activity.pageViews.size());
			activity.pager.addView(v);
			return v;
	}

	@Override
	public void a(View container, int position, Object object) {
			View v = (View) activity.pageViews.get(position % activity.pageViews.size());
			activity.pager.removeView(v);
	}
	  
}
