package com.alrilio.uc.holder;

import android.app.Application;

/**
 * Process-wide state; all fields return to these defaults when the process restarts.
 */
public class SystemSessionHolder extends Application {
	public int clickCount = 0;
	public int pageIndex = 0;
	public int selectedId = -1;
	public boolean refreshed = false;

}
