/*
 * Countdown timer that writes the remaining whole seconds into a label on each tick. The context
 * argument is not kept, and finishing does nothing.
 */
package com.alrilio.uc.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownLabel extends CountDownTimer {
	private TextView label;
	
	public CountdownLabel(long millisInFuture, long countDownInterval,TextView label,Context context) {
		super(millisInFuture, countDownInterval);
		
		this.label = label;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 2999 ms left shows "2".
		this.label.setText(String.valueOf(millisUntilFinished
				/ 1000)); 
	}

}
