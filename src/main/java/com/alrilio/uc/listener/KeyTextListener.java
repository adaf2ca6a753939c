package com.alrilio.uc.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilio.uc.data.HardnessCalculator;

public class KeyTextListener implements View.OnKeyListener {
	private Context context;
	private TextView myHardness;
	private EditText standardHardness;
	public KeyTextListener(Context context, EditText standardHardness, TextView myHardness) {
		this.context = context;
		this.myHardness = myHardness;
		this.standardHardness = standardHardness;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Called before the EditText handles the key, for both down and up events, so only the up
		// event reads the new text.
		String std_hardness_str = standardHardness.getText().toString();
		
		myHardness.setText(std_hardness_str+" HB");
		HardnessCalculator rc = new HardnessCalculator(context);
		rc.setStdHardness(context,std_hardness_str);

		// False lets the EditText still process the key.
		return false;
	}

}
