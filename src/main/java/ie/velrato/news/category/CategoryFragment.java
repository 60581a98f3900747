/*
 * Shows one news category as an HTML index page in a WebView, taken from the stored feed row when
 * it is fresh and from the network otherwise. On resume, LoadFromCacheTask reads the feeds table;
 * a stale or missing row leads to loadFeedUrl, whose DownloadFeedTask output FeedResultTask
 * parses, storing the row and each document, before renderHtml wraps the HTML in a page template.
 * Single-document responses skip storage and reach onReceiveResult through mReceiver. The tasks
 * and WebView clients share pageLoaded, retryCount, feedTimestamp and articleIds; the clients mark
 * the page loaded, route article links to the activity and tell the page script when it is shown
 * or hidden.
 */
package ie.velrato.news.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import ie.velrato.news.APIResultReceiver;
import ie.velrato.news.CachingWebViewClient;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.db.FeedDBContentProvider;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.AsyncTaskExecutionHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.util.Interfaces;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.services.WriteArticleToDatabaseService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "DefaultLocale"})
public class CategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, APIResultReceiver.Receiver {

    public static final String logTag = "CategoryFragment";
    public RelativeLayout rootLayout;
    public HomePageActivity homeActivity;
    public ProgressBar progressBar;
    // Set false by renderHtml and true by the WebView client when the page finishes or signals
    // domReady; it gates the page visibility script calls and the staleness reload.
    public boolean pageLoaded = false;
    public boolean isShowingBannerAd;
    public boolean isShowingInterstitial = false;
    public ConstraintLayout swipeOptionsLayout;
    public ImageView leftArrow;
    public ImageView rightArrow;

    public boolean isTablet = false;
    public boolean timerCancelled = false;
    // True while DownloadJsonTitleTask resolves a missing title; onResume skips the cache load
    // meanwhile, and renderHtml clears it.
    public boolean fetchingTitle = false;
    public APIResultReceiver mReceiver;
    public String apiCall = "";
    public int currentPage;
    public String categoryTitle = "";
    // Taken from the refresh argument; onResume uses it once to force a network load when online,
    // and onCreate clears it when the title must first be fetched.
    public boolean refreshRequested;
    // Seconds, as text, copied from the matched Feed in populateFeed; isFeedStale adds it to
    // feedTimestamp.
    public String cacheTimeout = "";
    // Counts downloads started by startDownload since the last success or final failure. Nonzero
    // means a download is in flight, so the staleness checks do not start another, and
    // FeedResultTask retries while it is below 2.
    public int retryCount = 0;
    public Timer cacheTimer;

    /** Banner ad view loaded from Ad Manager. */
    public AdManagerAdView adView;
    public Interfaces.ShowBrowserControls browserControls;
    public OnArticleSelectedListener articleSelectedListener;
    // Latest DownloadFeedTask; cancelled in onPause and by renderHtml before a restart, and
    // cleared by FeedResultTask once a result is handled.
    public DownloadFeedTask downloadTask;
    // Ids of the documents in the current feed, in feed order; filled by parseAndStoreFeed or from
    // the stored row, and passed whole to the listener when one article is opened.
    public String[] articleIds;
    private static final String feedArticlesSeparator = "RTE_STR_SEP";// separator for the article ids stored in the feeds table
    public String searchString = null;
    public CategoryWebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    // Mirrors the last setMenuVisibility call and decides whether page-loaded callbacks send the
    // visible call.
    public boolean isVisible;
    public String adUnit = "";
    public Feed feed;
    // Milliseconds since the epoch, as text, of when the shown feed was stored; null until a row
    // is read or written, which makes isFeedStale report stale.
    public String feedTimestamp = null;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    // Inverse of joinWithSeparator. String.split treats the separator as a regular expression and
    // drops trailing empty strings, so an empty input gives an array holding one empty string.
    public static String[] splitWithSeparator(String str) {
        return str.split(feedArticlesSeparator);
    }
    // Puts the separator only between elements: ids a, b, c become a, separator, b, separator, c
    // with none at the end, and an empty array gives an empty string.
    public static String joinWithSeparator(String[] str) {
        String res = "";
        for (int i = 0; i < str.length; i++) {
            res += str[i];
            if (i < str.length - 1) {
                res += feedArticlesSeparator;
            }
        }
        return res;
    }

    // The system recreates fragments through a public no-argument constructor, so all inputs
    // travel in the arguments bundle built by getInstance.
    public CategoryFragment() {
    }
    // Implemented by the hosting activity, which onAttach casts to this type.
    public interface OnArticleSelectedListener {
        void onArticleSelected(String[] articleIds, String timeStamp, String articleToDisplay, String socialShareTitle, boolean hasUrl, String url);
        void onFirstCategoryLoaded();
        void displayTitleForPushCategory(String title);
    }
    /**
     *  Touch listener for WebView, so that WebView can request focus when user
     *  touches the WebView.
     */
    public static boolean onWebViewTouch(View v, MotionEvent event) {
        // Returns false so the WebView still handles the touch itself. Focus is requested only on
        // down and up events when the view lacks it, while performClick runs for every event so
        // accessibility click handling still fires.
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        v.performClick();
        return false;
    }

