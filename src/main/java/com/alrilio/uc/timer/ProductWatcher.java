/*
 * Text watcher that computes 1.451 × load / x², where x is the typed input and load is tagSource's
 * numeric tag. It writes the unrounded Double text to the result field.
 */
package com.alrilio.uc.timer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class ProductWatcher implements TextWatcher {

	private TextView tagSource;
	private EditText inputField;
	private EditText resultField;
	
	public ProductWatcher(TextView tagSource,EditText editText,EditText resultField){
		
		this.tagSource = tagSource;
		this.inputField = editText;
		this.resultField = resultField;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String input = this.inputField.getText().toString();
		// Empty text or a lone "." clears the result before anything is parsed.
		if (input == null || input.equals("") || input.equals(".")) {
			this.resultField.setText("");
			return;
		}
		// The tag is read on every edit, so a changed load takes effect on the next keystroke.
		Double load = Double.valueOf(this.tagSource.getTag().toString());
		Double value = Double.valueOf(input);
		// A zero input returns early and leaves the previous result showing.
		if (value == 0){
			return;
		}
		//公式=1.451*load/(x*x)
		Double result = 1.451 * load/ (value*value);
		// Example: load 100 and input 2 give 1.451 × 100 / 4 ≈ 36.275, shown unrounded.
		this.resultField.setText(result.toString());
		
	}

}
