package com.alrilio.hardness;

import android.support.v4.view.by;

class CarouselPageChangeListener implements by {
	final EggActivity activity; 
	CarouselPageChangeListener(EggActivity activity){
		this.activity = activity; 
	}

	@Override
	public void a(int position) {
		activity.indicatorGroup.check(activity.radioIds[position%activity.pageViews.size()]);

	}

	@Override
	public void a(int position, float offset, int offsetPixels) {}
	@Override
	public void b(int state) {}

}
