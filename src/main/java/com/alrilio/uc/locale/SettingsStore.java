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

	public String getName(){
		return store.getSysValue("ROW_LOCATION");
	}
	
	/**
	 * 存储产品数据输入时，点击的行列位置
	 * @param index
	 * @param x
	 * @param y
	 */
	public void saveRowLocation(int index,int x,int y){
		// Stored as "index,x,y" under ROW_LOCATION; index 2, x 3, y 5 gives "2,3,5". Each call
		// replaces the previous value.
		store.setSysValue("ROW_LOCATION", index +","+ x +","+ y);
	}
}
