/*
 * Robolectric tests of the about screen, the in-app browser and the credits screen. They open
 * activities directly or through the intents the app starts, then check shown texts, the next
 * started activity, WebView loads, and the carousel timer driven through the main looper's clock.
 */
package com.alrilio.hardness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * The id must name a TextView or a subclass, or the cast fails.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheSiteAndTheCredits() throws Exception {
        // Recreates the database so the table list has its shipped data.
        AppTestSupport.firstStart();
        TableListActivity list = Robolectric.buildActivity(TableListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.about);
        // Waits up to 1 s for the intent the menu item starts.
        Intent about = AppTestSupport.nextStarted(1000);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = AppTestSupport.open(about);
        // The version string resource formats the installed versionName, here 1.11.
        assertEquals("Version 1.11", text(screen, R.id.about_version));
        screen.findViewById(R.id.about_site).performClick();
        assertEquals(BrowserActivity.class.getName(), AppTestSupport.nextStarted(1000).getComponent().getClassName());
        // The long press is consumed, so no click follows it.
        assertTrue(screen.findViewById(R.id.about_name).performLongClick());
        // The long press opens the credits screen rather than the browser.
        assertEquals(EggActivity.class.getName(), AppTestSupport.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void browserLoadsTheHomePageCompletesAddressesShowsProgressAndGoesBack() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        // On start the browser loads its home page and shows that address in the input box.
        assertEquals("http://www.vendor-global.example", web.getLastLoadedUrl());
        assertEquals("http://www.vendor-global.example", browser.urlInput.getText().toString());

        browser.urlInput.setText("example.com");
        browser.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://www.example.com", web.getLastLoadedUrl());
        // While a page loads, the box shows the progress as a percentage. At 100 it shows the
        // address again.
        web.getWebChromeClient().onProgressChanged(browser.webView, 42);
        assertEquals("42%", browser.urlInput.getText().toString());
        web.getWebChromeClient().onProgressChanged(browser.webView, 100);
        assertEquals("http://www.example.com", browser.urlInput.getText().toString());
        // An address that has a scheme is loaded unchanged.
        browser.urlInput.setText("https://example.org/a");
        browser.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.org/a", web.getLastLoadedUrl());

        String link = "http://www.example.com/next.html";
        // Links stay inside the WebView: the client returns true, loads the link itself and puts
        // it in the box.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(browser.webView, link));
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals(link, browser.urlInput.getText().toString());

        // With history available, the back key goes back one page and is consumed.
        web.setCanGoBack(true);
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void creditsShowContactsAndACarouselThatMovesEveryNineSeconds() throws Exception {
        EggActivity egg = Robolectric.buildActivity(EggActivity.class).setup().get();
        assertEquals("E-mail: dev@vendor.example", text(egg, R.id.email));
        assertEquals("QQ: 10000000", text(egg, R.id.qq));
        // The thanks text starts with a version and build line.
        assertTrue(text(egg, R.id.thanks).startsWith("Version 1.11 Build 6.0\n"));
        // Ten pages, each showing one picture from p01 to p10 in order.
        int[] pictures = {R.drawable.p01, R.drawable.p02, R.drawable.p03, R.drawable.p04, R.drawable.p05,
            R.drawable.p06, R.drawable.p07, R.drawable.p08, R.drawable.p09, R.drawable.p10};
        assertEquals(pictures.length, egg.pageViews.size());
        for (int i = 0; i < pictures.length; i++) {
            ImageView image = ((View) egg.pageViews.get(i)).findViewById(R.id.imageView1);
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // The pager's first child view is the first page.
        assertEquals(egg.pageViews.get(0), egg.pager.getChildAt(0));

        // Page index 3 is the fourth page, so the fourth radio button is checked.
        egg.pager.setCurrentItem(3);
        assertTrue(((RadioButton) egg.findViewById(R.id.RadioButton4)).isChecked());
        // Advancing the main looper's clock by 9 s moves the carousel one page, from 3 to 4, and
        // checks the fifth button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(4, egg.pager.getCurrentItem());
        assertTrue(((RadioButton) egg.findViewById(R.id.RadioButton5)).isChecked());

        // A long press anywhere on the container closes the credits.
        egg.findViewById(R.id.egg_container).performLongClick();
        assertTrue(egg.isFinishing());
    }
}
