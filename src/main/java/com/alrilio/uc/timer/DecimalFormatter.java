/*
 * Turns doubles into display strings. Values are rounded half-up with BigDecimal to zero, one or
 * three places, then trimZero removes a trailing ".0".
 */
package com.alrilio.uc.timer;

import java.math.BigDecimal;

/**
 * 用来将结果进行小数位数的格式化
 */
public class DecimalFormatter {
	public String formatDouble(double outer){
		// 转换为字符串
		String str = String.valueOf(outer);
		
		return this.trimZero(str);
	}
	
	/**
	 * Only an exact ".0" ending is cut, so "12.0" becomes "12" and "12.5" is left unchanged.
	 */
	public String trimZero(String str){
		// 以.0结尾的double转换为字符串时，应该去掉末尾的.0
		if(str.endsWith(".0")){
			str = str.substring(0, str.length()-2);
		}
		return str;
	}
	
	/**
	 * 将结果保留一位小数
	 * 
	 * @param outer
	 * @return 一位小数的double字符串
	 */
	public String formatOneDecimal(double outer){
		// 使用BigDecimal将结果保留一位
		BigDecimal df = new BigDecimal(outer);
		// new BigDecimal(double) keeps the exact binary value before rounding: 2.25 gives 2.3, and
		// 7.96 gives 8.0, which trimZero turns into "8".
		df = df.setScale(1, BigDecimal.ROUND_HALF_UP);
		// 转换为字符串
		String str = String.valueOf(df.doubleValue());
		return this.trimZero(str);
	}
	/**
	 * 将计算结果四舍五入取整
 	 * 该方法在密度公式中使用
	 * @param outer
	 * @return 取整后的字符串
	 */
	public String formatInteger(double outer){
		// 使用BigDecimal将结果四舍五入结果取整
		BigDecimal df = new BigDecimal(outer);
		df = df.setScale(0, BigDecimal.ROUND_HALF_UP);
		// 转换为字符串
		String str = String.valueOf(df.doubleValue());
		return this.trimZero(str);
	}
	
	/**
	 * 将结果保留3位，并添加单位
	 * 
	 * @param outer
	 * @return 3位小数的double字符串
	 */
	public String formatWithUnit(double outer){
		// 根据数据大小决定是否添加k
		String str = "";
		// Values above 1000 are divided by 1000 and tagged " k", so 1234.5678 gives "1.235 k".
		// Exactly 1000 takes the other branch and gives "1000 ".
		if(outer > 1000){
			outer = outer /1000;
			BigDecimal df = new BigDecimal(outer);
			df = df.setScale(3, BigDecimal.ROUND_HALF_UP);
			str = String.valueOf(df.doubleValue());
			str = this.trimZero(str);
			str += " k";
		}else{
			BigDecimal df = new BigDecimal(outer);
			df = df.setScale(3, BigDecimal.ROUND_HALF_UP);
			str = String.valueOf(df.doubleValue());
			str = this.trimZero(str);
			str += " ";
		}
		return str;
	}
}
