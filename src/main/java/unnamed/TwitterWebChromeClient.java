/*
 * Subclasses WebChromeClient without overriding anything, so every callback keeps the platform's
 * default handling.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The chrome client of an embedded tweet's WebView; the tweet needs no more than the platform's.
 */
public class TwitterWebChromeClient extends WebChromeClient {

    public TwitterWebChromeClient(Activity activity) {
        super();
    }
}
