/*
 * Maps two radio group tags to a category code. Type "JT" gives JX1 for code "1" and JX2 for any
 * other code. Any other type gives JX3, JX4 or JX5 for codes "1", "2" and "3".
 */
package com.alrilio.uc.timer;

import android.widget.RadioGroup;

public class ModeCodeResolver {
	private RadioGroup typeGroup;
	private RadioGroup codeGroup;
	
	public ModeCodeResolver(RadioGroup typeGroup,RadioGroup codeGroup){
		this.typeGroup = typeGroup;
		this.codeGroup = codeGroup;
	}
	
	public String getCode(){
		// The code stays empty when the type is not "JT" and the code tag is outside "1" to "3".
		String categoryCode = "";
		if(typeGroup.getTag().toString().equals("JT")) {
        	if(codeGroup.getTag().toString().equals("1")) {
        		categoryCode = "JX1";
        	} else {
        		categoryCode = "JX2";
        	}
        } else {
        	if(codeGroup.getTag().toString().equals("1")) {
        		categoryCode = "JX3";
        	}
        	if(codeGroup.getTag().toString().equals("2")) {
        		categoryCode = "JX4";
        	}
        	if(codeGroup.getTag().toString().equals("3")) {
        		categoryCode = "JX5";
        	}
        }
		return categoryCode;
	}
}
