/*
 * Groups the label, input, value and hint views of one form row.
 */
package com.alrilio.uc.holder;

import android.widget.EditText;
import android.widget.TextView;

public class FormHolder {
	public TextView labelView;
	public EditText inputView;
	public TextView valueView;
	public TextView hintView;
}
