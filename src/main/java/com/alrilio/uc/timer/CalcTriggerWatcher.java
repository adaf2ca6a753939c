/*
 * Text watcher that checks each edit of the field it was last configured with. It then either
 * blanks the other form fields or hands the typed value to SearchAndFillHelper. configure must run
 * before the watcher is attached, because afterTextChanged reads the field and bounds that it
 * sets. Empty input, a lone ".", or a value outside minValue to maxValue goes to FieldResetter,
 * which clears every listed field except this one.
 */
package com.alrilio.uc.timer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alrilio.uc.data.SearchAndFillHelper;

import java.util.ArrayList;

/**
 * 该类负责在输入后触发计算，它被反复设置为文本框的监听器<br/>
 * 从而实现在输入后触发计算<br/>
 */
public class CalcTriggerWatcher implements TextWatcher {
	private EditText inputField;
	private double maxValue;
	private double minValue;
	private ArrayList itemList = new ArrayList();
	private ArrayList columnValues = new ArrayList();
	private Context context;
	private String sourceName;
	private RadioGroup modeGroup;
	private RadioGroup codeGroup;
	
	/**
	 * The two radio groups arrive as firstGroup and secondGroup and are kept as modeGroup and
	 * codeGroup, in that order, for SearchAndFillHelper.
	 */
	public void configure(String sourceName,EditText editText,double maxValue,double minValue,ArrayList itemList,ArrayList columnValues,Context context,RadioGroup firstGroup,RadioGroup secondGroup){
		this.sourceName = sourceName;
		this.modeGroup = firstGroup;
		this.codeGroup = secondGroup;
		this.inputField = editText;
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.itemList = itemList;
		this.columnValues = columnValues;
		this.context = context;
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
		if(this.inputField.getText().length() > 0 && !this.inputField.getText().toString().equals(".")) {
			double value = Double.valueOf(this.inputField.getText().toString());
			// Both bounds are inclusive: with min 1 and max 10, an input of 10 goes on to the
			// lookup while 10.5 clears the other fields.
			if(this.inputField.getText() == null || this.inputField.getText().equals("") || value < this.minValue || value > this.maxValue) {
				new FieldResetter(this.inputField,this.itemList);
			}else{
				// The helper gets the value, the column values and both groups, and refresh is
				// called on it straight away.
				new SearchAndFillHelper(this.sourceName,this.inputField,this.itemList,value,this.columnValues,this.context,this.modeGroup,this.codeGroup).refresh();
			}
		}else{
			new FieldResetter(this.inputField,this.itemList);
		}
		return;
	}

}