    // Shows the swipe arrows near the end of the page. Content height is in CSS pixels, so it is
    // scaled first: content 2000 at scale 1.5 is 3000 px, and with a view bottom of 800 the arrows
    // appear once scrollY reaches 1400 and hide again when scrolling back above it.
    private void onWebViewScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int realContentHeight = (int)(webView.getContentHeight() * webView.getScale());
        if (scrollY + 2 * v.getBottom() >= realContentHeight) {
            swipeOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            swipeOptionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param currentPage the backing index of the page being displayed in the adapter
     * @param title the category title
     * @return a new CategoryFragment
     */
    public static CategoryFragment getInstance(int currentPage, String title, String apiCall, boolean refreshFeed) {

        // The bundle keys here are read back in onCreate; a null title there makes the fragment
        // fetch its title from apiCall before anything loads.
        CategoryFragment myFragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("current_page", currentPage);
        args.putString("category_title", title);
        args.putString("api_call", apiCall);
        args.putBoolean("refresh", refreshFeed);
        myFragment.setArguments(args);
        return myFragment;
    }

    // Passes the whole articleIds list and feedTimestamp with the chosen id, so the listener can
    // page through the category; categoryTitle is sent as the share title, with no URL. Nothing
    // happens while the listener is null after detaching.
    public final void notifyArticleSelected(String articleId) {
        if (articleSelectedListener != null) {
            articleSelectedListener.onArticleSelected(articleIds, feedTimestamp, articleId, categoryTitle, false, "");
        }
    }

    @SuppressLint("NewApi")
    public final void loadFeedUrl() {

        // Entry point for every network refresh: it leaves when detached, and when offline or
        // without a matched feed it only stops the pull-to-refresh spinner.
        Log.d(logTag, "In callIntentService");

        if (getActivity() == null) {
            return;
        }


        RNA application = ((RNA) getActivity().getApplication());
        if (!application.isNetworkAvailable || this.feed == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // A one-element array means DownloadFeedTask uses this URL as it is, since its sized-URL
        // override needs a third element.
        StringBuffer sb = new StringBuffer(this.feed.getFeed());
        AnalysticHelper.appendAtiUserId(sb);
        startDownload(new String[]{sb.toString()});
    }

    public final boolean isFeedStale() {
        // Defaults to stale; only an attached fragment with a timestamp can be fresh. Example:
        // stored at 1,000,000 ms with a timeout of 300 s gives 1,300,000, so the feed is fresh
        // until the clock passes that. A timestamp or timeout that does not parse as a long gives
        // 0, which is always in the past, so the feed counts as stale.
        boolean result = true;

        FragmentActivity activity = getActivity();
        if (null != activity && feedTimestamp != null) {

            Long longUpdate;
            try {
                longUpdate = Long.valueOf(feedTimestamp) + (Long.valueOf(cacheTimeout) * 1000); // cache timeout is in seconds. Must convert to milliseconds;
            } catch (NumberFormatException nfe) {
                longUpdate = 0L;
            }

            Long longNow = Long.valueOf(System.currentTimeMillis());
            if (longNow < longUpdate) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Parse the json defined by the categoryTitle feed to an html string.
     *
     * @param jsonResult The json result corresponding to a categoryTitle feed
     */
    public final String[] parseAndStoreFeed(String jsonResult, RNA application) {

        // The second element of the result is the ad unit; this early return gives null there and
        // stores nothing.
        if (jsonResult.equals("") || getActivity() == null) { // Return empty string, shouldn't happen though.
            return new String[]{ "", null };
        }

        // Captured before parsing and saved both in the row and in feedTimestamp, which restarts
        // the cache timeout from now.
        String timeStamp = String.valueOf(Long.valueOf(System.currentTimeMillis()));

        JSONObject topLevel = null;
        String feedHTML = "";
        try {
            topLevel = new JSONObject(jsonResult);
            // The pre-rendered index is preferred. Without either key getString throws, feedHTML
            // stays empty, and renderHtml later takes that as a cue to download again.
            if (topLevel.has("rendered_index")) {
                feedHTML = topLevel.getString("rendered_index");
            }else {
                feedHTML = topLevel.getString("content");
            }

            // The ad unit is remembered per feed label in preferences; this needs this.feed, which
            // populateFeed sets when the title matches a configured feed.
            if(topLevel.has("ad_unit")) {
                this.adUnit = topLevel.getString("ad_unit");
                RTEPrefs.getInstance(getActivity()).setAdUnitForFeedName(this.feed.getLabel(), this.adUnit);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Each document is stored by its own service start, which receives that document's JSON
        // under allJSON, and ids are collected in feed order. A malformed document ends the loop,
        // keeping the ids gathered before it.
        List<String> articleIdList = new ArrayList<String>();
        if (topLevel != null) {
            try {
                JSONArray jsonArray = topLevel.getJSONArray("documents");
                int topOfCount = jsonArray.length();
                for (int i = 0; i < topOfCount; i++) {
                    JSONObject JSONObjectDoc = jsonArray.getJSONObject(i);
                    String docId = JSONObjectDoc.getString("id");
                    articleIdList.add(docId);
                    Intent intent = new Intent(application, WriteArticleToDatabaseService.class);
                    intent.putExtra("allJSON", JSONObjectDoc.toString());

                    application.startService(intent);
                }
            } catch (JSONException je) {
                je.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        articleIds = articleIdList.toArray(new String[articleIdList.size()]);

        // Flattened into one column value; LoadFromCacheTask splits it back.
        String articleString = joinWithSeparator(articleIds);

        final Uri uriFeeds = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");

        if (null != getActivity()) {
            final ContentResolver contentResolver = getActivity().getContentResolver();

            // The row is keyed by categoryTitle, the same key LoadFromCacheTask queries with.
            Cursor cursor = contentResolver.query(uriFeeds, null, "feed_name = ?", new String[]{String.valueOf(categoryTitle)}, null);

            int count = cursor.getCount();
            // No row yet means insert, otherwise the existing row is updated with the same values.
            // Both writes are posted to the main looper because AsyncQueryHandler builds a Handler
            // on the thread that creates it, and this method runs on background task threads. The
            // writes finish later, but feedTimestamp is set at once.
            if (count == 0) { // writting new feed
                final ContentValues contentValues = new ContentValues();
                contentValues.put("feed_name", categoryTitle);
                contentValues.put("feed_json", jsonResult);
                contentValues.put("feed_rendered_index", feedHTML);
                contentValues.put("feed_article_ids", articleString);
                contentValues.put("feed_timestamp", timeStamp);
                this.feedTimestamp = timeStamp;
                if (null != getActivity()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(contentResolver) {};
                            asyncQueryHandler.startInsert(-1, null, uriFeeds, contentValues);
                        }
                    });
                }

            } else {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("feed_name", categoryTitle);
                contentValues.put("feed_json", jsonResult);
                contentValues.put("feed_rendered_index", feedHTML);
                contentValues.put("feed_article_ids", articleString);
                contentValues.put("feed_timestamp", timeStamp);
                this.feedTimestamp = timeStamp;
                // Copied into a final local so the posted update uses the title as it is now, even
                // if categoryTitle changes before the runnable runs.
                final String name = categoryTitle;
                if (null != getActivity()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(contentResolver) {};
                            asyncQueryHandler.startUpdate(-1, null, uriFeeds, contentValues, "feed_name=?", new String[]{String.valueOf(name)});
                        }
                    });
                }
            }
            cursor.close();
        }

        return new String[]{ feedHTML, this.adUnit };
    }

    // Turns a downloaded or fetched response into HTML off the main thread. Its input can be a
    // marker instead of JSON: the cancelled marker is ignored, and the Exception marker from
    // DownloadFeedTask triggers a retry.
    public class FeedResultTask extends AsyncTask<String, Integer, String> {
        public String feedJson;

        public FeedResultTask(String jSon, boolean inAppLink) {
            this.feedJson = jSon;
        }

        @Override
        public String doInBackground(String... strings) {
            String feedHTML = null;
            if (null == feedJson) {
                return null;
            }

            String allJSON = feedJson;
            if (allJSON.equals("cancelled")) {
                return null;
            } else if (feedJson.equals("Exception")) {
                // Retry trace: the first download sets retryCount to 1, so a failure reloads; that
                // start makes it 2, so a second failure resets the count, clears downloadTask and
                // returns error, giving two attempts in all.
                if (retryCount < 2) {
                    Log.i("asyncCallbackForFeed", "___exception calling intentservice");
                    loadFeedUrl();
                    return null;
                } else {
                    retryCount = 0;
                    downloadTask = null;
                    return "error";
                }
            }

            JSONObject topLevel = null;
            try {
                topLevel = new JSONObject(allJSON);
            } catch (JSONException je) {
                je.printStackTrace();
                return "error";
            }

            Log.i("asyncCallbackForFeed", "asyncCallbackForFeed CategoryFragment.this.title = " + categoryTitle);

            // A response without a rendered index is taken as a single document: its content is
            // shown directly, categoryTitle becomes its category or, when that is blank, its
            // title, and nothing is written to the feeds table.
            if (!allJSON.contains("rendered_index")) {
                Log.i("asyncCallbackForFeed", "asyncCallbackForFeed allJSON did not contain a rendered index...");
                String content = "";
                try {
                    Log.i("asyncCallbackForFeed", "topLevel = " + topLevel);
                    JSONArray jsonArray = topLevel.getJSONArray("documents");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    content = jsonObject.getString("content");
                    categoryTitle = jsonObject.optString("category");

                    if (categoryTitle.equals("")) {
                        categoryTitle = jsonObject.optString("title");
                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                    return "error";
                }

                // Sent through mReceiver with result code 0; onReceiveResult renders the html or
                // reloads when it is empty. Returning null keeps onPostExecute from rendering a
                // second time.
                Bundle message = new Bundle();
                message.putString("html", content);
                mReceiver.send(0, message);
                downloadTask = null;
                retryCount = 0;
                return null;
            } else if (getActivity() != null) {
                RNA application = (RNA) ((Activity) getActivity()).getApplication();
                feedHTML = CategoryFragment.this.parseAndStoreFeed(allJSON, application)[0];
                downloadTask = null;
                retryCount = 0;
                return feedHTML;
            }
            // Reached when detached, so nothing is rendered.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The error marker is matched without regard to case and replaced by the configured
            // general error page; any other non-null text is feed HTML.
            if (null != result) {
                if (result.equalsIgnoreCase("error")) {
                    if (getActivity() != null) {
                        RNA application = (RNA) ((Activity) getActivity()).getApplication();
                        renderHtml(Utils.generateHTML(getActivity(), null, application.getConfigFile().getMessagesErrorGeneral(), null));
                    }
                    retryCount = 0;
                    return;
                }
                renderHtml(result);
            }
        }
    }

    // Renders a stored row that holds JSON but no rendered index, as LoadFromCacheTask returns it.
    // Unlike FeedResultTask it expects no markers and makes no retries; a parse failure returns
    // null and leaves the page as it was.
    public class FeedHtmlTask extends AsyncTask<String, Integer, String> {
        public String feedJson;

        public FeedHtmlTask(String feedJson) {
            this.feedJson = feedJson;
        }

        @Override
        public String doInBackground(String... strings) {
            // Re-parsing rewrites the stored row with a fresh timestamp and its rendered index.
            if (feedJson.contains("rendered_index")) {
                if (getActivity() != null) {
                    RNA application = (RNA) getActivity().getApplication();
                    return CategoryFragment.this.parseAndStoreFeed(feedJson, application)[0];
                }
            } else {
                JSONObject topLevel = null;
                try {
                    topLevel = new JSONObject(feedJson);
                } catch (JSONException je) {
                    je.printStackTrace();
                    return null;
                }

                String content = "";
                try {
                    JSONArray jsonArray = topLevel.getJSONArray("documents");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    content = jsonObject.getString("content");
                } catch (JSONException je) {
                    je.printStackTrace();
                    return null;
                }

                Bundle message = new Bundle();
                message.putString("html", content);
                mReceiver.send(0, message);
            }
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (null != result) {
                renderHtml(result);
            }
        }
    }

    public final void renderHtml(String content) {

        // Both flags reset so the WebView client can mark the new page loaded and send the visible
        // call again.
        fetchingTitle = false;
        pageLoaded = false;

        // Empty content means nothing usable was parsed, so any running download is cancelled and
        // a new one started with the feed's default parameters from getParamsForCategory.
        if (content.equals("")) {
            if (getActivity() != null) {
                if (downloadTask != null) { // Download may already have started
                    downloadTask.cancel(true);
                }
                startDownload(null);
            }

            return;
        } else if (content.equalsIgnoreCase("Exception")) {
            if (getActivity() != null) {
                RNA application = (RNA) getActivity().getApplication();
                String html = Utils.generateHTML(getActivity(), null, application.getConfigFile().getMessagesErrorGeneral(), "");
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
            return;
        }

        String adTagSize = null;
        String adTag = null;

        // get tablet ad size

        if (feed != null && feed.getPlacements().length > 0) {
            Feed.Placement[] placements = feed.getPlacements();
            for (Feed.Placement p : placements) {

                // Only placements named tablet-mpu shown on all pages or on index pages count. The
                // @ad_unit placeholder in the tag becomes the current ad unit, the first listed
                // size is used, and when several placements match the last one wins.
                if (p.getName().equals("tablet-mpu") && (p.getDisplay().equals("all") || p.getDisplay().equals("index"))) {
                    adTag = p.getAdTag().replaceAll("@ad_unit", this.adUnit);
                    String[] sizes = p.getSizes();
                    if (sizes != null && sizes.length > 0) {
                        adTagSize = sizes[0];
                    }
                }
            }
        }

        String adUnit = this.adUnit;

        RNA app = (RNA) webView.getContext().getApplicationContext();

        String orientation = getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";

        // The ad tag, size and unit, the label or title, and the orientation go into the page head
        // as JavaScript variables.
        String javascriptAppVariables = app.generateJavaScriptAppVariables(adTag, adTagSize, adUnit, feed == null ? getTitle() : feed.getLabel(), getActivity(),
                null, orientation, false,
                false, null);
        String indexHeadHtml, indexCloseHtml;
        if (feed == null) {
            indexHeadHtml = app.getConfigFile().getIndexHTML(app);
            indexCloseHtml = app.getConfigFile().getIndexClosingHTML(app);
        } else {
            // The weather feed reuses the article header and closing markup; every other feed uses
            // the index markup.
            indexHeadHtml = feed.getLabel().equalsIgnoreCase("weather") ? app.getConfigFile().getArticleHeaders(app) : app.getConfigFile().getIndexHTML(app);
            indexCloseHtml = feed.getLabel().equalsIgnoreCase("weather") ? app.getConfigFile().getArticleClosingHTML(app) : app.getConfigFile().getIndexClosingHTML(app);
        }

        String title = feed == null ? getTitle() : feed.getLabel();

        String firstPart = "<!DOCTYPE html><html><head><title>" + title + "</title><meta charset=\"UTF-8\"><meta name=\"HandheldFriendly\" content=\"True\"><meta name=\"MobileOptimized\" content=\"320\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + javascriptAppVariables + indexHeadHtml + "</head><body>";

        String lastPart = indexCloseHtml + "</body></html>";

        // Example: content X becomes the doctype, a head with title, meta tags, script variables
        // and head markup, then a body holding X, then the closing markup and end tags.
        content =  firstPart + content + lastPart;

        if (webView != null && getActivity() != null) {
            // setup the local cache for images

            if (Utils.hasHoneycomb()) {
                // Where Utils.hasHoneycomb holds, remote references are swapped for locally cached
                // files before loading.
                content = CachingWebViewClient.replaceRemoteReferencesWithLocalFiles(content);
            }
            // The configured base URL lets relative links and scripts in the markup resolve
            // against the site.
            webView.loadDataWithBaseURL(app.getConfigFile().getBaseUrl(), content, "text/html", "UTF-8", null);
        }
    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
    public void reloadFeed()
    {
        this.loadFeedUrl();
    }
    @SuppressLint("ClickableViewAccessibility")
    public final void setupWebView(RelativeLayout layout) {

        // Runs from onCreateView and again from onStart, so each start replaces both clients with
        // fresh instances bound to the current activity.
        webView = layout.findViewById(R.id.index_webview);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new CategoryChromeClient());
        webView.setWebViewClient(new CategoryWebViewClient(getActivity()));
        webView.setFocusableInTouchMode(false);
        // The page's own scripts need JavaScript and DOM storage, and they call back through URLs
        // caught by shouldOverrideUrlLoading. LOAD_NO_CACHE keeps the WebView from serving its own
        // HTTP cache, so stored content comes from the feeds table and the caching client.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setFocusable(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setOnTouchListener((v, event) -> onWebViewTouch(v, event));
        // View.setOnScrollChangeListener exists from API 23, so on older devices scrolling never
        // shows the swipe arrows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onWebViewScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    @SuppressLint("NewApi")
    public final void startDownload(String[] apiCallArr) {

        // Needs an attached fragment. A null array means the feed's own parameters are used; if no
        // feed is matched, it stays null.
        RNA application = (RNA) (getActivity().getApplication());
        if (apiCallArr == null) {
            Log.d(CategoryFragment.logTag, "params are null. Getting from RNA");
            apiCallArr = getParamsForCategory();
        }

        // Each started download increments retryCount, which FeedResultTask reads to bound
        // retries. Offline, the offline message is wrapped in the page template instead.
        if (application.isNetworkAvailable) {
            downloadTask = new DownloadFeedTask();
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, apiCallArr);
            retryCount++;
        } else {
            String resultString = Utils.generateHTML(getActivity(), null, application.getConfigFile().getMessagesOfflineGeneral(), null);
            renderHtml(resultString);
        }
    }

    // Returns URL, label and a null sized URL, so DownloadFeedTask keeps the first element. Unlike
    // loadFeedUrl, nothing is appended to the URL here.
    public String[] getParamsForCategory() {

        if (feed == null) {
            Log.e(logTag, "getParamsForCategory(), mFeed was null !!!");
            return null;
        }
        return new String[]{feed.getFeed(), this.feed.getLabel(), null};
    }

    public int getScreenOrientation() {
        // The fallback 1 equals Configuration.ORIENTATION_PORTRAIT. A square display counts as
        // landscape, since only a width below the height is portrait.
        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return 1; // portrait
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        if (display.getWidth() < display.getHeight()) {
            return Configuration.ORIENTATION_PORTRAIT;
        } else {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    public void notifyCategoryFragmentOfVisibility(boolean visible) {
        Log.i(logTag, "___notifyCategoryFragmentOfVisibility");
        // Arrow state is refreshed only when shown, from the activity's selected index and page
        // count.
        if (visible) {
            updateSwipeArrowsState(homeActivity.getmCategoryIndexSelected(), homeActivity.getPageAdapterContentSize());
        }


        if (pageLoaded) {

            // A loaded, stale page with no download in flight reloads instead of being told it is
            // visible; renderHtml resets pageLoaded, and the WebView client sends the visible call
            // when the new page loads while visible.
            if (isFeedStaleFor(this) && retryCount == 0) {
                loadFeedUrl();
                return;
            }
            if (visible) {
                Log.i(logTag, "_rte.indexPageVisible() from notifyCategoryFragmentOfVisibility for " + categoryTitle);
                webView.loadUrl("javascript:if(_rte){_rte.indexPageVisible();}");
            } else {
                Log.i(logTag, "_rte.indexPageHidden() from notifyCategoryFragmentOfVisibility for " + categoryTitle);
                webView.loadUrl("javascript:if(_rte){_rte.indexPageHidden();}");
            }
        }
    }

    private void onLeftArrowClick(View v) {
        // Moves one category left; updateSwipeArrowsState hides this arrow at index 0.
        int currentIndex = homeActivity.getmCategoryIndexSelected();
        homeActivity.performSwipe(currentIndex - 1);
    }

    private void onRightArrowClick(View v) {
        // Moves one category right; updateSwipeArrowsState hides this arrow on the last page.
        int currentIndex = homeActivity.getmCategoryIndexSelected();
        homeActivity.performSwipe(currentIndex + 1);
    }

    public void updateSwipeArrowsState(int currentIndex, int contentSize) {

        // Index 0 is checked first, so a first page hides only the left arrow even when it is also
        // the last. An index of contentSize minus 1 hides only the right arrow, and any other
        // index shows both. Example: size 5, index 4 shows only the left arrow.
        if (currentIndex == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (currentIndex == (contentSize - 1)) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        Log.d(logTag, "onAttach()");
        // The activity must implement OnArticleSelectedListener; a failed cast is rethrown with a
        // message naming the activity.
        try {
            articleSelectedListener = (OnArticleSelectedListener) getActivity();

        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not retained, so a configuration change builds a fresh fragment that reloads from the
        // feeds table.
        this.setRetainInstance(false);

        pageLoaded = false;
        isTablet =  Utils.isTablet(getActivity());
        // The Handler given to the receiver is created here, on the thread running onCreate, so it
        // is bound to the main looper.
        mReceiver = new APIResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        searchString = ((RNA) getActivity().getApplication()).getConfigFile().getArticleSearchString();
        // The activity must also implement Interfaces.ShowBrowserControls, which opens links and
        // ad clicks.
        browserControls = (Interfaces.ShowBrowserControls) getActivity();

        // input params
        Bundle input = getArguments();
        this.apiCall = input.getString("api_call");
        this.refreshRequested = input.getBoolean("refresh", false);
        this.categoryTitle = input.getString("category_title");
        this.currentPage = input.getInt("current_page");

        // Without a title no feed can be matched yet, so the refresh request is dropped and
        // fetchingTitle makes onResume skip the cache load until the title task renders something.
        if (this.categoryTitle == null) {
            // no title, so fetch it from the API
            this.refreshRequested = false;
            this.fetchingTitle = true;
            new DownloadJsonTitleTask().execute(this.apiCall);
        } else {
            populateFeed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout container.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.category_fragment_layout, container, false);
        // Kept for onStart, which sets the WebView up again from it, and for the banner ad
        // methods.
        rootLayout = layout;
        progressBar = layout.findViewById(R.id.category_progress);

        // Swipe arrows for navigating through articles pages when webview content can be stretched no more

        swipeOptionsLayout = layout.findViewById(R.id.cl_swipe_options);
        leftArrow = layout.findViewById(R.id.iv_left_arrow);
        rightArrow = layout.findViewById(R.id.iv_right_arrow);
        leftArrow.setOnClickListener(v -> onLeftArrowClick(v));
        rightArrow.setOnClickListener(v -> onRightArrowClick(v));
        // webView
        setupWebView(layout);
        // pull to refresh container
        swipeRefreshLayout = layout.findViewById(R.id.index_swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Configure the pull to refresh colors
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.rte_blue), getResources().getColor(R.color.black), getResources().getColor(R.color.section_indicator_background), getResources().getColor(R.color.share_bar_text_colour));
        // The pull gesture is off; the spinner is still stopped by loadFeedUrl and by the WebView
        // client.
        swipeRefreshLayout.setEnabled(false);


        return layout;
    }

    @Override
    public void onDestroy() {
        // The banner view is destroyed with the fragment so the ad is released.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach()");
        // Cleared so notifyArticleSelected and the title task stop calling into a detached
        // activity.
        this.articleSelectedListener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A java.util.Timer cannot be restarted once cancelled, so timerCancelled records that
        // this happened.
        if (cacheTimer != null) {
            cacheTimer.cancel();
            timerCancelled = true;
        }
        if (webView != null) {
            // Tells the page script it is hidden; the script only runs the call if its object
            // exists.
            webView.loadUrl("javascript:if(_rte){_rte.indexPageHidden();}");
        }

        if (this.adView != null) {
            this.adView.pause();
        }


        RNA application = (RNA) getActivity().getApplication();
        // Cancel the download unless the homepage interstitial is showing.
        if (downloadTask != null && !application.isShowingHomepageInterstitial()) {
            downloadTask.cancel(true);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle results) {
        // Receives the single-document content sent by FeedResultTask and FeedHtmlTask under the
        // html key; empty content falls back to a network load.
        String html = results.getString("html");
        if (html.equals("")) {
            loadFeedUrl();
        } else {
            renderHtml(html);
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner first; the WebView client stops it when the reloaded page finishes.
        swipeRefreshLayout.setRefreshing(true);
        reloadFeed();
    }

    @Override
    public void onResume() {
        super.onResume();

        RNA application = (RNA) getActivity().getApplication();
        if (this.adView != null) {
            this.adView.resume();
        }

        Log.i(logTag, "CATEGORY ONRESUME");

        // Only a page already loaded while this fragment is the visible one is told it is shown
        // again.
        if (webView != null && isVisible && pageLoaded) {
            Log.i(logTag, "_rte.indexPageVisible() from onResume for " + categoryTitle);
            webView.loadUrl("javascript:if(_rte){_rte.indexPageVisible();}");
        }

        // A requested refresh is used once and skips the cache, since the network load replaces
        // it.
        if (refreshRequested && application.isNetworkAvailable) {
            refreshRequested = false;
            loadFeedUrl();
            return;
        }
        // An unloaded page comes from the feeds table, unless the homepage interstitial is showing
        // or the title is still being fetched.
        if (!pageLoaded && !application.isShowingHomepageInterstitial() && !fetchingTitle) {
            AsyncTaskExecutionHelper.executeParallel(new LoadFromCacheTask(), new String[0]);
        }
        // A loaded page whose stored copy has expired reloads, but not while a download is in
        // flight, offline, or without a feed.
        if (pageLoaded && this.feedTimestamp != null) {
            Log.i(logTag, "___calling checkisstale from onresume for : " + categoryTitle);

            if (isFeedStale()) {
                if (retryCount == 0 && application.isNetworkAvailable && this.feed != null) {

                    loadFeedUrl();
                }
            }
        }

        // The interstitial flag is cleared only after the checks above have read it, so this
        // resume still skipped the cache load.
        if (application.isShowingHomepageInterstitial()) {
            application.setShowingHomepageInterstitial(false);
        }

        // Depends on homeActivity, which onViewCreated sets.
        updateSwipeArrowsState(homeActivity.getmCategoryIndexSelected(), homeActivity.getPageAdapterContentSize());
    }


    @Override
    public void onStart() {

        super.onStart();
        // Re-applies the WebView setup on every start, after onCreateView has set rootLayout.
        setupWebView(this.rootLayout);
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        RTEPrefs prefs = RTEPrefs.getInstance(activity);
        // Only the fragment at page 0 reports the first category load, and only while the
        // preferences say it has not happened yet.
        if (this.currentPage == 0 && !prefs.hasFirstCategoryLoaded()) {
            articleSelectedListener.onFirstCategoryLoaded();
        }
    }

    @Override
    public void onStop() {
        this.swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is cast to HomePageActivity for swipes, arrow state and audio control.
        homeActivity = (HomePageActivity) getActivity();
     }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (webView != null) {
                webView.requestFocus(View.FOCUS_DOWN);
            }
            isVisible = true;
        } else {
            isVisible = false;
            // A hidden page drops its banner: removed from the main layout, destroyed and cleared,
            // so showAdForAdManager can add a new one later.
            if (this.rootLayout != null && this.adView != null && isShowingBannerAd) {

                ((RelativeLayout) this.rootLayout.findViewById(R.id.cat_fragment_main)).removeView(this.adView);
                this.adView.destroy();
                this.adView = null;
                this.isShowingBannerAd = false;
            }
        }
    }
    public void showAdForAdManager(AdManagerAdView adView) {

        // Only one banner at a time; a call while one is showing is ignored.
        if (!isShowingBannerAd) {
            try {
                // The field is set before the lookups, so it stays set even if one of them throws.
                this.adView = adView;
                LinearLayout layout = rootLayout.findViewById(R.id.cat_frag_linear);
                RelativeLayout parentLayout = getView().findViewById(R.id.cat_fragment_main);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // The ad height is in dp but margins take pixels: a 50 dp ad at density 2.0 gives
                // a 100 px bottom margin, leaving room for the banner under the content.
                int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adView.getAdSize().getHeight(), getResources().getDisplayMetrics());
                layoutParams.setMargins(0, 0, 0, dp);

                parentLayout.addView(adView);

                isShowingBannerAd = true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    // Fetches the category for a fragment created without a title, then hands the same JSON to
    // FeedResultTask to render.
    public class DownloadJsonTitleTask extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... arg0) {
            Log.d(logTag, "DownloadJsonAndExtractTitle::doInBackground");

            String url = arg0[0];
            InputStream inputStream;
            String jsonString;
            try {
                // defaultHttpClient
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                // Sent as a POST to the apiCall URL; any transport failure leaves inputStream
                // null.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                inputStream = null;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
                inputStream = null;
            }

            try {
                // A null stream makes the reader constructor throw, which the catch turns into a
                // null result. Bytes are decoded as ISO-8859-1, and each line gets its newline
                // back.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                jsonString = sb.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
                jsonString = null;
            }
            if (jsonString == null) {
                return null;
            }
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                categoryTitle = jsonObj.getString("category");
                // The first letter is upper-cased, so a category of sport becomes Sport. This runs
                // on the background thread and writes categoryTitle directly.
                categoryTitle = categoryTitle.substring(0, 1).toUpperCase() + categoryTitle.substring(1);
                Log.d(logTag, "Title is: " + categoryTitle);

            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
                return null;
            }
            return jsonString;
        }

        @Override
        public void onPostExecute(String jsonString)
        {
            super.onPostExecute(jsonString);
            if (articleSelectedListener != null) { // listen for push notifications
                articleSelectedListener.displayTitleForPushCategory(categoryTitle);
            }
            // A null jsonString reaches FeedResultTask, which returns null for it, so nothing is
            // rendered.
            AsyncTaskExecutionHelper.executeParallel(new FeedResultTask(jsonString, false), new String[0]);
        }

    }

    // Used by the response interceptor in DownloadFeedTask when the Content-Encoding lists gzip;
    // reads decompress as they go.
    public static class GzipEntity extends HttpEntityWrapper {
        public GzipEntity(HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException {
            // the wrapped entity's getContent() decides about repeatability
            InputStream wrappedin = wrappedEntity.getContent();
            return new GZIPInputStream(wrappedin);
        }

        @Override
        public long getContentLength() {
            // length of ungzipped content is not known
            return -1;
        }
    }

    // Downloads the feed text and returns it, or a marker: cancelled when the task was cancelled
    // at any of three checkpoints, Exception on a non-200 status or any thrown error.
    // FeedResultTask interprets both markers.
    public class DownloadFeedTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... arg0) {
            Log.d(CategoryFragment.logTag, "in DownloadFeed");

            if(isCancelled()) {
                return "cancelled";
            }

            String allJSON = "";
            String url = arg0[0];

            // output of API call
            Log.d(CategoryFragment.logTag, "API Call: " + url);

            // A non-null third element replaces the URL; getParamsForCategory passes null there,
            // and loadFeedUrl passes one element.
            if (arg0.length > 2) {
                String sizedUrl = arg0[2];
                if (sizedUrl != null) {
                    url = sizedUrl;
                }
            }

            try {


                DefaultHttpClient httpClient = new DefaultHttpClient();

                // Asks for gzip unless the request already sets Accept-Encoding.
                httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
                    public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException {
                        if (!request.containsHeader("Accept-Encoding")) {
                            request.addHeader("Accept-Encoding", "gzip");
                        }
                    }
                });

                // Wraps the entity for decompression when any Content-Encoding element is gzip;
                // other encodings pass through unchanged.
                httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
                    public void process(final HttpResponse response, final HttpContext context) throws HttpException, IOException {
                        HttpEntity entity = response.getEntity();
                        Header ceheader = entity.getContentEncoding();
                        if (ceheader != null) {
                            HeaderElement[] codecs = ceheader.getElements();
                            for (HeaderElement codec : codecs) {
                                if (codec.getName().equalsIgnoreCase("gzip")) {
                                    response.setEntity(new GzipEntity(response.getEntity()));
                                    return;
                                }
                            }
                        }
                    }
                });
                HttpGet httpGet;
                httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() != 200) {
                    Log.w(CategoryFragment.logTag, "Failed to download file");
                    return "Exception";
                }

                if(isCancelled()) {
                    return "cancelled";
                }

                java.io.InputStream inputStream = httpResponse.getEntity()
                        .getContent();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;

                // Reads the whole body in 1 KB chunks and decodes it as UTF-8 only at the end, so
                // multi-byte characters split across chunks stay intact.
                while ((len = inputStream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }

                allJSON = bytes.toString("UTF-8");
                inputStream.close();
                bytes.close();
            } catch (Exception e) {
                e.printStackTrace();
                return "Exception";
            }
                if(isCancelled()) {
                    return "cancelled";
                }
                return allJSON;

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The result, marker or JSON, goes to FeedResultTask on the parallel executor.
            AsyncTaskExecutionHelper.executeParallel(new FeedResultTask(result, false), new String[0]);
        }

    }

    // Reads the stored row for categoryTitle and returns its rendered HTML, its raw JSON, or null
    // to ask for a network load.
    public class LoadFromCacheTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... arg0) {

