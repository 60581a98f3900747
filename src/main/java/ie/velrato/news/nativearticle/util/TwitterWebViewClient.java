/*
 * Shows an embedded tweet in a WebView and sends other link taps to the tweet outside it. When a
 * URL with the oEmbed prefix loads, shouldInterceptRequest fetches that JSON itself, takes its
 * html field and posts loadHtml to the main thread, which replaces the page with the embed markup.
 * Any other navigation opens the tweet in the Twitter app, or opens tweetLink if that app cannot
 * be started.
 */
package ie.velrato.news.nativearticle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class TwitterWebViewClient extends WebViewClient {

    public final static String TWITTER_URL_PREFIX = "https://publish.twitter.com/oembed?url=";
    public Long tweetId;
    public Uri tweetLink;

    public TwitterWebViewClient(Long tweetId, Uri tweetLink) {
        this.tweetId = tweetId;
        this.tweetLink = tweetLink;
    }

    public static void loadHtml(WebView webView, String html) {
        // The fixed https base URL gives the markup an origin to resolve relative links against,
        // instead of a data URL.
        webView.loadDataWithBaseURL("https://google.com/", html, "text/html", "UTF-8", null);
    }

    /**
     * Reads the response one byte at a time and decodes it with the platform default charset.
     */
    public final String readUrl(URL tweetURL) throws IOException {
        URLConnection urlConnection = tweetURL.openConnection();
        urlConnection.connect();
        InputStream input = urlConnection.getInputStream();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i = input.read();
        while (i != -1) {
            byteArrayOutputStream.write(i);
            i = input.read();
        }
        input.close();
        return byteArrayOutputStream.toString();
    }

    public final void openInTwitter(Context context) {
        try {
            Uri url = Uri.parse("twitter://status?id=" + tweetId);
            context.startActivity(new Intent(Intent.ACTION_VIEW, url));
        } catch (Throwable t) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, tweetLink));
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this off the main thread, so the blocking fetch is allowed here, but calls
        // on the WebView must be posted to the main looper.
        try {
            URL url = new URL(request.getUrl().toString());
            if(url.toString().startsWith(TWITTER_URL_PREFIX)) {
                JSONObject json = new JSONObject(readUrl(url));
                String html = json.getString("html");
                new Handler(Looper.getMainLooper()).post(()-> loadHtml(view, html));
                return super.shouldInterceptRequest(view, request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Null, also returned for other URLs and after any failure, lets the WebView load the
        // request normally.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith(TWITTER_URL_PREFIX)) {
            view.loadUrl(url);
        } else {
            openInTwitter(view.getContext());
        }
        return true;
    }
}
