/*
 * Embeds a single tweet in a WebView inside an article row. The constructor takes the tweet URL
 * and numeric ID from the paragraph's anchors. The first bind creates the WebView lazily, loads
 * the Twitter oEmbed endpoint for that URL, and handles page events through TwitterWebViewClient.
 * Later binds move the same WebView into the new holder, so the embed is not reloaded on
 * recycling. With no status link found, binding does nothing.
 */
package ie.velrato.news.nativearticle.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.adapter.TwitterParagraphViewHolder;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.TwitterWebViewClient;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import unnamed.TwitterWebChromeClient;

public class TwitterParagraph extends ArticleParagraph {

    public int getType() {
        return 7;
    }

    /**
     * Tweet URL; null when no anchor links to a status, which makes bindIntoViewHolder a no-op.
     */
    Uri uri;
    /**
     * Created once per paragraph and reparented between holders, so loaded content survives view
     * recycling.
     */
    private WebView webView;
    private long tweetId;

    public TwitterParagraph(Context context, Node paragraph) {
        super(context, paragraph);
        Element parentElement = (Element)paragraph;
        Elements anchorTags = parentElement.getElementsByTag("a");
        Element selectedElement = null;
        // Scans every anchor and keeps the last one whose href contains "/status/".
        for(Element e : anchorTags){
            String linkTarget = e.attr("href");
            if(linkTarget.contains("/status/")){
                selectedElement = e;
            }
        }
        if(selectedElement != null) {
            uri = Uri.parse(selectedElement.getElementsByTag("a").attr("href"));
            String tweet = selectedElement.getElementsByTag("a").attr("href");
            String tweetIdString = Uri.parse(tweet).getLastPathSegment();
            // The last path segment of the status URL must be all digits. Otherwise parseLong
            // throws NumberFormatException out of the constructor.
            tweetId = Long.parseLong(tweetIdString);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void createWebView(Context context){

        webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        // The client receives both the ID and the URL of the tweet, which it uses when handling
        // page loads.
        webView.setWebViewClient(new TwitterWebViewClient(tweetId, uri));
        webView.setWebChromeClient(new TwitterWebChromeClient((Activity) getContext()));
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);    // hardware layer
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // load the embed
        webView.loadUrl(getEmbedUrl());
        webView.setNestedScrollingEnabled(true);
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder viewHolder) {

        if (uri == null){
            return;
        }

        TwitterParagraphViewHolder holder = (TwitterParagraphViewHolder) viewHolder;

        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());
        ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
        ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;

        if (webView != null) {
            // A View can have only one parent, so the reused WebView is detached from its previous
            // holder before being added again.
            if(webView.getParent() != null) {
                // remove webView from prev parent
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        }
        else {
            createWebView(holder.itemView.getContext());
        }

        // Clears anything a recycled holder still shows before adding this paragraph's WebView.
        holder.layoutContent.removeAllViews();
        holder.layoutContent.addView(webView);
        holder.layoutContent.setVisibility(View.VISIBLE);

    }

    @NonNull
    private String getEmbedUrl() {
        // The tweet URL is appended as-is, without query encoding.
        return "https://publish.twitter.com/oembed?url=" + uri.toString();
    }

}
