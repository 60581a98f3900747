/*
 * Embeds a video player in an article as a WebView created for each paragraph. The view is only
 * configured and loaded when the node has a non-empty data-id and the config has a non-empty
 * player base URL. The player URL is the processed base plus a clipid and the tags built by
 * getPlayerTags. The chrome client's fullscreen callback routes to the static toggleFullscreen,
 * which switches window flags, pager paging and the article toolbar, and records the active client
 * on the fragment. Binding hides the item when offline. Otherwise it sizes a 16:9 container, moves
 * the single WebView into it and reloads once on the first bind.
 */
package ie.velrato.news.nativearticle.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.adapter.RTEPlayerParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.Utils;
import ie.velrato.news.nativearticle.util.VideoEnabledWebChromeClient;
import ie.velrato.news.objects.ConfigFile;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class RTEPlayerParagraph extends ArticleParagraph{

    /**
     * Set only when a data-id is present; when it stays null, bindIntoViewHolder skips the offline
     * check and shows the item.
     */
    public RNA app;
    /**
     * Created for every paragraph, even one with no data-id, and moved between view holders rather
     * than recreated.
     */
    public WebView webView;
    /**
     * Starts true so that the first bind reloads the page; every later bind leaves it as it is.
     */
    public boolean needsReload = true;

    public RTEPlayerParagraph(Context context, Node element, BaseNativeFragment fragment) {
        super(context, element, fragment);

        // Read up front for getPlayerTags, which omits the user tag when it is empty.
        String userID = RTEPrefs.getInstance (context).getUserID ();

        webView = new WebView(context);
        // The node must be a jsoup Element, or the cast throws.
        String vidID = ((Element) element).attr("data-id");

        if (vidID != null && vidID.length() > 0){
             // The context must be an Activity whose application is RNA; it is also cast to
             // NativeArticleActivity further down.
             app = ((RNA)((Activity)context).getApplication() );

             ConfigFile configFile = app.getConfigFile();
             String playerbaseUrl = configFile.getPlayerBase();

             if(playerbaseUrl != null && playerbaseUrl.length() > 0) {
                 // The emptiness check above applies to the raw config value; the string passed on
                 // is the one returned by OTUrlProcessor.retrieveAndProcessTCFData.
                 playerbaseUrl = OTUrlProcessor.retrieveAndProcessTCFData(getContext(), configFile.getPlayerBase());

                 Log.d ("RtePlayerLink", "before: " + playerbaseUrl);
                 // Parameters are appended with '&' and no '?', and the clip id goes in unencoded,
                 // e.g. base B and id 123 give "B&clipid=123&pl_src=rnn…".
                 String playerUrl = playerbaseUrl + String.format("&clipid=%1$s", vidID) + getPlayerTags(fragment.getArticle(), userID);

                 Log.d ("RtePlayerLink", "after: " + playerUrl);

                 DefaultValues.getDefaultValues(getContext());
                 ViewGroup flView = fragment.getFullscreenView();
                 View viewForLandscapeVideos = fragment.getRoot();
                 RTEArticleViewPager pager = fragment.getViewPager();

                 VideoEnabledWebChromeClient web = new VideoEnabledWebChromeClient((NativeArticleActivity) context, viewForLandscapeVideos, flView, null, webView);
                 webView.setWebChromeClient(web);

                 // The lambda captures this constructor's pager, fragment and client, so the
                 // static handler gets all its state from its arguments.
                 web.setOnToggledFullscreen((activity, webView, fullscreen) -> {
                     toggleFullscreen(pager, fragment, web, activity, webView, fullscreen);
                 });

                 WebSettings mWebSettings = webView.getSettings();
                 mWebSettings.setJavaScriptEnabled(true);
                 mWebSettings.setUseWideViewPort(true);
                 mWebSettings.setLoadWithOverviewMode(true);
                 mWebSettings.setDomStorageEnabled(true);
                 mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                 mWebSettings.setDefaultTextEncodingName("utf-8");
                 // LOAD_NO_CACHE makes each load fetch the player page from the network rather
                 // than the WebView cache.
                 mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                 mWebSettings.setPluginState(WebSettings.PluginState.ON);
                 mWebSettings.setSupportMultipleWindows(true);
                 webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                 webView.loadUrl(playerUrl);
                 webView.setBackgroundColor(getContext().getResources().getColor(R.color.colorLightGray));
                 // Registers the WebView with the fragment after it has started loading.
                 fragment.addWebview(webView);
             }
        }
    }

    /**
     * Static, so it works only on what is passed in; a null activity makes it a no-op, and a null
     * pager is skipped.
     */
    public static void toggleFullscreen(RTEArticleViewPager pager, BaseNativeFragment fragment, VideoEnabledWebChromeClient web, Activity activity, WebView webView, boolean fullscreen){
        Log.d("fullscreen", "RTEPlayerParagraph: " + fullscreen);

        if (activity == null)
            return;

        if (fullscreen) {
            if (pager != null)
            {
                pager.setPagingEnabled(false);
            }

            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // Flags are OR-ed in on entry and cleared with AND-NOT on exit, so other window flags
            // stay untouched.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(layoutParams);
            if (Utils.hasIceCreamSandwich()) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }

            // The activity is cast to NativeArticleActivity only when the fragment is a
            // NativeArticleFragment.
            if (fragment instanceof NativeArticleFragment)
            {
                ((NativeArticleActivity) activity).hideArticleToolbar();
                ((NativeArticleActivity) activity).clSwipeOptions.setVisibility(View.GONE);
                ((NativeArticleActivity) activity).setHasFullScreenVideo(true);
            }

            // The fragment keeps the client that is currently fullscreen; the exit branch clears
            // it to null.
            fragment.setFullscreenChromeClient(web);
        }
        else {
            if (pager != null)
            {
                pager.setPagingEnabled(true);
            }
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(layoutParams);
            if (Utils.hasIceCreamSandwich()) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            if (fragment instanceof NativeArticleFragment)
            {
                ((NativeArticleActivity) activity).showArticleToolbar();
                ((NativeArticleActivity) activity).setHasFullScreenVideo(false);
            }

            fragment.setFullscreenChromeClient(null);
        }

    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder holder) {
        RTEPlayerParagraphViewHolder vHolder = (RTEPlayerParagraphViewHolder)holder;

        // app.isNetworkAvailable is read at bind time, so a rebind after connectivity changes can
        // hide or show the item.
        if (null != app && !app.isNetworkAvailable){

            vHolder.itemView.setVisibility(View.GONE);
        }
        else {
            vHolder.itemView.setVisibility(View.VISIBLE);
            vHolder.webViewContainer.setBackgroundColor(getContext().getResources().getColor(R.color.colorLightGray));
            DefaultValues value = DefaultValues.getDefaultValues(getContext());
            int containerWidth = value.width - (value.defaultRightPadding + value.defaultLeftPadding);
            // Integer division comes first, e.g. width 1080 with paddings 40 and 40 gives 1000,
            // then 1000 / 16 = 62, then 62 * 9 = 558px.
            int videoHeight = containerWidth / 16 * 9;
            ((ViewGroup.MarginLayoutParams) vHolder.webViewContainer.getLayoutParams()).leftMargin = value.defaultLeftPadding;
            ((ViewGroup.MarginLayoutParams) vHolder.webViewContainer.getLayoutParams()).rightMargin = value.defaultRightPadding;
            ((ViewGroup.MarginLayoutParams) vHolder.webViewContainer.getLayoutParams()).height = (int) (videoHeight / 1.0F);

            // A View can have only one parent, so the shared WebView is detached from the
            // container of any earlier holder; addView would throw otherwise.
            if(webView.getParent() != null) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            vHolder.webViewContainer.addView(this.webView);

            if (needsReload){
                needsReload = false;
                webView.reload();
            }
        }
    }

    /**
     * Builds the query suffix appended to the player URL; the article must not be null. Categories
     * and the referrer are URI-encoded, while pillar and user ID go in raw. For example,
     * categories "news,ireland" become "&pl_cat=news%2Cireland".
     */
    public String getPlayerTags(ie.velrato.news.objects.Article article, String RTEUserID){

        StringBuffer tags = new StringBuffer();

        // Always the first tag, so the result never comes back empty.
        tags.append("&pl_src=rnn");

        if( null != article.getCategories() && article.getCategories().length() > 0) {
            tags.append("&pl_cat="+ Uri.encode(article.getCategories()));
        }
        if(null != article.getPillar() && article.getPillar().length() > 0) {
            tags.append("&pl_pillar="+article.getPillar());
        }


        if( !TextUtils.isEmpty(RTEUserID)){
            tags.append("&pl_userid="+RTEUserID);
        }

        if(null != article.getUrl() && article.getUrl().length() > 0) {
            tags.append("&pl_ref="+Uri.encode("http://www.newsportal.example" +article.getUrl()));
        }

        // The helper appends its own parameters to the same buffer before it is turned into a
        // string.
        AnalysticHelper.appendAtiUserId (tags);

        Log.d("RTEPlayerTags", tags.toString());
        return tags.toString();
    }
}
