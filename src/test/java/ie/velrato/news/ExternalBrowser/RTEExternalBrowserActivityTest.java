/*
 * Opens the browser activity on a local terms page and walks it through Robolectric's
 * ShadowWebView. It covers the initial load, a link taken over by the activity's WebViewClient,
 * the header showing the host and title, and back presses that step through history until the
 * activity finishes.
 */
package ie.velrato.news.ExternalBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ie.velrato.news.RNA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser that account links and feature articles open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class RTEExternalBrowserActivityTest {

    private static final String TERMS = "http://127.0.0.1:8080/about/terms/";
    private static final String PRIVACY = "http://localhost:8080/about/privacy/";

    @Test
    public void loadsTheUrlKeepsLinksInsideShowsTheHostAndBackWalksHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RTEExternalBrowserActivity.class)
                .putExtra(RTEExternalBrowserActivity.sURLARGUMENT, TERMS);
        RTEExternalBrowserActivity browser = Robolectric.buildActivity(RTEExternalBrowserActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals(TERMS, web.getLastLoadedUrl());
        // Each load is pushed into the shadow's history by hand, because the back presses below
        // walk those entries.
        web.pushEntryToHistory(TERMS);
        web.performSuccessfulPageLoadClientCallbacks();

        // True means the client handled the link itself by loading it in this WebView, as the next
        // assertion confirms.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(browser.webView, PRIVACY));
        assertEquals(PRIVACY, web.getLastLoadedUrl());
        web.pushEntryToHistory(PRIVACY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("localhost", browser.subtitleView.getText().toString());
        // Robolectric's WebView titles a page with its URL.
        assertEquals(PRIVACY, browser.titleView.getText().toString());
        // The first back press returns to the previous page and keeps the activity open; the
        // second, with no history left, finishes it.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        assertEquals(TERMS, browser.webView.getUrl());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
