/*
 * Reads one numeric column of one table: its maximum, its minimum, or all its values in sorted
 * order. The constructor fixes the table and column and opens a database that every query reuses,
 * so close() must be called once after the last query. Each query opens a cursor into the shared
 * field and closes it before returning. When vt_group is supplied, the table name comes from
 * ModeCodeResolver instead of the table argument.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RadioGroup;

import com.alrilio.uc.storage.DatabaseHelper;
import com.alrilio.uc.timer.ModeCodeResolver;

import java.util.ArrayList;

/**
 * 对数据表的指定列，查询最大值，最小值和所有值的排序状态
 */
public class ColumnRangeQuery {
	private DatabaseHelper dbHelper;  // 数据表操作类
	private SQLiteDatabase db;  // 数据库操作类
	private String table;  // 表名
	private String column;  // 列名
	private Cursor cursor; 

	/**
	 * 构造函数
	 *  
	 * @param query_table 要查询的数据库表名
	 * @param query_column 要查询的数据表列名 
	 * @param context context 环境类
	 * @param vt_group 用于确定表名的RadioGroup，不为null时替代query_table
	 * @param mode_group 与vt_group一同确定表名的RadioGroup
	 */
	public ColumnRangeQuery(String query_table,String query_column,Context context,RadioGroup vt_group,RadioGroup mode_group){
		// 数据表
		this.table=query_table;  	
		// A non-null vt_group overrides query_table, which is then ignored.
		if(vt_group!=null){
			ModeCodeResolver modeCodeResolver =new ModeCodeResolver(vt_group,mode_group);
			this.table=(modeCodeResolver.getCode());			
		}

		// 列名
		this.column=query_column;
		// 数据库
		dbHelper = new DatabaseHelper(context);
		// This connection stays open across all queries until close().
		db =dbHelper.openDatabase();	
	}

   /**
	* 查询数据表指定列的最大值
	* @return double 最大值
	*/
	public double queryMax(){
		double max=0;
	    // 查询
	    cursor=db.rawQuery("select max(\""+this.column+"\") from "+this.table,null);
  
		// An aggregate query yields a single row, so the loop reads one value.
		for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){		  		
			max=cursor.getDouble(0);
		}
		cursor.close();
		return max;		
	}
	
   /**
	* 查询数据表指定列的最小值
	* @return double 最小值
	*/
	public double queryMin(){
		// 定义变量
		double min=0;

		// 查询
		this.cursor=db.rawQuery("select min(\""+this.column+"\") from "+this.table,null);

		for(this.cursor.moveToFirst(); !this.cursor.isAfterLast(); this.cursor.moveToNext()){		  		
			min=this.cursor.getDouble(0);
		}
		this.cursor.close();
		
		return min;		
	}	
	
	/**
	 * 查询指定数据表某列的排序状态
	 *
	 * @return ArrayList<Double> 排序值
	 */
	public ArrayList queryValues(){  
		// 定义变量
		ArrayList <Double> values=new ArrayList<Double>();
		
		// With no direction given, SQL sorts ascending; duplicate values are all kept.
		this.cursor=this.db.rawQuery("select \""+this.column+"\" from "+this.table+" order by \""+this.column+"\"",null);
		
	    for(this.cursor.moveToFirst(); !this.cursor.isAfterLast(); this.cursor.moveToNext()){		  		
			values.add(this.cursor.getDouble(0));
	    } 
	    this.cursor.close();
	    
		return values;				
	}
	
	/**
	 * 释放资源
	 */
	public void close(){
		// Closing the database ends the connection shared by all three queries, so no query may
		// run after this.
		this.db.close();  // 释放数据库操作类
		this.dbHelper.close();  // 释放数据表操作类	    
	}
}
