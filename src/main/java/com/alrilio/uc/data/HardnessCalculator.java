/*
 * Computes a Poldi hardness value by looking up cells in the Poldin table, whose rows are selected
 * by a std text and whose columns are named Col_ followed by ten times the hardness, then
 * interpolating between neighbouring cells. setInputs must run before computeHardness, since
 * computeHardness unboxes both fields. computeHardness takes one of four paths depending on
 * whether hardness and std fall exactly on a tenth, fetching one, two or four cells through
 * querySingleValue. The std_hardness value in Poldi_para is read and written separately through
 * getStdHardness and setStdHardness.
 */
package com.alrilio.uc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilio.uc.storage.DatabaseHelper;

import java.math.BigDecimal;

/**
 * Poldi硬度插值计算类
 */
public class HardnessCalculator {
	private Context context;  // 环境类
	/**
	 * Both fields stay null until setInputs assigns them.
	 */
	private Double std;  // 标准
	private Double hardness;  // 硬度

	/**
	 * 构造函数
	 *  
	 * @param context 环境类
	 */
	public HardnessCalculator(Context context){
		this.context = context;
	}

	/**
	 * 查询函数
	 *  
	 * @param sql sql语句
	 * @return String 查询结果
	 */
	private String querySingleValue(String sql){
		//抛出android.database.sqlite.SQLiteException
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		// A fresh database is opened per call, so the four-cell path opens and closes four
		// connections in turn.
		SQLiteDatabase db = dbHelper.openDatabase();		
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		String result = "";
		// Every row overwrites the result, so the last row wins and an empty result set gives "".
		while (!cursor.isAfterLast()) {
			result = cursor.getString(0);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return result;
	}
	
	/**
	 * 查询标准硬度
	 *  
	 * @return String 查询结果
	 */
	public String getStdHardness(){
		String sql = "select std_hardness from Poldi_para";		
		return querySingleValue(sql);
	}
		
	/**
	 * 设置标准硬度
	 *  
	 * @param context 环境类
	 * @param stdHardness 标准硬度
	 */
	public void setStdHardness(Context context,String stdHardness){
		
		// There is no where clause, so every row of Poldi_para gets the new value.
		String sql="update \"Poldi_para\" set \"std_hardness\"=?";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.openDatabase();
        db.execSQL(sql, new Object[]{String.valueOf(stdHardness)});
        db.close();
        dbHelper.close();	
	}		

	/**
	 * 设置标准值和硬度值，输入无效时均置为0
	 */
	public void setInputs(Context context,String std,String hardness) {
		this.context = context;
			// A null, empty or "." input sets both values to 0, which computeHardness reports as
			// "-" because 0 is below its 1.6 lower bound; other non-numeric text reaches
			// Double.valueOf and throws NumberFormatException.
			if (std == null || std.equals("") || std .equals(".") || hardness == null
					|| hardness.equals("") || hardness .equals(".")) {
				this.hardness = 0.0;
				this.std = 0.0;
				return;
		    }
		this.hardness = Double.valueOf(hardness);
		this.std = Double.valueOf(std);
	}

	/**
	 * 根据标准，插值计算硬度
	 *  
	 * @return String 计算内容
	 */
	public String computeHardness() {
		String result = "-";
		
		// Outside hardness 1.6–5.4 or std 1.6–4.5, no lookup happens and the result is "-".
		if (!(hardness >= 1.6 && hardness <= 5.4 && std >= 1.6 && std <= 4.5)) {
			result = "-";
		} else {
			// A zero fractional part of hardness*10 means hardness sits on a tenth, such as 2.5
			// giving 25.0, so the single column Col_25 suffices.
			if ((hardness*10-Math.floor(hardness*10))==0) {
				//得到低的列名
				String column_low_Str = "Col_"+String.valueOf(Double.valueOf(Math.floor(hardness*10.0)).intValue());
				
				if(((std*10)-Math.floor(std*10))==0){
				    // HVo和标准Std都是0.1的整数倍，不需要插值计算				
					String sql = "select "+column_low_Str+" from Poldin where std = '"+std+"'";
					result=querySingleValue(sql);					
				}
				else{
				    // 只有HVo为0.1的整数倍，需要插值计算				
					double std_low_d = (Math.floor(std*10)/10.0);
					// Bracketing tenths: for std 2.53, low is 2.5 and high is floor(26.3)/10 =
					// 2.6.
					double std_high_d = (Math.floor((std+0.1)*10)/10.0);
					System.out.println(std_low_d+"-"+std_high_d);
					
					String sql_slth="select "+column_low_Str+" from Poldin where std = '"+std_low_d+"'";
					String sql_shth="select "+column_low_Str+" from Poldin where std = '"+std_high_d+"'";
					
					String std_low_128_Str=querySingleValue(sql_slth);
					String std_high_128_Str=querySingleValue(sql_shth);
					System.out.println(std_high_128_Str);
										
					// 两端是否可插值。如果两端有一个为0，就为不可插值
					if (std_low_128_Str.equals("0") || std_high_128_Str.equals("0")) {
						result = "-";
					} else {
						Double std_low_128=Double.valueOf(std_low_128_Str);
						Double std_high_128=Double.valueOf(std_high_128_Str);				

						// Linear in std: for std 2.53 between 2.5 and 2.6 with cells 100 and 110,
						// the value is 100 + 0.3 × 10 = 103.
						BigDecimal nBD = new BigDecimal(std_low_128+((std-std_low_d)/(std_high_d-std_low_d))*(std_high_128-std_low_128));
						// Rounded half up to four decimals before being turned back into a
						// double's text.
						result = String.valueOf(nBD.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
					}
				}
			}
			else{
				// 得到低和高的列名
				String column_low_Str = "Col_"+String.valueOf(Double.valueOf(Math.floor(hardness*10.0)).intValue());
				// The neighbouring column one tenth higher; hardness 2.55 uses Col_25 and Col_26.
				String column_high_Str = "Col_"+String.valueOf(Double.valueOf(Math.floor(hardness*10.0)).intValue()+1);

				if(((std*10)-Math.floor(std*10))==0){
					// 只有Std是0.1的整数倍，需要对HV插值
					double hv_low_d = (Math.floor(hardness*10)/10.0);
					double hv_high_d = (Math.floor((hardness+0.1)*10)/10.0);
					
					String sql_hlsth="select "+column_low_Str+" from Poldin where std= '"+std+"'";
					String sql_hhsth="select "+column_high_Str+" from Poldin where std= '"+std+"'";
					
					String hv_low_128_Str=querySingleValue(sql_hlsth);
					String hv_high_128_Str=querySingleValue(sql_hhsth);
					// 两端是否可插值。如果两端有一个为0，就为不可插值
					if (hv_low_128_Str.equals("0") || hv_high_128_Str.equals("0")) {
						result = "-";
					} else {
						Double hv_low_128=Double.valueOf(hv_low_128_Str);
						Double hv_high_128=Double.valueOf(hv_high_128_Str);			
						BigDecimal nBD = new BigDecimal(hv_low_128+((hardness-hv_low_d)/(hv_high_d-hv_low_d))
								*(hv_high_128-hv_low_128));
						result = String.valueOf(nBD.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
					}
				}
				else{
					//HV和std都需要插值
					double std_low_d = (Math.floor(std*10)/10.0);
					double std_high_d = (Math.floor((std+0.1)*10)/10.0);
					double hv_low_d = (Math.floor(hardness*10)/10.0);
					double hv_high_d = (Math.floor((hardness+0.1)*10)/10.0);
					
					String sql_slth="select "+column_low_Str+" from Poldin where std= '"+std_low_d+"'";
					String sql_slhh="select "+column_high_Str+" from Poldin where std= '"+std_low_d+"'";
					String sql_shlh="select "+column_low_Str+" from Poldin where std= '"+std_high_d+"'";
					String sql_shhh="select "+column_high_Str+" from Poldin where std= '"+std_high_d+"'";
					
					String hv_slthStr=querySingleValue(sql_slth);
					String hv_slhhStr=querySingleValue(sql_slhh);
					String hv_shthStr=querySingleValue(sql_shlh);
					String hv_shhhStr=querySingleValue(sql_shhh);
					if (hv_slthStr.equals("0") || hv_slhhStr.equals("0") || hv_shthStr.equals("0") ||hv_shhhStr.equals("0")) {
						result = "-";
					} else {
						Double hv_slth=Double.valueOf(hv_slthStr);
						Double hv_slhh=Double.valueOf(hv_slhhStr);
						Double hv_shth=Double.valueOf(hv_shthStr);
						Double hv_shhh=Double.valueOf(hv_shhhStr);
						// 先插HV
						Double hv_hs_1= hv_slth+(((hardness-hv_low_d)*(hv_slhh-hv_slth))/(hv_high_d-hv_low_d));
						Double hv_hs_2= hv_shth+(((hardness-hv_low_d)*(hv_shhh-hv_shth))/(hv_high_d-hv_low_d));				
						//再插std
						BigDecimal nBD = new BigDecimal(hv_hs_1+(((hv_hs_2-hv_hs_1)*(std-std_low_d))/(std_high_d-std_low_d)));
						result = String.valueOf(nBD.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());							
					}
				}
			}	
        }	
		// Only the exact text "0" is replaced; a computed result prints as a double, such as
		// "0.0", and is left as it is.
		if(result.equals("0")){
			result="-";
		}
		return result;
	}
}
