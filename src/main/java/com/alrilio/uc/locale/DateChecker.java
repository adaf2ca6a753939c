/*
 * Creates the current date and parses a constant string with the default locale's yyyy-MM-dd
 * pattern, then returns false every time. A ParseException from that parse reaches the caller.
 */
package com.alrilio.uc.locale;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateChecker {
	public boolean checkDate() throws ParseException{
	 	 Date data1=new Date();
		 SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		 Date data2=dateFormatter.parse("2015-5-1");
		 boolean b = false;
	     return b;
	 }
}
