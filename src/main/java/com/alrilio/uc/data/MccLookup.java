package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

/**
 * 根据MCC（MOBILE COUNTRY CODE）查找国家的帮助类
 */
public class MccLookup {
	private Context context;  // 环境类
	private String mccCode = "";  // 代码
	private String country = "";  // 国别

	/**
	 * MccLookup 构造函数
	 *  
	 * @param context 环境类
	 */
	public MccLookup(Context context) {
		this.context = context;
	}
 
  	/**
     * 根据MCC查找国别  
     * @param mcc mcc code
     */
	public void loadByMcc(String mcc){
		// Results are kept in fields, not returned; read them with getCountry and getMccCode after
		// this call.
		String sql = "select code,country from mcc where mcc=?";

		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();

		Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(mcc)});
		cursor.moveToFirst();
        // Each matching row overwrites both fields, so the last row wins. With no match the fields
        // keep the values of an earlier call, or empty strings.
        while(!cursor.isAfterLast()){
        	mccCode = cursor.getString(0);
        	country = cursor.getString(1);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        dbHelper.close();
        
		return;
	}
	
  	/**
     * 获取国别
     * @return country 国别
     */
	public String getCountry(){
		return country;
	}
	
  	/**
     * 获得MCC码
     * @return mccCode MCC码
     */
	public String getMccCode(){
		return mccCode;
	}

}
