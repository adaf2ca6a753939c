/*
 * For a given std value, finds the run of non-zero cells among columns 1 to 39 of the Poldin rows
 * at its neighbouring tenths, and turns the column numbers into a range text. getHardnessRange
 * calls queryColumnSpan for the lower and upper rows and keeps the result in lastRange. lastRange
 * is returned unchanged for inputs outside 1.6–4.5, so it is "" until a valid call succeeds.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

/**
 * HardnessRangeLookup处理类
 */
public class HardnessRangeLookup {
	private Context context;  // 环境类
	private String lastRange = "";  // 范围

	/**
	 * 构造函数
	 *  
	 * @param context 环境类
	 */
	public HardnessRangeLookup(Context context){
		this.context = context;
	}

	/**
	 * 查询函数，返回第1~39列中首段非0值的起止列号，以","间隔
	 *  
	 * @param sql sql语句
	 * @return String 查询结果
	 */
	private String queryColumnSpan(String sql) {
		int startCol = 0;
		int endCol = 0;
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// atStart resets for each row, but startCol and endCol do not, so with several rows
			// the last row that sets them wins.
			int atStart = 0;
			for (int i=1; i<=39; i++) {
				String value = cursor.getString(i);
				if (atStart==0 && !"0".equals(value)) {
					atStart = 1;
					startCol = i;
				}
				// The run ends just before the first "0" after its start; if no "0" follows up to
				// column 39, endCol keeps its earlier value, 0 at first.
				if (atStart!=0 && "0".equals(value)) {
					endCol = i-1;
					break;
				}
			}
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return startCol + "," + endCol;
	}
	
	/**
	 * 查询函数
	 *  
	 * @param hardness 查询值
	 * @return String 查询结果
	 */
	public String getHardnessRange(double hardness) {
		if (hardness>=1.6 && hardness <=4.5) {			
			double std_low_d = (Math.floor(hardness*10)/10.0);
			double std_high_d = (Math.floor((hardness+0.1)*10)/10.0);
			String sql_slth="select * from Poldin where std = '"+std_low_d+"'";
			String sql_shth="select * from Poldin where std = '"+std_high_d+"'";
			String sl = queryColumnSpan(sql_slth);
			String sh = queryColumnSpan(sql_shth);
			int start = 0;
			int end = 0;
			if (std_low_d==hardness) {
				System.out.println(sl);
				// Column numbers are shifted by 15 and later divided by 10: a span "1,20" gives 16
				// and 35, shown as "1.6 - 3.5".
				start = Integer.valueOf(sl.split(",")[0]) + 15;
				end = Integer.valueOf(sl.split(",")[1]) + 15;
			} else {
				// Off a tenth, the start comes from the higher std row and the end from the lower
				// one.
				start = Integer.valueOf(sh.split(",")[0]) + 15;
				end = Integer.valueOf(sl.split(",")[1]) + 15;
			}
			System.out.println(start + "----" + end);
			double start2 = start/10.0;
			double end2 = end/10.0;
			lastRange = start2 + " - " + end2;
		}
		
		return lastRange;
	}

}
