/*
 * Mirrors WebView load progress into BrowserActivity's address field. While a page loads, the
 * field shows a percentage and cannot take focus. At 100 it becomes focusable again and shows the
 * page's URL.
 */
package com.alrilio.hardness;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserProgressClient extends WebChromeClient {
   final BrowserActivity activity;
   BrowserProgressClient (BrowserActivity activity) {
	  this.activity = activity; 
   }
        @Override
        public void onProgressChanged(WebView view, int progress) {
            String progressText = progress + "%";
            activity.urlInput.setText(progressText);
            activity.urlInput.setFocusable(false); 
            // The window progress scale runs from 0 to 10000, so WebView progress is multiplied by
            // 100; for example, 42 becomes 4200.
            activity.setProgress(progress * 100);
           
            if(progress == 100) {
               activity.urlInput.setFocusable(true); 
               activity.urlInput.setText(view.getUrl());
            }
        }
    }
