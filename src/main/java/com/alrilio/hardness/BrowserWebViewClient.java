/*
 * Keeps link navigation inside the browser activity's WebView and copies each target URL into its
 * address field.
 */
package com.alrilio.hardness;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient  {
	final BrowserActivity activity; 
	BrowserWebViewClient (BrowserActivity activity){
		this.activity = activity; 
	}

        @Override
        // Open links inside this WebView
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	activity.urlInput.setText(url);
            view.loadUrl(url);
            // Returning true tells the WebView the load was handled here, since loadUrl has
            // already been called.
            return true;
        }
}
