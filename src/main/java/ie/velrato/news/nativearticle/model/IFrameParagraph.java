/*
 * Turns an article HTML node holding an iframe into a WebView paragraph. The constructor parses
 * the iframe's size and adds consent parameters to its src. It then builds and configures one
 * WebView and loads either a special page for URLs containing "facebook" or a scaled wrapper page
 * from loadScaledIframe, then hands the WebView to the fragment. bindIntoViewHolder later moves
 * that same WebView into whichever holder is bound, so the page is loaded once and reused. The
 * Chrome client calls toggleFullscreen on video fullscreen changes, and ExternalLinkWebViewClient
 * keeps https navigation inside the WebView while sending other links to outside apps.
 */
package ie.velrato.news.nativearticle.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.adapter.IFrameParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.Utils;
import ie.velrato.news.nativearticle.util.VideoEnabledWebChromeClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class IFrameParagraph extends ArticleParagraph {
    /**
     * Read in bindIntoViewHolder, which hides the whole item when its isNetworkAvailable flag is
     * false.
     */
    public RNA app;
    public WebView webView;
    public String url;
    /**
     * Height floor for the WebView and its wrapper. It stays 250 when the iframe has no height
     * attribute or parsing fails; otherwise it comes from the parsed height and scale.
     */
    public int minHeight = 250;
    /**
     * Raw number from the iframe's height attribute, 0 when the attribute is absent.
     */
    public int iframeHeight = 0;

    public IFrameParagraph(Context context,
                           Node node,
                           final BaseNativeFragment fragment) {
        super(context, node, fragment);

        final boolean isTablet = Utils.isTablet(context);
                
        // Only the first iframe in the node is used; get(0) throws when there is none, so the node
        // must contain one.
        Element element = ((Element) node).getElementsByTag("iframe").get(0);

        // Requires context to be an Activity whose Application is RNA; the same Activity cast is
        // reused for the Chrome client.
        app = (RNA) ((Activity) context).getApplication();
        if (element != null) {
            float scalePercent = 0;
            if (!element.hasAttr("height") ) {
                scalePercent = 0;
            } else {
                try {
                    // parseNumber keeps the first run of digits, so height "300px" gives 300 and
                    // width "100%" gives 100; the % check below is what stops a percentage width
                    // from being treated as pixels.
                    iframeHeight = (int)parseNumber(element.attr("height"));
                    float parsedWidth = parseNumber(element.attr("width"));
                    if (isTablet || parsedWidth <= 0 || element.attr("width").contains("%")) {
                        scalePercent = 1;
                        minHeight = iframeHeight;
                    } else {
                        // Phones scale the iframe to the screen width. For example, a 1080 px
                        // screen and width="540" give a scale of 2, so a 300 px height becomes
                        // 600. A missing, zero or percentage width keeps a scale of 1 instead.
                        scalePercent = context.getResources().getDisplayMetrics().widthPixels / parsedWidth;
                        minHeight = (int)(iframeHeight * scalePercent);
                    }
                } catch (Exception e) {
                    // A failure here, such as a digit run too long for an int, leaves scalePercent
                    // at 0 and minHeight at its earlier value.
                    Log.d("IFrameParagraph", e.getMessage());
                }
            }


            url = element.attr("src");

            // Append the OneTrust consent data to the embed URL
            url = OTUrlProcessor.retrieveAndProcessTCFData(
                    getContext(), url);

            if (!url.contains("http")) {
            	Log.d("IFrameLink", "before: "+url);
            	url = "https:" + url;
            	Log.d("IFrameLink", "after: "+url);
            }
            DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());
            // One WebView per paragraph, created here rather than in the holder so the loaded page
            // outlives view recycling.
            webView = new WebView(context);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        
			params.leftMargin = defaultValues.defaultLeftPadding;
			params.rightMargin = defaultValues.defaultRightPadding;
            
			// For URLs without "instagram" or "facebook", the height is fixed at minHeight read as
			// dp, e.g. 250 at density 2.0 gives 500 px; those two keep WRAP_CONTENT so their
			// content sets the height.
			if (!url.contains("instagram") && !url.contains("facebook")) {
                params.height =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeight, context.getResources().getDisplayMetrics());
            }
			webView.setMinimumHeight(minHeight);

            webView.setLayoutParams(params);
            // These three come from the fragment; the root and fullscreen container go to the
            // Chrome client, and the pager is captured for the fullscreen callback.
            ViewGroup mainView = fragment.getFullscreenView();
            View view = fragment.getRoot();
            RTEArticleViewPager pager = fragment.getViewPager();
            
            VideoEnabledWebChromeClient client = new VideoEnabledWebChromeClient((Activity) context,
                    view, mainView,null, webView);
            webView.setWebChromeClient(client);
            // The lambda captures pager and fragment so the static toggleFullscreen can act on
            // this article's screen.
            client.setOnToggledFullscreen((activity, view1, fullscreen) ->
                    IFrameParagraph.toggleFullscreen(pager, fragment, activity, view1, fullscreen));

            
            WebSettings webSettings = webView.getSettings();
            // Scripts and DOM storage are enabled for the embedded page; wide viewport with
            // overview mode fits the page's declared width into the view.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setDefaultTextEncodingName("utf-8");
            // LOAD_NO_CACHE makes each load go to the network rather than the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setSupportMultipleWindows(true);


            webView.setWebViewClient(new ExternalLinkWebViewClient());

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


            
            // Non-video Facebook URLs load the bare iframe markup under Facebook's base URL, with
            // width forced to 100%, height rewritten to 2.3 times the parsed height (300 gives
            // 690) and text zoom at 250%.
            if (url.contains("facebook") && !url.contains("/video")) {
                element.attr("width", "100%");
                if (iframeHeight != 0) {
                    element.attr("height", "" + (int)(iframeHeight * 1.3));
                }

                element.attr("height", "" + (int)(iframeHeight * 2.3));
                webSettings.setTextZoom(250);
                webView.loadDataWithBaseURL("https://www.facebook.com/", element.toString(), "text/html", "utf-8", null);

            } else {
                // Everything else, including Facebook video URLs, goes through the scaled wrapper
                // page.
                loadScaledIframe(element, scalePercent, isTablet);
            }

            fragment.addWebview(webView);
        }
    }

    /**
     * Entering fullscreen disables pager swiping, sets the fullscreen and keep-screen-on window
     * flags and dims the system bars. On a NativeArticleFragment it also hides the toolbar and
     * swipe options and marks a fullscreen video. Leaving reverses paging, the flags, the system
     * bars and the toolbar and video mark. A null activity makes the call a no-op.
     */
    public static void toggleFullscreen(RTEArticleViewPager pager,
                                         BaseNativeFragment fragment,
                                         Activity activity, WebView view, boolean fullscreen) {
	    Log.d("fullscreen", "IFrameParagraph: " + fullscreen);
	    if (activity == null) {
		    return;
	    }
	    if (fullscreen) {
		    if (pager != null) {
			    pager.setPagingEnabled(false);
		    }
		    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		    // The flags are OR-ed into the existing attributes so other window flags are kept; the
		    // exit branch clears only these two bits.
		    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		    activity.getWindow().setAttributes(attrs);
		    if (Utils.hasIceCreamSandwich()) {
			    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		    }
		    if (fragment instanceof NativeArticleFragment) {
		        // The cast assumes a NativeArticleFragment is always hosted by a
		        // NativeArticleActivity; otherwise it throws ClassCastException.
		        NativeArticleActivity naa = (NativeArticleActivity) activity;
			    naa.hideArticleToolbar();
			    naa.clSwipeOptions.setVisibility(View.GONE);
			    naa.setHasFullScreenVideo(true);
		    }
	    } else {
		    if (pager != null) {
			    pager.setPagingEnabled(true);
		    }
		    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		    activity.getWindow().setAttributes(attrs);

		    if (Utils.hasIceCreamSandwich()) {
			    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		    }
		    if (fragment instanceof NativeArticleFragment) {
		    	NativeArticleActivity naa =(NativeArticleActivity) activity;
			    naa.showArticleToolbar();
			    naa.setHasFullScreenVideo(false);
		    }
	    }
    }

    /**
     * Returns the first run of decimal digits as a float, ignoring units and anything after it.
     * For example, "560px" gives 560, "12.5" gives 12 and a string with no digits gives 0. A run
     * too long for an int makes Integer.parseInt throw NumberFormatException.
     */
    public static float parseNumber(String given) {

        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(given);
        if (m.find()) {
            String intVal = m.group(1);

            if (intVal != null) {
                return (float)Integer.parseInt(intVal);
            }
        }
    
        return 0;
    }

    /**
     * Wraps the iframe markup in a minimal page whose CSS removes margins and scales the iframe
     * with a transform anchored at its top-left corner, so a scale of 2 doubles both dimensions
     * without shifting it. Tablets also centre it with flexbox. webView must already exist, as the
     * constructor ensures.
     */
    public final void loadScaledIframe(Element element, float iframeScale, boolean isTablet) {
        // CSS is embedded into the HTML loaded by the WebView
        String WEBVIEW_STYLE =
           "<html><head><style>"+
           "html, body, div {"+
            "    margin: 0;"+
            "    padding: 0;" +
            "    box-sizing: border-box;"+
           "}"+
        
           ".iframe-container {" +
            (isTablet ? "display: flex; justify-content: center;" : "") +
           "}" +
        
           ".iframe-scaled {"+ /* the element being scaled */
           "    transform-origin: 0 0;" +
           "    display: inline-block;" +
           "}"+
           ".scaled {" +
           "    transform: scale("+iframeScale+");"+
           "}"+
           "</style></head><body>"+
           "<div class='iframe-container'>" +
           "<div class='iframe-scaled scaled'>"+
            element +
           "</div>"+
           "</div>"+
           "</body></html>";
        // With a null base URL the wrapper page has no origin of its own; the iframe fetches from
        // its own src attribute.
        webView.loadDataWithBaseURL(null, WEBVIEW_STYLE, "text/html", "utf-8", null);
    }
    
    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder genericVh) {
        // The default binding applies both side and vertical margins.
        bindIntoViewHolder(genericVh, true);
    }

    /**
     * Moves the single WebView into the holder inside a fresh FrameLayout whose minimum height is
     * minHeight. When the app reports no network, the item is hidden instead and nothing is moved.
     */
    public void bindIntoViewHolder(RecyclerView.ViewHolder genericVh, boolean useMargin) {
        final IFrameParagraphViewHolder vh = (IFrameParagraphViewHolder) genericVh;
        if (app != null && app.isNetworkAvailable == false) {
            vh.itemView.setVisibility(View.GONE);
        } else {
            DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            // With useMargin false the WebView fills its wrapper edge to edge.
            if (useMargin) {
                params.leftMargin = defaultValues.defaultLeftPadding;
                params.rightMargin = defaultValues.defaultRightPadding;
                params.topMargin = (int)getContext().getResources().getDimension(R.dimen.margin_small);
                params.bottomMargin = (int)getContext().getResources().getDimension(R.dimen.margin_small);
            }

            // Wrap the WebView inside a FrameLayout
            FrameLayout frameLayout = new FrameLayout(getContext());
            
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(frameParams);
            frameLayout.setMinimumHeight(minHeight);
            webView.setMinimumHeight(minHeight);
            webView.setLayoutParams(params);

            // A View can have only one parent, and addView throws IllegalStateException for an
            // attached view, so the WebView is first detached from any holder it was bound to
            // before.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // Clears the wrapper left in this holder by its previous binding.
            vh.webViewContainer.removeAllViews();
            vh.webViewContainer.addView(frameLayout);
            frameLayout.addView(webView);
        }
    }

    /**
     * Lets the first navigation load inside the WebView. After that, https URLs stay inside and
     * all others go to an outside app via ACTION_VIEW.
     */
    public class ExternalLinkWebViewClient extends WebViewClient {
        /**
         * Becomes false on the first shouldOverrideUrlLoading call, whatever URL that call
         * carries.
         */
        public boolean firstLoad = true;

        @Override
        public boolean shouldOverrideUrlLoading (WebView webView, String url) {
            if (!firstLoad) {
                if (!url.startsWith("https")) {
                    // open in external browser
                    try {
                        // A failure to start an activity, e.g. when no app handles the scheme, is
                        // swallowed; true is still returned, so the WebView does not load the URL
                        // either.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // If the user doesn't have an app that can handle the link
                    }
                    return true;
                } else {
                    // url starts with HTTPS
                    return false;
                }
            } else {
                firstLoad = false;
                return false;
            }
        }
    }
    
    @Override
    public int getType() {
        // Type id 3, distinct from the 1, 14 and 9 returned by the other paragraph classes here.
        return 3;
    }
}
