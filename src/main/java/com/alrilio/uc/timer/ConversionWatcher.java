/*
 * After any edit, passes the texts of both inputs to a HardnessCalculator and writes hardness ×
 * factor / 197 to the result field. The factor given to the constructor is replaced on each edit
 * by the standard hardness from a new HardnessCalculator, so only that value affects results. A
 * null, empty or "-" hardness clears the result.
 */
package com.alrilio.uc.timer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alrilio.uc.data.HardnessCalculator;

public class ConversionWatcher implements TextWatcher {
	private Context context;
	private EditText inputA;
	private EditText inputB;
	private EditText resultField;
	private Double factor;
	private HardnessCalculator calculator;
	
	public ConversionWatcher(Context context, EditText inputA, EditText inputB, EditText result, Double factor){
		this.context = context;
		this.inputA = inputA;
		this.inputB = inputB;
		this.resultField = result;
		this.calculator = new HardnessCalculator(this.context);
		
		this.factor = factor;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.calculator.setInputs(context,this.inputA.getText().toString(),this.inputB.getText().toString());
		factor = Double.valueOf(new HardnessCalculator(this.context).getStdHardness()).doubleValue();
		String hardness = calculator.computeHardness();
		if (hardness == null || hardness.equals("") || hardness.equals("-")) {
			this.resultField.setText("");
			return;
		}
		// For example, hardness 200 with a factor of 197 gives 200 × 197 / 197 = 200.0, written
		// without any formatting.
		double result = Double.valueOf(hardness).doubleValue() * this.factor/197;
		this.resultField.setText(String.valueOf(result));
	}

}
