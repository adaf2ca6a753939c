/*
 * Fills a form from a lookup table keyed by one input. Given the key value, it either copies the
 * matching row into every other field or interpolates linearly between the two rows whose keys
 * bracket it. refresh() decides which by walking the list of key steps, then calls fillExact or
 * fillInterpolated; each builds a select of all field tags, opens its own database and writes
 * texts into the FormHolder views. The table name comes from modelCode unless vt_group is given,
 * in which case ModeCodeResolver supplies it.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alrilio.uc.holder.FormHolder;
import com.alrilio.uc.storage.DatabaseHelper;
import com.alrilio.uc.timer.ModeCodeResolver;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 根据工况的KEY，进行插值查表，填入和显示出所有工况值
 */
public class SearchAndFillHelper {
	private String table;
	/**
	 * FormHolder entries whose view tags are the column names to select, in the same order as the
	 * result columns.
	 */
	private ArrayList columns =new ArrayList();
	private EditText keyInput;
	private double keyValue;
	/**
	 * Key values present in the table; refresh reads them as Double and walks them expecting
	 * ascending order.
	 */
	private ArrayList stepValues = new ArrayList();
	private Context context;
	/**
	 * 
	 * @param modelCode 模型代码，即数据表的名字
	 * @param keyInput 关键工况输入控件，用于提供Tag，即数据表中指定行的Key列名
	 * @param columns 工况键值对的抛出控件，即由keyValue先查数据表，再获得对应的工况数据，设置到这些控件的Text
	 * @param keyValue 关键工况的实际输入值
	 * @param dimension 数据表里，关键工况的Key所有取值的集合
	 */
	public SearchAndFillHelper(String modelCode,EditText keyInput,ArrayList columns,Double keyValue,ArrayList dimension,Context context,RadioGroup vt_group,RadioGroup mode_group){
		// 表名
		this.table=modelCode;					
	    if(vt_group!=null){
	    	ModeCodeResolver modeCodeResolver = new ModeCodeResolver(vt_group,mode_group);
	    	table=(modeCodeResolver.getCode());				
	    }
	    
		// 关键工况输入控件，用于提供Tag，即数据表中指定行的Key列名
	    this.keyInput=keyInput;

		// 工况键值对的抛出控件，即由keyValue先查数据表，再获得对应的工况数据，设置到这些控件的Text
	    this.columns=columns;
	    
		// 关键工况的实际输入值
	    this.keyValue=keyValue;
	    
		// 数据表里，关键工况的Key所有取值的集合
	    this.stepValues=dimension;
	    this.context=context;
	}
   	
	// 填充插值数据。查询数据表两行，然后按stepValue[i]和stepValue[i+1]线性插入数据，设置到相应输入框
	private void fillInterpolated(double stepValueLow, double stepValueHigh) {

		ArrayList<String> rows_start = new ArrayList<String>();
		ArrayList<String> rows_end = new ArrayList<String>();
		
		// 拼接查询语句，列名取自各输入框的TAG
		String sql="";
		for(int i=0;i<columns.size();i++){
			sql=sql+"\""+((FormHolder)columns.get(i)).inputView.getTag()+"\",";
		} 
		// Drops the final comma of the column list, so columns must hold at least one entry.
		sql="select "+sql.substring(0, sql.length()-1);
		sql += " from \""+  table +"\" where \""+keyInput.getTag()+"\"="+stepValueLow;		
		System.out.println("SearchAndPutData:set():sql"+sql);
			
		// 两次查询，拼接每行
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor_start = db.rawQuery(sql, null);
		
		cursor_start.moveToFirst();
		while(!cursor_start.isAfterLast()){	
			// 每列
			for(int i=0;i<columns.size();i++){													
				// One value per selected column is appended for each row, so with one matching
				// row, index i lines up with columns.get(i).
				rows_start.add(cursor_start.getString(i));
			}					
			cursor_start.moveToNext();
		}	 
		cursor_start.close();
				
		// The second query is the first one cut at "=", which holds only while no tag contains
		// "="; the high step is compared as a bare number.
		Cursor cursor_end = db.rawQuery(sql.split("=")[0]+" = "+stepValueHigh, null);
		
		cursor_end.moveToFirst();
		while(!cursor_end.isAfterLast()){
			for(int i=0;i<columns.size();i++){													
				rows_end.add(cursor_end.getString(i));
			}						
			cursor_end.moveToNext();
		}	
		cursor_end.close();
			
		// 插入填充到各输入框
		double percent=(keyValue-stepValueLow)/(stepValueHigh-stepValueLow);
		for(int i=0;i<columns.size();i++){
			// 过滤Key列
			if(keyInput.getTag().equals(((FormHolder)columns.get(i)).inputView.getTag())){
				continue;
			}
			// A null cell at either end blanks the field instead of interpolating.
			if(rows_start.get(i)==null || rows_end.get(i)==null){
				((FormHolder)columns.get(i)).inputView.setText("");
			}else{
				// Interpolated texts are drawn in #555555, while fillExact uses #000000, which
				// tells the two kinds of value apart.
				double start = Double.valueOf(rows_start.get(i));
				double end = Double.valueOf(rows_end.get(i));
				((FormHolder)columns.get(i)).inputView.setText(String.valueOf(new BigDecimal(start*(1-percent)+end*percent).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
				((FormHolder)columns.get(i)).inputView.setTextColor(Color.parseColor("#555555"));
			}					
		}	        
		// 关闭数据库
		db.close();
		dbHelper.close();		
		return;
	}
	
	// 关键工况输入正好是Stepvalue的一个值时，直接填充查询结果
	private void fillExact() {
		
		// 拼接查询语句，列名取自各输入框的TAG
		String sql="";
		for(int i=0;i<columns.size();i++){
			sql = sql + "\"" + ((FormHolder)columns.get(i)).inputView.getTag() + "\",";
		} 
		sql = "select "+sql.substring(0, sql.length()-1);
		sql += " from \""+  table +"\" where \""+keyInput.getTag()+"\"="+keyValue;		
		System.out.println("SearchAndPutData:set():sql"+sql);
			
		// 一次查询，设置各输入框
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {	
			for(int i=0;i<columns.size();i++){
				// 过滤Key列					
				if(keyInput.getTag().equals(((FormHolder)columns.get(i)).inputView.getTag())){
					// The key field itself is never overwritten, in either fill.
					continue;
				}
				((FormHolder)columns.get(i)).inputView.setText(cursor.getString(i));
				((FormHolder)columns.get(i)).inputView.setTextColor(Color.parseColor("#000000"));
				
			}				
			cursor.moveToNext();
		}	         
		cursor.close();
		// 关闭数据库
		db.close();
		dbHelper.close();		
		return;
	}	
	
	/**
	 * 根据关键工况的实际输入值，查询工况表，填充数据到所有输入框
	 */
	public void refresh() {

		// 是否命中数据表
		for(int i=0;i<stepValues.size();i++){
			
			// Exact double equality; a key between steps falls through to the next check.
			if (keyValue == ((Double) stepValues.get(i)).doubleValue()) {
				fillExact();
				break;
			}
			
			// 否就插值
			if (keyValue < ((Double) stepValues.get(i)).doubleValue()) {				
			    // The first step above the key and the one before it form the bracket; a key above
			    // every step matches nothing and leaves the fields untouched.
			    double sv1= ((Double)stepValues.get(i-1)).doubleValue();
				double sv2= ((Double)stepValues.get(i)).doubleValue();		
				fillInterpolated (sv1,sv2);
				break;				
		    }			
	    }		
    }	
}
