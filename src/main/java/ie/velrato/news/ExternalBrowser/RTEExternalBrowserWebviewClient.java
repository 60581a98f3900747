package ie.velrato.news.ExternalBrowser;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/*
    RTEExternalBrowserWebviewClient class
    Wrapper class for the webview client so we can track events.
 */

public class RTEExternalBrowserWebviewClient extends WebViewClient
{

    /**
     * Page start and finish events are passed to this callback. The null checks below keep a
     * cleared callback from throwing.
     */
    public RTEBrowserWebViewClientCallback callback;

    /*
        RTEBrowserWebViewClientCallback interface
        This interface is used to notify the listener as to what is going on in the client.
     */
    public interface RTEBrowserWebViewClientCallback
    {
        void pageLoadFinished(@NonNull String urlString);
        void pageLoadStarted(@NonNull String urlString);
    }

    /*
        RTEExternalBrowserWebviewClient constructor
        For a given RTEBrowserWebViewClientCallback interface.
     */
    public RTEExternalBrowserWebviewClient(@NonNull RTEBrowserWebViewClientCallback client)
    {
        super();

        this.callback = client;
    }


    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The base class runs before the listener is notified, so the WebView state is already
        // updated when the callback reads it.
        super.onPageFinished(view, url);

        // Notify the calling Activity that the page has finished loading
        if(callback!=null)
        {
            callback.pageLoadFinished(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);

        // Notify the calling Activity that the page has started to load
        if(callback!=null)
        {
            callback.pageLoadStarted(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Every link is loaded again in this same WebView. Returning true stops the system from
        // handing the link to another app.
        view.loadUrl(url);
        return true;
    }

}
