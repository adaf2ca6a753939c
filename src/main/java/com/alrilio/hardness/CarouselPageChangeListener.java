/*
 * Keeps EggActivity's radio-button indicator in step with the carousel by checking the button for
 * the selected page.
 */
package com.alrilio.hardness;

import android.support.v4.view.ViewPager;

class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
	final EggActivity activity; 
	CarouselPageChangeListener(EggActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onPageSelected(int position) {
		// The modulo maps any pager position onto a page index; with 4 pages, position 6 checks
		// radioIds[2].
		activity.indicatorGroup.check(activity.radioIds[position%activity.pageViews.size()]);

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}
	@Override
	public void onPageScrollStateChanged(int state) {}

}
