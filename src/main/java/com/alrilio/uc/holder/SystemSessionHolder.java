/*
 * Application-wide state holding a list's scroll offset, selected row and a refresh flag.
 */
package com.alrilio.uc.holder;

import android.app.Application;

public class SystemSessionHolder extends Application {
	public int firstVisiblePosition = 0;
	public int firstVisibleTop = 0;
	/**
	 * -1 lies outside every list index, so it marks that no row is selected.
	 */
	public int selectedPosition = -1;
	public boolean refreshed = false;

}
