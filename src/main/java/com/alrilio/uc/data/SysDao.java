/*
 * Reads and writes name/value rows of the sys table and display flags in customize_table, with
 * each method opening a database, running one statement or query and closing it. getDefaultScreen,
 * the Context-taking setSysValue, getAllSysPairs and incrementCounter use the Context they are
 * passed. The other methods use the one given to the constructor, so an instance built with no
 * arguments can use only those four.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

import java.util.ArrayList;

/**
 * 系统变量表读取
 * Reads and writes single rows of the sys table, and the display flags of customize_table.
 */
public class SysDao {
	private Context context;

	public SysDao() {
	}

	public SysDao(Context context) {
		this.context = context;
	}
	
	/**
	 * 读取缺省界面
	 *
	 * @param con 环境类
	 * @return String 默认画面的ID
	 */
	public String getDefaultScreen(Context con){
	  
		String defaultScreenId = "";
	  	  
	  DatabaseHelper dbHelper = new DatabaseHelper(con);
      SQLiteDatabase db = dbHelper.openDatabase();
      Cursor cursor = db.rawQuery("select \"value\" from \"sys\" where \"name\"='DEFAULT_SCREEN'", null);
        
      // The last DEFAULT_SCREEN row wins; with none the result stays "".
      for (cursor.moveToFirst() ;  !cursor.isAfterLast();cursor.moveToNext()){
    	  defaultScreenId = cursor.getString(0);
      } 
      cursor.close();
      db.close();
      dbHelper.close();  	  
	  
	  return defaultScreenId;
	}
	
	/**
	 * 根据key设置当期系统变量
	 *
	 * @param con 环境类
	 * @param key 标识
	 * @param value 内容
	 */
	public void setSysValue(Context con,String key,String value){
		
		String sql="update \"sys\" set \"value\"=? where \"name\"=?";
        DatabaseHelper dbHelper = new DatabaseHelper(con);
        SQLiteDatabase db = dbHelper.openDatabase();
        // A name with no sys row updates nothing, and no row is added.
        db.execSQL(sql, new Object[]{String.valueOf(value), String.valueOf(key)});
        db.close();
        dbHelper.close();	
	}	
	
	/**
	 * 获得所有sys变量
	 *
	 * @param con 环境类
	 * @return ArrayList<String> 所有sys表信息
	 */
	public ArrayList getAllSysPairs(Context con){

		ArrayList<String> keyValuePairs =new ArrayList<String>();
		DatabaseHelper dbHelper = new DatabaseHelper(con);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("select \"name\",\"value\" from \"sys\"", null);
		for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){		  		
			// Entries take the form name=value, such as "COUNTER=3".
			keyValuePairs.add(cursor.getString(0)+"="+cursor.getString(1));
		}
		cursor.close();
		db.close();
		dbHelper.close();	
		
		return keyValuePairs;		
	}
	
	/**
	 * +1获得自增编码
	 *
	 * @param con 环境类
	 * @return int 流水号
	 */
	public int incrementCounter(Context con){
		String strCounter="";
		int counter=0;
		
		// 读取
		DatabaseHelper dbHelper = new DatabaseHelper(con);
   	 	SQLiteDatabase db = dbHelper.openDatabase();
        Cursor cursor = db.rawQuery("select \"value\" from \"sys\" where \"name\"='COUNTER'", null);
        
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
        	strCounter = cursor.getString(0);
        }
        
        // The stored text must parse as an int; a missing COUNTER row leaves "" and
        // Integer.valueOf throws NumberFormatException.
        counter=Integer.valueOf(strCounter);
        
        // +1
        if(counter<9){
        	counter=counter+1;   	
        }
        else{
        	counter=0;        	
        }	
        
        // 更新
        db.execSQL("update \"sys\" set \"value\"='"+counter+"' where \"name\"='COUNTER'");
        
        cursor.close();
        db.close();
        dbHelper.close();		
	    
        return counter;		
	}	

	/**
	 * The value of the named sys row; the last row wins, and a missing row gives "".
	 */
	public String getSysValue(String name) {
		String value = "";
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("select \"value\" from \"sys\" where \"name\"=?", new String[]{name});
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			value = cursor.getString(0);
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return value;
	}

	/**
	 * Delegates with the constructor's Context, so the instance must have been built with one.
	 */
	public void setSysValue(String name, String value) {
		setSysValue(context, name, value);
	}

	/**
	 * The con argument is ignored; the constructor's Context is used instead.
	 */
	public String getShortcut(Context con) {
		return getSysValue("SHORTCUT");
	}

	/**
	 * Also ignores con and reads SMS through the constructor's Context.
	 */
	public String getSms(Context con) {
		return getSysValue("SMS");
	}

	public String getInstallDate() {
		return getSysValue("INSTALL_DATE");
	}

	public void setInstallDate(String date) {
		setSysValue("INSTALL_DATE", date);
	}

	/**
	 * Sets customize_table.is_display ("1" or "0") of one column of one table.
	 */
	public void setCustomizeDisplay(String tableName, String columnName, String flag) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		// Matches one table and column pair; if no row has both, nothing changes.
		db.execSQL("update \"customize_table\" set \"is_display\"=? where \"table_name\"=? and \"column_name\"=?",
				new Object[]{flag, tableName, columnName});
		db.close();
		dbHelper.close();
	}
}
