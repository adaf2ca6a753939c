package com.alrilio.uc.timer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alrilio.uc.data.HardnessRangeLookup;

/**
 * 该类负责处理界面文本框焦点获得和失去的事情
 *
 */
public class FocusHintListener implements View.OnFocusChangeListener {
	private TextView sourceView;
	private TextView targetView;
	private Context context;
	private boolean hasFixedRange = false;
	private double cachedValue = 0;
	
	public FocusHintListener(Context context,TextView source, TextView target,boolean hasFixedRange){
		this.context = context;
		this.sourceView = source;
		this.targetView = target;
		this.hasFixedRange = hasFixedRange;
		System.out.println(source.getText().length());
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if(hasFixedRange){
				/* 将固定范围显示在目标View */
				this.targetView.setText("1.6 - 4.5");
			}else{
				// A tag of "0" shows no range.
				if("0".equals(this.sourceView.getTag().toString())){
					//清空的0
				}else{
					//根据源硬度拼出
					HardnessRangeLookup lookup = new HardnessRangeLookup(this.context);
					System.out.println("件上直径获取焦点"+this.sourceView.getTag().toString());
					if("".equals(this.sourceView.getTag().toString())){
						// 标签为空时不显示范围
					}else{
						try {
							this.targetView.setText(
								lookup.getHardnessRange(Double.valueOf(this.sourceView.getTag().toString()).doubleValue())
							);
						} catch (NumberFormatException e) {
							// 标签不是数字（如只有"."）时不显示范围
						}
					}
				}
			}
			
		} else {
		    // 如果失去焦点，则清空目标View
			
			this.targetView.setText("");
			// The typed text is kept in the tag on focus loss; the next focus gain builds the
			// range from it, and an empty or non-numeric tag shows no range.
			sourceView.setTag(sourceView.getText().toString());
		}
	}
}
