/*
 * Groups a row's title, subtitle and checkbox views so one object reaches all three.
 */
package com.alrilio.uc.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class ItemHolder {
	public TextView titleView;
	public TextView subtitleView;
	public CheckBox checkBox;
}
