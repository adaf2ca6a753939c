/*
 * Returns the language code of the held context's current resource locale, read afresh on each
 * call.
 */
package com.alrilio.uc.locale;

import android.content.Context;

public class LocaleHelper {
	private Context context;
	
	public LocaleHelper(Context context){
		this.context = context;
	}
	public String getLanguage(){
		return context.getResources().getConfiguration().locale.getLanguage();
	}
	
}
