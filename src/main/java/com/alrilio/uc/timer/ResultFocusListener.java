/*
 * Focus listener for one form input. The constructor runs a ColumnRangeQuery once, keyed by the
 * key, the field's tag and both radio groups, and keeps the max, min and full value list before
 * closing the query. On focus gain it configures its own CalcTriggerWatcher with these, turns the
 * text dark red, attaches the watcher and shows "min - max" in any hint view. Focus loss restores
 * black text, detaches the watcher and clears the hint.
 */
package com.alrilio.uc.timer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrilio.uc.data.ColumnRangeQuery;
import com.alrilio.uc.locale.TrimmedDoubleFormatter;

import java.util.ArrayList;

/**
 * 描述：输入框获得焦点时显示取值范围，并挂接输入计算监听
 * 
 */
public class ResultFocusListener implements View.OnFocusChangeListener {

	/**
	 * Each listener keeps a single watcher, so the object removed on focus loss is the same one
	 * that was added on focus gain.
	 */
	private CalcTriggerWatcher textWatcher = new CalcTriggerWatcher();
	private EditText inputField;
	private ArrayList itemList = new ArrayList();
	private ArrayList columnValues = new ArrayList();
	private Context context;
	private String key;
	private double maxValue;
	private double minValue;
	private TrimmedDoubleFormatter doubleFormatter;
	private TextView hintView;
	private RadioGroup firstGroup;
	private RadioGroup secondGroup;

	public ResultFocusListener(String key,EditText eText,TextView hint,ArrayList itemList,Context context,RadioGroup firstGroup,RadioGroup secondGroup){
		this.firstGroup = firstGroup;
		this.secondGroup = secondGroup;
		
		this.key = key;
		this.inputField = eText;
		this.hintView = hint;
		this.itemList = itemList;
		this.context = context;
		// The bounds are fixed at construction, so later radio group changes do not alter them.
		// The field must already carry a non-null tag.
		ColumnRangeQuery query = new ColumnRangeQuery(key, eText.getTag().toString(),context,firstGroup,secondGroup);
		this.maxValue = query.queryMax();
		this.minValue = query.queryMin();
		
		//获取整个数据列表
		this.columnValues = query.queryValues();
		query.close();
		this.doubleFormatter = new TrimmedDoubleFormatter();
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// configure runs before the watcher is attached, so the first edit already sees this
			// field's bounds and lists.
			textWatcher.configure(key,inputField, maxValue, minValue,this.itemList,this.columnValues,this.context,this.firstGroup,this.secondGroup);
			inputField.setTextColor(Color.parseColor("#8b0000"));
			inputField.addTextChangedListener(textWatcher);
			if(null != hintView){
				// For example, min 1.0 and max 4.5 display "1 - 4.5".
				hintView.setText(this.doubleFormatter.format(minValue)+" - "+this.doubleFormatter.format(maxValue));
			}
		}else{
			inputField.setTextColor(Color.parseColor("#000000"));
			inputField.removeTextChangedListener(textWatcher);
			if(null != hintView){
				hintView.setText("");
			}
		}
	}

}
