/*
 * Runs on each edit of h or h1, or through recalculate. It parses D and t from the radio group
 * tags every time, computes the result from the mean m of h and h1, and writes it to the result
 * field rounded to one decimal place.
 */
package com.alrilio.uc.timer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * Recomputes the result from the ball diameter D and the force factor t, stored as tags on the two
 * radio groups, and from the h and h1 inputs.
 */
public class SectionCalcWatcher implements TextWatcher {
	private double ballDiameter;
	private double forceFactor;
	
	private RadioGroup ballGroup;
	private RadioGroup forceGroup;
	private EditText primaryInput;
	private EditText secondaryInput;
	private EditText resultField;
	
	public SectionCalcWatcher(RadioGroup ballGroup,RadioGroup forceGroup,EditText primaryInput, EditText secondaryInput, EditText resultField){
		
		this.ballGroup = ballGroup;
		this.forceGroup = forceGroup;
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.resultField = resultField;
	}
	public void recalculate(){
		this.afterTextChanged(null);
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both tags are parsed before h is checked, so a non-numeric tag throws even when h is
		// empty.
		this.ballDiameter = Double.valueOf(this.ballGroup.getTag().toString());
		this.forceFactor = Double.valueOf(this.forceGroup.getTag().toString());
		
		DecimalFormatter df = new DecimalFormatter();
		
		// 取得输入的h值
        if(primaryInput.getText().length() > 0 && !primaryInput.getText().toString().equals(".")) {
			double height = Double.valueOf(primaryInput.getText().toString());
			// An h of zero or an h larger than D clears the result and stops before any square
			// root is taken.
			if(primaryInput.getText() == null || primaryInput.getText().equals("") || height > this.ballDiameter || height == 0) {
				this.resultField.setText("");
				return;
			}
			// 取得输入的h1值,无输入值则等于h值
			double height2;
			if(this.secondaryInput.getText().length() > 0 && !this.secondaryInput.getText().toString().equals(".")) {
				height2 = Double.valueOf(this.secondaryInput.getText().toString());
				// An h1 above D blanks the field, but then falls back to h. The computation still
				// runs and overwrites the blank with the result for h alone.
				if(height2 > this.ballDiameter) {
					this.resultField.setText("");
					height2 = height;
				}
			} else {
				height2 = height;
			}
		
			// 计算结果为：2 * D^2 * t / ( (D - (D^2-havg^2)^0.5) * 3.1416 * D )
			
		        // 计算D^2乘以t
		        double multiStepResult1 = this.ballDiameter * this.ballDiameter * this.forceFactor;
		        // 计算h加h1的平均值
		        double multiStepResult2 = (height + height2) / 2;
		        // 计算3.1416乘以D
		        double areaS = 3.1416 * this.ballDiameter;
		        // 计算等号右边的结果
		        double finalResult = 2 * multiStepResult1 / ((this.ballDiameter - Math.sqrt(this.ballDiameter*this.ballDiameter - multiStepResult2*multiStepResult2)) * areaS) ;

			// For example, D 10, t 30 and h = h1 = 6 give m 6 and √(100 − 36) = 8. That yields
			// 6000 / (2 × 31.416) ≈ 95.49, shown as "95.5".
			this.resultField.setText(df.formatOneDecimal(finalResult));
		} else {
			this.resultField.setText("");
		}
	}

}
