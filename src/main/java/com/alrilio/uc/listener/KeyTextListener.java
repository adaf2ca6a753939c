/*
 * On each key event in the standard hardness field, copies the field's text into a label with an
 * HB suffix and hands the same text to the calculator's setter.
 */
package com.alrilio.uc.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilio.uc.data.HardnessCalculator;

public class KeyTextListener implements View.OnKeyListener {
	private Context context;
	private TextView stdHardnessText;
	private EditText standardHardness;
	public KeyTextListener(Context context, EditText standardHardness, TextView stdHardnessText) {
		this.context = context;
		this.stdHardnessText = stdHardnessText;
		this.standardHardness = standardHardness;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		String stdHardnessValue = standardHardness.getText().toString();
		
		stdHardnessText.setText(stdHardnessValue+" HB");
		// A new calculator is built on every event; no instance is kept between keys.
		HardnessCalculator calculator = new HardnessCalculator(context);
		calculator.setStdHardness(context,stdHardnessValue);

		// Returning false lets the EditText still process the key itself.
		return false;
	}

}
