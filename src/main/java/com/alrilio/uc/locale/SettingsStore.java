package com.alrilio.uc.locale;

import android.content.Context;

import com.alrilio.uc.data.SysDao;

/**
 * 描述：程序设置信息的存取
 */
public class SettingsStore {
	private Context context;
	private SysDao store;
	
	public SettingsStore(Context context){
		this.context = context;
		this.store = new SysDao(this.context);
	}

	public String getRowLocation(){
		return store.getSysValue("ROW_LOCATION");
	}
	
	/**
	 * 存储产品数据输入时，点击的行列位置
	 * @param firstVisiblePosition
	 * @param firstVisibleTop
	 * @param selectedPosition
	 */
	public void saveRowLocation(int firstVisiblePosition,int firstVisibleTop,int selectedPosition){
		// Stored as "firstVisiblePosition,firstVisibleTop,selectedPosition" under ROW_LOCATION; 2, 3
		// and 5 give "2,3,5". Each call replaces the previous value.
		store.setSysValue("ROW_LOCATION", firstVisiblePosition +","+ firstVisibleTop +","+ selectedPosition);
	}
}
