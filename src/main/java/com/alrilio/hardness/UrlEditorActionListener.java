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
		if (! activity.homeUrl.startsWith("http://www")) {
			activity.homeUrl = "http://www." + activity.homeUrl; 
		}

        activity.webView.loadUrl(activity.homeUrl);  
		return false;
	}

}
