/*
 * Pager adapter that reports an effectively unbounded page count and wraps every position onto
 * EggActivity's pageViews list, so the same few views are reused in a cycle. Views are added to
 * and removed from the activity's pager itself rather than the container argument.
 */
package com.alrilio.hardness;

import android.support.v4.view.PagerAdapter;
import android.view.View;

class CarouselPagerAdapter extends PagerAdapter {
     final EggActivity activity; 
     CarouselPagerAdapter(EggActivity activity){
    	 this.activity = activity; 
     }
	@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

	  @Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so an identity comparison is enough.
			return view == object;
		}
		  
	@Override
	public Object instantiateItem(View container, int position) {
		
			// With 3 views, position 7 maps to 7 % 3 = 1, so view 1 is shown.
			View v = (View) activity.pageViews.get(position % activity.pageViews.size());
			activity.pager.addView(v);
			return v;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
			View v = (View) activity.pageViews.get(position % activity.pageViews.size());
			activity.pager.removeView(v);
	}
	  
}
