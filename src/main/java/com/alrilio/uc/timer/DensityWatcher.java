/*
 * Computes load / m² × 1.8544, rounded to an integer, where the load is loadGroup's numeric tag
 * and m is the mean of the h and h1 inputs. The result is written to the result field. The method
 * runs as a text watcher on the inputs, and recalculate reruns the same step without an edit. The
 * tag is parsed on every run, before the inputs are checked.
 */
package com.alrilio.uc.timer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * 输入观测器<br/>
 * 根据负荷和h、h1的平均值计算结果
 *
 */
public class DensityWatcher implements TextWatcher {
	private RadioGroup loadGroup;
	private EditText primaryInput;
	private EditText secondaryInput;
	private EditText resultField;
	private double baseFactor;
	
	/**
	 * factorGroup is not kept; only loadGroup's tag supplies the load factor.
	 */
	public DensityWatcher(RadioGroup factorGroup,RadioGroup loadGroup,EditText primaryInput, EditText secondaryInput, EditText resultField){
		this.loadGroup = loadGroup;
		this.primaryInput = primaryInput;
		this.secondaryInput = secondaryInput;
		this.resultField = resultField;
	}
	public void recalculate(){
		this.afterTextChanged(null);
	}
	@Override
	public void afterTextChanged(Editable s) {
		// loadGroup's tag must hold a numeric string, or Double.valueOf throws.
		this.baseFactor = Double.valueOf(this.loadGroup.getTag().toString());
		
		DecimalFormatter df = new DecimalFormatter();
		
		// 计算结果为：F / ((h+h1)/2)^2 * 1.8544
                // F：	 负荷，在这里是baseFactor
		if(this.primaryInput.getText().length() > 0 && !this.primaryInput.getText().toString().equals(".")) {
			// 取得输入的h值
			double height = Double.valueOf(this.primaryInput.getText().toString());
			// A zero h returns without touching the result field, so the previous result stays on
			// screen and no division by zero occurs.
			if(height != 0) {
				// 取得输入的h1值,无输入值则等于h值
				double height2;
				if(this.secondaryInput.getText().length() > 0 && !this.secondaryInput.getText().toString().equals(".")) {
					height2 = Double.valueOf(this.secondaryInput.getText().toString());
				} else {
					// When h1 is empty or a lone ".", the mean equals h.
					height2 = height;
				}
			
			        // 计算h加h1的平均值
			        double averageH = (height2 + height) / 2;
				System.out.println(this.baseFactor);
				System.out.println(averageH);
			        // 计算等号右边的结果
			        double finalResult = this.baseFactor / (averageH * averageH) * 1.8544 ;

				// For example, load 100 with h 2 and h1 4 gives mean 3, then 100 / 9 × 1.8544 ≈
				// 20.6, shown as "21".
				this.resultField.setText(df.formatInteger(finalResult));
			}
		} else {
			this.resultField.setText("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
