/*
 * Saves a checkbox's state as a display setting under the listener's key and the button's tag. It
 * stores "1" when the box is checked and "0" when it is unchecked.
 */
package com.alrilio.uc.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.alrilio.uc.data.SysDao;

public class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private Context context;
	private String key;
	
	public SettingCheckListener(Context context,String key) {
		super();
		this.context = context;
		this.key = key;
	}



	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SysDao sysDao = new SysDao(context);
		if(isChecked){
			// The button must carry a tag, whose string form names the item within the key.
			sysDao.setCustomizeDisplay(key, buttonView.getTag().toString(), "1");
		}else{
			sysDao.setCustomizeDisplay(key, buttonView.getTag().toString(), "0");
		}

		
	}

}