            Log.i(logTag, "___new loadfromcache for : " + categoryTitle);

            Uri uriFeeds = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");

            HomePageActivity activity = (HomePageActivity) getActivity();
            if(null == activity) {
                return null;
            }

            Cursor cursor = activity.getContentResolver().query(uriFeeds, null, "feed_name = ?", new String[]{String.valueOf(categoryTitle)}, null);
            // No row means nothing stored; onPostExecute then downloads or shows the offline
            // message.
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }

            cursor.moveToFirst();
            // The timestamp is set before the staleness check, which needs it.
            feedTimestamp = cursor.getString(cursor.getColumnIndexOrThrow("feed_timestamp"));
            RNA application = (RNA) activity.getApplication();
            Log.i(logTag, "___loadfromcache calling checkisstale for : " + categoryTitle);

            // A stale copy is dropped only when online; offline, the old content is still shown.
            if (isFeedStale()) {
                Log.i(logTag, "___calling intentservice from new loadfromcache for : " + categoryTitle);

                if (application.isNetworkAvailable) {
                    cursor.close();
                    return null;
                }
            }

            if (cursor.isNull(cursor.getColumnIndexOrThrow("feed_rendered_index")) && !cursor.isNull(cursor.getColumnIndexOrThrow("feed_json"))) {
                // feed hasn't been rendered yet but json exists
                String json = cursor.getString(cursor.getColumnIndexOrThrow("feed_json"));
                cursor.close();
                return json;
            } else {
                // Article ids are restored with the HTML so article navigation works without
                // re-parsing.
                String articleIdStr = cursor.getString(cursor.getColumnIndexOrThrow("feed_article_ids"));
                articleIds = splitWithSeparator(articleIdStr);
                String html =  cursor.getString(cursor.getColumnIndexOrThrow("feed_rendered_index"));
                cursor.close();
                return html;

            }
        }

        @Override
        public void onPostExecute(String feedJson) {
            super.onPostExecute(feedJson);

            if (feedJson != null) {
                // A leading brace marks JSON, which still has to be turned into HTML; anything
                // else is rendered as it is.
                if (feedJson.trim().startsWith("{")) {
                    AsyncTaskExecutionHelper.executeParallel(new FeedHtmlTask(feedJson), new String[0]);
                } else {
                    renderHtml(feedJson);
                }
            } else {
                // Null means no usable copy: offline shows the offline message, online starts a
                // download.
                if (getActivity() != null) {
                    RNA application = (RNA) getActivity().getApplication();
                    if (!application.isNetworkAvailable) {
                        String resultString = Utils.generateHTML(getActivity(), null, application.getConfigFile().getMessagesOfflineGeneral(), "");
                        renderHtml(resultString);
                    } else {
                        loadFeedUrl();
                    }
                }
            }
        }



    }

    /**
     * WebViewClient
     */
    public class CategoryWebViewClient extends CachingWebViewClient {

        /**
         * Looked for in every resource URL the page loads, to catch ad clicks.
         */
        public Pattern aclkPattern = Pattern.compile("/aclk?");

        public CategoryWebViewClient(Context context) {
            // The CachingWebViewClient base receives the category title.
            super(context, categoryTitle);
            ((RNA) ((Activity) context).getApplication()).getConfigFile();
        }
        @Override
        public void onLoadResource(WebView view, String url) {

            Matcher aclkMatcher = aclkPattern.matcher(url);// if ad, then we got a link to follow
            boolean clickOnLink = aclkMatcher.find() && view.getHitTestResult() != null && view.getHitTestResult().getType() > 0;// only open web browser if this is clicked on by the user

            // A type above 0 excludes HitTestResult.UNKNOWN_TYPE, which is 0; on a match the load
            // stops and the ad link opens with the browser controls instead of inside the page.
            if (clickOnLink) {
                view.stopLoading();
                CategoryFragment.getBrowserControls(CategoryFragment.this).showBrowserControls(url, false);
                return;
            }

            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Shared with the domReady branch in shouldOverrideUrlLoading; whichever runs first
            // sends the visible call, since it sets pageLoaded and the other then skips it.
            progressBar.setVisibility(View.GONE);

            if (!pageLoaded && isVisible) {
                Log.d(CategoryFragment.getLogTag(), "_rte.indexPageVisible() from onpageFinished for " + CategoryFragment.getCategoryTitle(CategoryFragment.this));
                CategoryFragment.getWebView(CategoryFragment.this).loadUrl("javascript:if(_rte){_rte.indexPageVisible();}");
            }

            CategoryFragment.getSwipeRefreshLayout(CategoryFragment.this).setRefreshing(false);
            CategoryFragment.setPageLoaded(CategoryFragment.this, true);
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                Log.i(CategoryFragment.getLogTag(), "shouldo Category url : " + url);

                // The page script signals readiness with a bridge URL, which is consumed and
                // handled like a finished load.
                if (url.contains("rtejsbridge://domReady")) {
                    CategoryFragment.getSwipeRefreshLayout(CategoryFragment.this).setRefreshing(false);
                    CategoryFragment.getProgressBar(CategoryFragment.this).setVisibility(View.GONE);
                    if (!pageLoaded && isVisible) {
                        CategoryFragment.getWebView(CategoryFragment.this).loadUrl("javascript:if(_rte){_rte.indexPageVisible();}");
                    }
                    CategoryFragment.setPageLoaded(CategoryFragment.this, true);
                    return true;
                }
                // Audio start needs no action here; audio stop hides the notification and stops
                // playback in the activity.
                if (url.contains("rtejsbridge://audioStart")) {
                    return true;
                }
                if (url.contains("rtejsbridge://audioStop")) {
                    if(getActivity() != null) {
                        ((HomePageActivity)getActivity()).hideAudioPlayingNotification();
                        ((HomePageActivity)getActivity()).stopPlayingAudio();
                    }

                    return true;
                }
                else if (url.contains("/rteapi/list/?category=")) {
                    return true;
                } else {

                    // Links to articles open the article by its id
                    if (url.contains(CategoryFragment.getSearchString(CategoryFragment.this))) {

                        // Parameters follow the first question mark, and the last one containing
                        // id= wins. Example: a URL ending ?id=123&type=news selects article 123. A
                        // URL without a question mark, or an id= with nothing after it, throws
                        // ArrayIndexOutOfBoundsException, which the catch consumes.
                        String[] parameters = url.split("\\?")[1].split("&");

                        String articleId = null;

                        for (String parameter : parameters) {
                            if (parameter.contains("id=")) {
                                articleId = parameter.split("=")[1];
                            }
                        }

                        if (articleId != null) {
                            CategoryFragment.selectArticleFor(CategoryFragment.this, articleId);
                            return true;
                        }
                        // A matching URL without an id is consumed and opens nothing.
                        return true;
                    }
                }

                // Every other link opens with the browser controls instead of navigating this
                // WebView.
                CategoryFragment.getBrowserControls(CategoryFragment.this).showBrowserControls(url, false);
                return true;
            } catch (ArrayIndexOutOfBoundsException a) {
                a.printStackTrace();
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    public class CategoryChromeClient extends WebChromeClient {

            @Override
            public void onPermissionRequest(PermissionRequest request)
            {
                // Grants only the protected media id when it is requested; any other request goes
                // to the default handler, which denies it.
                String[] resources = request.getResources();
                for(int i = 0; i < resources.length; i++)
                {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resources[i]))
                    {
                        // grant protected media when it is among the requested resources
                        request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                        return;
                    }
                }
                super.onPermissionRequest(request);
            }


        /**
         * Grant Geo location permission to this app's own pages only
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Allowed only when the origin's scheme and host match the configured base URL,
            // ignoring case; port and path are not compared. Example: an origin with the same host
            // but http where the base uses https is refused. The false argument means the answer
            // is not remembered, so each request asks again.
            String baseUrl = ((RNA) webView.getContext().getApplicationContext()).getConfigFile().getBaseUrl();
            Uri base = baseUrl == null ? null : Uri.parse(baseUrl);
            Uri requester = origin == null ? null : Uri.parse(origin);
            boolean allow = base != null && requester != null && base.getHost() != null
                    && base.getHost().equalsIgnoreCase(requester.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(requester.getScheme());
            callback.invoke(origin, allow, false);

        }



        @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Routes page console output to the log; returning true marks the message handled.
                Log.v(logTag, consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return true;
            }
        }

    public String getAdUnit() { return this.adUnit; }

    public Feed getFeed() { return this.feed;}

    public final void populateFeed() {
        Log.d(logTag, "populating feed");
        RNA app = (RNA) getActivity().getApplication();
        // Matches categoryTitle to a configured feed by label, ignoring case, and the first match
        // wins. With no match, feed stays null, so loadFeedUrl stops early and renderHtml falls
        // back to the title and index markup.
        for (Feed feedFile : app.feeds) {
            if (feedFile.getLabel().equalsIgnoreCase(this.categoryTitle)) {
                feed = feedFile;
                cacheTimeout = feed.getCacheTimeout();
                break;
            }
        }
    }
    public static String getLogTag() {
        return logTag;
    }
    // Static accessors like this one give the inner WebView client access to fragment state by
    // instance.
    public static CategoryWebView getWebView(CategoryFragment frag) {
        return frag.webView;
    }
    public static String getSearchString(CategoryFragment frag) {
        return frag.searchString;
    }
    public static Interfaces.ShowBrowserControls getBrowserControls(CategoryFragment frag) {
        return frag.browserControls;
    }
    public static SwipeRefreshLayout getSwipeRefreshLayout(CategoryFragment frag) {
        return frag.swipeRefreshLayout;
    }
    public static ProgressBar getProgressBar(CategoryFragment frag) {
        return frag.progressBar;
    }
    public static String[] setArticleIds(CategoryFragment frag, String[] articleIds) {
        frag.articleIds = articleIds;
        return articleIds;
    }
    public static String[] splitArticleIds(String str) {
        return splitWithSeparator(str);
    }
    public static void renderHtmlFor(CategoryFragment frag, String result) {
        frag.renderHtml(result);

    }
    public static void selectArticleFor(CategoryFragment frag, String id) {
        frag.notifyArticleSelected(id);
    }
    public static boolean isPageLoaded(CategoryFragment frag) {
        return frag.pageLoaded;
    }
    // Returns the stored value so the call can be used inside expressions.
    public static boolean setPageLoaded(CategoryFragment frag, boolean pageLoaded) {
        frag.pageLoaded = pageLoaded;
        return pageLoaded;

    }

    public static void loadFeedUrlFor(CategoryFragment frag) {
        frag.loadFeedUrl();
    }
    public static String[] parseFeedFor(CategoryFragment frag, String jsonResult, RNA application) {
        return frag.parseAndStoreFeed( jsonResult, application);
    }
    public static int getRetryCount(CategoryFragment frag) {
        return frag.retryCount;
    }
    public static int setRetryCount(CategoryFragment frag, int count) {
        frag.retryCount = count;
        return count;
    }
    public static DownloadFeedTask setDownloadTask(CategoryFragment frag, DownloadFeedTask task) {
        frag.downloadTask = task;
        return task;
    }
    public static OnArticleSelectedListener getArticleSelectedListener(CategoryFragment frag) {
        return frag.articleSelectedListener;
    }
    // Null while a fragment created without a title is still waiting for DownloadJsonTitleTask.
    public String getTitle() {
        return this.categoryTitle;
    }
    public static String getCategoryTitle(CategoryFragment frag) {
        return frag.categoryTitle;
    }
    public static String setCategoryTitle(CategoryFragment frag, String title) {
        frag.categoryTitle = title;
        return title;
    }
    public static String setFeedTimestamp(CategoryFragment frag, String ts) {
        frag.feedTimestamp = ts;
        return ts;

    }
    // Used by notifyCategoryFragmentOfVisibility; gives the same result as isFeedStale.
    public static boolean isFeedStaleFor(CategoryFragment frag) {
        return frag.isFeedStale();
    }
}
