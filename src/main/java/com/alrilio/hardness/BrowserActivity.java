/*
 * Runs an in-app browser. A WebView loads a home address picked by locale, and the address field
 * shows that address and passes editor actions to UrlEditorActionListener. BrowserProgressClient
 * and BrowserWebViewClient receive the WebView's progress and page callbacks. Back first walks the
 * WebView history and only leaves the screen once the history is empty.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.alrilio.uc.locale.LocaleHelper;

public class BrowserActivity extends Activity {
    WebView webView;
    String homeUrl = "http://www.vendor.example";
    EditText urlInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        webView = (WebView) findViewById(R.id.browser);
        webView.getSettings().setJavaScriptEnabled(true);// 启用javascript
        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
// 显示网址输入框
        urlInput = (EditText) findViewById(R.id.urlmessage);
        LocaleHelper lh = new LocaleHelper(this);
        String language = lh.getLanguage();
        // Any language other than zh switches to the global address before it is shown and loaded.
        if (!language.equals("zh")) {
            homeUrl = "http://www.vendor-global.example";
        }
        urlInput.setText(homeUrl);
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings set = webView.getSettings();
        // 设置WebView 是否可用访问 File文件
        set.setAllowFileAccess(true);
        // 是否显示页面缩放工具
        set.setBuiltInZoomControls(true);
        webView.loadUrl(homeUrl);
// 设置webviewchromeclient
        webView.setWebChromeClient(new BrowserProgressClient(this));
// 设置webviewclient
        webView.setWebViewClient(new BrowserWebViewClient(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing; the Menu key is also rerouted in
        // onKeyDown.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first Back press with history goes back a page. A held Back (repeat count above
        // zero) or an empty history falls through to the branches below.
        if ((webView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
// 菜单建失效
            return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
