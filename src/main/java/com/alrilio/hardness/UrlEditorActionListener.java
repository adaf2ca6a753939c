/*
 * When the address field is submitted, normalizes its text into homeUrl and loads it in the
 * WebView.
 */
package com.alrilio.hardness;

import android.view.KeyEvent;
import android.widget.TextView;

class UrlEditorActionListener implements TextView.OnEditorActionListener {
	final BrowserActivity activity; 
	UrlEditorActionListener (BrowserActivity activity){
		this.activity = activity; 
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.homeUrl = v.getText().toString(); 
        if (activity.homeUrl.startsWith("www.")){
        	activity.homeUrl = "http://" + activity.homeUrl; 
        } 
		// 已带协议的地址(http://、https://等)原样打开
		if (! activity.homeUrl.matches("[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
			activity.homeUrl = "http://www." + activity.homeUrl; 
		}

        activity.webView.loadUrl(activity.homeUrl);  
		// Returning false leaves the action unconsumed, so the default editor handling still runs.
		return false;
	}

}
