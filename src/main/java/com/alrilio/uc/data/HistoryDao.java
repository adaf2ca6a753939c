/*
 * Saves the texts of a form's input fields into one history row per table name and puts them back
 * later, so each table keeps one saved state. Fields are matched by their view tag, and the saved
 * state is a single string of tag=text pairs joined by "&".
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.holder.FormHolder;
import com.alrilio.uc.storage.DatabaseHelper;

import java.util.ArrayList;

/**
 * 保存历史数据表history，只保存一步历史
 * 使用时，必须提供表名字
 */
public class HistoryDao {
	private Context context;  // 环境类
	
	/**
	 * 构造函数
	 *
	 * @param context 环境类
	 */
	public HistoryDao(Context context){
		this.context=context;						
	}
	/**
	 * 保存恢复数据+表名
	 * @param allInputs 存放界面输入/显示控件的FormHolder
	 * @param tableName history表的table_name
	 */
	public void saveHistory(ArrayList allInputs,String tableName){
		String sql ="";
		for(int i=0;i<allInputs.size();i++){
			// For tags speed and load with texts 10 and 20, this builds "speed=10&load=20&", whose
			// trailing "&" is cut below.
			sql+=((FormHolder)allInputs.get(i)).inputView.getTag()+"="+((FormHolder)allInputs.get(i)).inputView.getText()+"&";
		}
		if(sql.length()>0){
			sql =sql.substring(0, sql.length()-1);			
			DatabaseHelper dbHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dbHelper.openDatabase();
			// Only an update runs, so a history row for tableName must already exist for anything
			// to be saved.
			db.execSQL("update \"history\" set \"history_data\"=? where \"table_name\"=?",
					new Object[]{sql, String.valueOf(tableName)});
			db.close();
			dbHelper.close();		
		}
	}
	/**
	 * 恢复数据+表名
	 * @param allInputs 存放界面输入/显示控件的FormHolder
	 * @param tableName history表的table_name
	 */
	public void restoreHistory(ArrayList allInputs,String tableName){
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		String historyData ="";
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("select \"history_data\" from \"history\" where \"table_name\"=?",new String[]{String.valueOf(tableName)});
    	cursor.moveToFirst();
        while(!cursor.isAfterLast()){
        	historyData =cursor.getString(0);        		
            cursor.moveToNext();
        }    
        cursor.close();
        db.close();
        dbHelper.close();
		// A missing or empty saved string leaves every field as it is.
		if(historyData==null || historyData.equals("")){
			return;
		}
        String[] kv =historyData.split("&");
	      
		// 把参数恢复进输入控件
        for(int i=0;i<allInputs.size();i++){
        	for(int j=0;j<kv.length;j++){
        		String[] k  =kv[j].split("=");
        		// Pairs that do not split into exactly two parts are skipped: a field saved empty,
        		// "speed=", splits into one part and keeps its current text.
        		if(k.length!=2){
        			continue;
        		}
        		if(((FormHolder)allInputs.get(i)).inputView.getTag().equals(k[0])){
        			((FormHolder)allInputs.get(i)).inputView.setText(k[1]);        			
        		}
        	}
        }        
	}
}
