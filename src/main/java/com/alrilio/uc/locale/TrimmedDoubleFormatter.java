/*
 * Gives the String.valueOf text of a double with any trailing ".0" removed, so 3.0 becomes "3".
 */
package com.alrilio.uc.locale;

public class TrimmedDoubleFormatter {
	public String format(double outer){
		// 转换为字符串
		String str = String.valueOf(outer);
		if(null != str && !"".equals(str) && str.endsWith(".0")){
			return str.substring(0, str.length()-2);
		}else{
			return str;
		}
	}
}
