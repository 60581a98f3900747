/*
 * Shows one news article as a RecyclerView of paragraph items built from the article's HTML. When
 * its arguments mark it as an interpage ad page, it shows a single full-page ad sized to the
 * screen instead. The article comes from the application cache, or, on a cache miss, for a push
 * article or when going back, from a DownloadArticle task whose result passes through
 * asyncCallbackForArticle into refreshArticle and populateArticle. Per-article state (id, feed,
 * category, article, doc id, retry count and flags) lives in ArticleStateContainer entries in
 * articleStates, addressed by currentIndex, and the other methods read and write it only through
 * the accessor pairs at the end. Banner, MPU and in-article ads, a 30-second live tracker poll and
 * pull-to-refresh through RefreshArticleService are started and stopped by the lifecycle and
 * visibility callbacks, which also pause, resume and destroy the ad views and registered web
 * views.
 */
package ie.velrato.news.nativearticle.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import ie.velrato.news.APIResultReceiver;
import ie.velrato.news.Article.ArticleStateContainer;
import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.RefreshArticleService;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.RTEAdManager;
import ie.velrato.news.helpers.RTEAnimationUtils;
import ie.velrato.news.helpers.RTEIntentUtils;
import ie.velrato.news.helpers.RTENetworkEngine;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.helpers.ResumingServiceManager;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.adapter.ArticleAdapter;
import ie.velrato.news.nativearticle.adapter.HeaderItemDecoration;
import ie.velrato.news.nativearticle.model.AdParagraph;
import ie.velrato.news.nativearticle.model.ArticleParagraph;
import ie.velrato.news.nativearticle.model.IFrameParagraph;
import ie.velrato.news.nativearticle.model.ImageParagraph;
import ie.velrato.news.nativearticle.model.MapsParagraph;
import ie.velrato.news.nativearticle.model.QuoteParagraph;
import ie.velrato.news.nativearticle.model.RTEPlayerParagraph;
import ie.velrato.news.nativearticle.model.SeparatorParagraph;
import ie.velrato.news.nativearticle.model.TextHeadParagraph;
import ie.velrato.news.nativearticle.model.TextParagraph;
import ie.velrato.news.nativearticle.model.TrackerTimeParagraph;
import ie.velrato.news.nativearticle.model.TwitterParagraph;
import ie.velrato.news.nativearticle.model.YouTubeParagraph;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.Interfaces;
import ie.velrato.news.nativearticle.util.VideoEnabledWebChromeClient;
import ie.velrato.news.nativearticle.view.ArticleHeaderView;
import ie.velrato.news.nativearticle.view.MostReadArticlesView;
import ie.velrato.news.nativearticle.view.TagsView;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;

/**
 * Receives RefreshArticleService results through APIResultReceiver and handles swipe-to-refresh.
 * The host activity must implement Interfaces.OnPageViewListener, ShowBrowserControls and
 * HomepageToArticleAdInterface, because onCreate casts it to each, and populateArticle and
 * createMostReadView also cast it to NativeArticleActivity.
 */
@SuppressLint("NewApi")
public class NativeArticleFragment extends BaseNativeFragment
        implements APIResultReceiver.Receiver, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "NativeArticleFragment";

    /**
     * Set only by the article layout in onCreateView, so it stays null on an interpage ad page;
     * updateRefreshEnabled and onViewCreated check for that.
     */
    public MyRecyclerView articleList;
    public ArticleAdapter mAdapter;
    /**
     * Paragraph models in display order. populateArticle clears and refills this list and hands
     * the same list to ArticleAdapter, so an ad inserted by index shifts every item after it.
     */
    public List<ArticleParagraph> paragraphs = new ArrayList<>();
    /**
     * Web views registered through addWebview. They are paused, resumed, reloaded and destroyed
     * along with the fragment; populateArticle only clears the list, so onReceiveResult destroys
     * them before rebuilding.
     */
    public List<WebView> webViews = new ArrayList<>();
    /**
     * Non-null only while a tracker poll is scheduled. stopCheckTrackerUpdates removes the
     * runnable and nulls it, and startCheckTrackerUpdates stops any existing one first, so a
     * second start does not leave the old chain posted.
     */
    public Handler trackerHandler;
    public TextView seeUpdatesView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Set once the banner is shown and mainContent has been shrunk by the banner height. The hide
     * paths in setMenuVisibility and populateArticle act only while it is set and clear it, so the
     * height is given back once per shrink.
     */
    public boolean bannerAdPending = false;
    /**
     * Set when a hidden MPU is scheduled to reappear after one second. setMenuVisibility hides it
     * again only while this flag is set.
     */
    public boolean mpuAdPending = false;
    /**
     * Set when the interpage ad has loaded and been attached; after that, loadAd sends no further
     * request for this page.
     */
    public boolean interstitialAdLoaded = false;
    /**
     * When true, becoming visible opens the gallery activity, and startLoadBannerAds, showAds and
     * showBannerAdForAdManager leave the ads alone. callRefreshArticleService resets it to false.
     */
    public boolean gallery = false;
    /**
     * Layout values such as padding, tablet and xlarge flags. onCreateView and
     * onConfigurationChanged clear and fetch them again; they are null on an interpage ad page.
     */
    public DefaultValues defaultValues;
    public LinearLayout rootLayout;
    public VideoEnabledWebChromeClient webChromeClient;

    /**
     * Used only on the interpage ad path. After onCreateView it holds one size, the largest
     * placement size that fits the screen, or it stays null when no size fits, which leads to the
     * ad being skipped.
     */
    public AdSize[] adSizes = null;
    public FrameLayout mainContent;
    public RelativeLayout loadingMask;

    public View progressBar;
    public FrameLayout fullscreenContainer;

    /**
     * Index into articleStates used by every current-state accessor. Each accessor checks that it
     * is in range, so an out-of-range value makes getters return null or false and setters do
     * nothing.
     */
    public int currentIndex = 0;
    public AdManagerAdView bannerAdView;
    public AdManagerAdView mpuAdView;
    public AdManagerAdView interstitialAdView;
    public boolean fragmentVisible = false;
    public RTEArticleViewPager articlePager;
    public ScrollView interstitialScrollView;
    public Interfaces.HomepageToArticleAdInterface homepageAdInterface;
    public Interfaces.ShowBrowserControls browserControls;
    public Interfaces.OnPageViewListener mPageViewListener;
    /**
     * Stack of per-article states. pushArticleState appends a container, and
     * goBackToPreviousArticle removes the last one.
     */
    public ArrayList<ArticleStateContainer> articleStates;
    /**
     * Set by refreshArticle just before populateArticle. addParagraph reads it to decide where an
     * ad goes, and populateArticle reads it to decide whether to add HeaderItemDecoration.
     */
    public boolean hasPosts = false;
    public NativeArticleActivity articleActivity;
    public ConstraintLayout swipeOptionsLayout;
    /**
     * Number of tracker posts on the server beyond those in the loaded article, as computed by
     * checkTrackerUpdates. showSeeUpdates uses it for the plural label.
     */
    public int newUpdateCount = 0;
    /**
     * Jsoup document of the last article body that populateArticle parsed.
     */
    public org.jsoup.nodes.Document parsedDocument;
    /**
     * Passed to RefreshArticleService in the intent so that results come back to onReceiveResult.
     * onDestroy detaches this fragment from it.
     */
    public APIResultReceiver resultReceiver;

    /**
     * Builds the fragment with its arguments. onCreate reads the keys interpageAd, isPushArticle,
     * docId, article_id, category_name and isFirstArticle from them.
     */
    public static NativeArticleFragment getInstance(Bundle bundle) {
        NativeArticleFragment articleFragment = new NativeArticleFragment();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    /**
     * True when at least one activity can handle the intent with MATCH_DEFAULT_ONLY. It needs an
     * attached activity, because it calls getActivity() without a null check.
     */
    public boolean isCallable(Intent intent) {
        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Title, URL and sub type come from the current state's article. They are null while no
     * article is loaded, for example while DownloadArticle is still running.
     */
    public String getArticleTitle() {
        Article a = getCurrentArticlesArticle();
        return (a != null) ? a.getTitle() : null;
    }

    public String getArticleURL() {
        Article article = getCurrentArticlesArticle();
        return (article != null) ? article.getUrl() : null;
    }

    /**
     * Reads the id stored in the state, not the article's own id. That id is set from the
     * arguments before the article exists, and asyncCallbackForArticle overwrites it with the
     * downloaded article's id.
     */
    public String getArticleId() {
        return getCurrentArticleID();
    }

    public String getArticleSubType() {
        Article a = getCurrentArticlesArticle();
        return (a != null) ? a.getSub_type() : null;
    }

    public boolean isInterPageAd() {
        return isCurrentArticleInterPageAd();
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /**
     * The pager is used to skip an interpage ad that cannot be shown, to supply the category for
     * the swipe-ad analytics label and to enable paging; every use except the paging update
     * assumes it has been set.
     */
    public void setPager(RTEArticleViewPager pager) {
        articlePager = pager;
    }

    @Override
    public void setFullscreenChromeClient(VideoEnabledWebChromeClient chromeClient) {
        webChromeClient = chromeClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        RNA application = (RNA) getActivity().getApplication();
        // These casts throw ClassCastException if the host activity does not implement the three
        // interfaces.
        mPageViewListener = (Interfaces.OnPageViewListener) getActivity();
        browserControls = (Interfaces.ShowBrowserControls) getActivity();
        homepageAdInterface = (Interfaces.HomepageToArticleAdInterface) getActivity();
        // Must come before every setCurrent call below. Each setter writes to articleStates at
        // currentIndex and silently does nothing when no container exists there.
        pushArticleState();
        // Created here so that callRefreshArticleService can pass it with the refresh intent;
        // onDestroy sets its receiver back to null.
        resultReceiver = new APIResultReceiver(new Handler());
        resultReceiver.setReceiver(this);

        Bundle args = getArguments();
        if (args != null) {
            // Read first because it decides between the ad branch and the two article branches
            // below; isCurrentArticleInterPageAd then reads back the value just stored.
            setCurrentInterPageAd(args.getBoolean("interpageAd", false));

            if (!isCurrentArticleInterPageAd()) {
                // Push articles always go through DownloadArticle. They get a locally built feed
                // whose placements come from the config's push placements, when the application
                // and config exist.
                boolean isPushArticle = args.getBoolean("isPushArticle", false);
                if (isPushArticle) {
                    setCurrentPushArticle(true);
                    Feed cPushFeed = new Feed();
                    if (application != null && application.getConfigFile() != null) {
                        cPushFeed.setPlacements(application.getConfigFile().getPushPlacements());
                    }
                    cPushFeed.setLabel("push_article_ad_key");
                    setCurrentFeed(cPushFeed);
                    String docId = args.getString("docId");
                    // With no docId, nothing is downloaded and the page waits; onViewCreated skips
                    // refreshArticle for push articles.
                    if (docId != null) {
                        setCurrentDocId(docId);
                        DownloadArticle downloadArticle = new DownloadArticle(application);
                        downloadArticle.execute(docId);
                        // The first download already counts as one attempt toward the limit that
                        // asyncCallbackForArticle checks before retrying.
                        incrementDownloadRetry();
                    }
                } else {
                    // Normal article: the id, category and first-article flag come from the
                    // arguments, and both the article and its feed are looked up in the
                    // application cache.
                    setCurrentArticleId(args.getString("article_id"));
                    setCurrentCategory(args.getString("category_name"));
                    setCurrentFirstArticleViewed(args.getBoolean("isFirstArticle", false));
                    String articleID = getCurrentArticleID();
                    String categoryTitle = getCurrentArticleCategory();
                    // If either id or category is missing, nothing is looked up here;
                    // onViewCreated still calls refreshArticle, which returns early when the cache
                    // has no article for the id.
                    if (articleID != null && categoryTitle != null) {
                        Article article = application.getArticle(articleID);
                        Feed feed = application.getFeed(categoryTitle);
                        if (feed != null) {
                            setCurrentFeed(feed);
                        }
                        if (article != null) {
                            setCurrentArticle(article);
                            // A page view is sent from here only for the article flagged as first;
                            // other paths send it when content arrives while the fragment is
                            // visible.
                            if (isCurrentArticleFirstArticleViewed()) {
                                sendArticlePageViewEvent();
                            }
                        } else {
                            // Cache miss: the article is fetched in the background and the retry
                            // count starts at one; the retry reads the id back as the doc id.
                            setCurrentDocId(articleID);
                            DownloadArticle downloadArticle = new DownloadArticle(application);
                            downloadArticle.execute(articleID);
                            incrementDownloadRetry();
                        }
                    }
                }
            } else {
                // On an interpage ad page, the article_id argument holds the ad unit id;
                // onCreateView reads it back through getCurrentArticleAdTag.
                setCurrentAdTag(args.getString("article_id"));
                setCurrentCategory(args.getString("category_name"));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewTab;
        if (!isCurrentArticleInterPageAd()) {
            viewTab = inflater.inflate(R.layout.native_article_fragment, container, false);
            progressBar = viewTab.findViewById(R.id.article_progressBar);
            mainContent = viewTab.findViewById(R.id.main_content);
            // The spinner stays visible until populateArticle calls showProgressBar(false).
            showProgressBar(true);
            swipeRefreshLayout = viewTab.findViewById(R.id.article_swipe_container);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.rte_blue),
                    getResources().getColor(R.color.black),
                    getResources().getColor(R.color.section_indicator_background),
                    getResources().getColor(R.color.share_bar_text_colour));

            // Cleared first so that getDefaultValues reads them again for the current context;
            // onConfigurationChanged does the same.
            DefaultValues.clearDefaultValues();
            defaultValues = DefaultValues.getDefaultValues(getContext());
            articleList = viewTab.findViewById(R.id.article_list);
            articleList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Keeps up to 40 off-screen item views bound, so embedded paragraph views are not
            // recreated on every small scroll.
            articleList.setItemViewCacheSize(40);
            articleList.setHasFixedSize(false);
            articleList.setNestedScrollingEnabled(true);
            rootLayout = viewTab.findViewById(R.id.article_linear_layout);
            seeUpdatesView = viewTab.findViewById(R.id.article_text_see_updates);
            seeUpdatesView.setOnClickListener(v -> onSeeUpdatesClicked(v));
            return viewTab;
        }
        // Interpage ad path: the feed is looked up by the category stored in onCreate. The
        // placement name depends on whether the device is a tablet.
        Feed adFeed = ((RNA) getActivity().getApplicationContext()).getFeed(
                getCurrentArticleCategory());
        String action = Utils.isTablet(getActivity()) ? "tablet-interstitial"
                : "phone-interstitial";
        if (adFeed.getPlacements().length > 0) {
            for (Feed.Placement cPlacement : adFeed.getPlacements()) {
                // A placement matches when its name equals the device action and its display is
                // "all" or "article-article".
                if (cPlacement.getName().equals(action) && (cPlacement.getDisplay().equals("all")
                        || cPlacement.getDisplay().equals("article-article"))) {
                    // Screen size in dp, compared directly with the placement sizes, which are
                    // written as "WIDTHxHEIGHT".
                    int deviceWidth = Utils.getScreenWidthDP(getActivity());
                    int deviceHeight = Utils.getScreenHeightDP(getActivity());
                    String sizeArray[] = cPlacement.getSizes();
                    if (sizeArray != null) {
                        for (int w = 0; w < sizeArray.length; w++) {
                            String size = sizeArray[w];
                            // For "320x480", split("x") gives ["320", "480"], so width is 320 and
                            // height is 480. A string without an "x" would throw when index 1 is
                            // read.
                            int width = Integer.parseInt(size.split("x")[0]);
                            int height = Integer.parseInt(size.split("x")[1]);
                            // Only sizes that fit both screen dimensions are considered. With a
                            // 360x640 dp screen, "320x480" fits, but "728x90" does not, because
                            // 728 > 360.
                            if (width <= deviceWidth && height <= deviceHeight) {
                                if (action.equals("phone-interstitial")) {
                                    // Only One Size
                                    if (adSizes == null) {
                                        adSizes = new AdSize[1];
                                        AdSize currentAdSize =
                                                new AdSize(width, height);
                                        adSizes[0] = currentAdSize;
                                    } else {
                                        // A fitting size replaces the kept one when it is wider or
                                        // taller. With sizes 320x480 then 300x250 the first is
                                        // kept, since 320 < 300 and 480 < 250 are both false; with
                                        // 300x250 then 320x480 the second replaces it.
                                        AdSize currentAdSize = adSizes[0];
                                        if (currentAdSize.getWidth() < width
                                                || currentAdSize.getHeight() < height) {
                                            AdSize newAdSize =
                                                    new AdSize(width, height);
                                            adSizes[0] = newAdSize;
                                        }
                                    }
                                } else {
                                    // Tablets in portrait and in landscape keep the same
                                    // single-size rule as phones.
                                    if (getResources().getConfiguration().orientation
                                            == Configuration.ORIENTATION_PORTRAIT) {
                                        if (adSizes == null) {
                                            adSizes = new AdSize[1];
                                            AdSize currentAdSize =
                                                    new AdSize(width, height);
                                            adSizes[0] = currentAdSize;

                                        } else {
                                            AdSize currentAdSize = adSizes[0];
                                            if (currentAdSize.getWidth() < width
                                                    || currentAdSize.getHeight() < height) {
                                                AdSize newAdSize =
                                                        new AdSize(width, height);
                                                adSizes[0] = newAdSize;
                                            }
                                        }
                                    } else {
                                        if (adSizes == null) {
                                            adSizes = new AdSize[1];
                                            AdSize currentAdSize =
                                                    new AdSize(width, height);
                                            adSizes[0] = currentAdSize;

                                        } else {
                                            AdSize currentAdSize = adSizes[0];
                                            if (currentAdSize.getWidth() < width
                                                    || currentAdSize.getHeight() < height) {
                                                AdSize newAdSize =
                                                        new AdSize(width, height);
                                                adSizes[0] = newAdSize;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ad unit id is the ad tag that onCreate stored from the article_id argument.
        interstitialAdView = new AdManagerAdView(getActivity());
        final String adTag = getCurrentArticleAdTag();
        interstitialAdView.setAdUnitId(adTag);
        // When no placement size fitted, adSizes is still null and reading adSizes[0] throws here.
        // The catch tells the pager to skip this page and returns an empty placeholder view, and
        // no listener is attached.
        try {
            Log.i("interpagead", "Interpage ad size is : " + adSizes[0]);
            interstitialAdView.setAdSizes(adSizes[0]);
        } catch (NullPointerException e) {
            articlePager.skipOverAd();
            return new View(getActivity());
        }
        // The listener runs only after loadAd requests an ad. By then the code below has assigned
        // interstitialScrollView and loadingMask, which the listener uses.
        interstitialAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                Log.i("ArticleFragment", "onadloaded for interpage ad");
                // A load that finishes while the page is not visible is not attached, and
                // interstitialAdLoaded stays false, so a later loadAd requests again.
                if (isFragmentVisible()) {
                    // The loading mask is removed only if it is still inside the scroll view, so
                    // attaching the ad twice does not try to remove it twice.
                    if (interstitialScrollView.findViewById(loadingMask.getId()) != null) {
                        interstitialScrollView.removeView(loadingMask);
                    }
                    interstitialScrollView.addView(interstitialAdView);
                    interstitialAdLoaded = true;
                    String adCategory = null;
                    RTEArticleViewPager rtePager = articlePager;
                    if (rtePager != null) {
                        adCategory =
                                rtePager.category;
                    }
                    // With pager category "sport" the label is "rnn.sport.swipe-ad". Without a
                    // pager, Java string concatenation gives "rnn.null.swipe-ad".
                    String eventLabel = "rnn." + adCategory + ".swipe-ad";
                    AnalysticHelper.swipeAdView(eventLabel, adCategory);
                }
            }

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdOpened() {}
        });
        // Tablets and phones use different interpage layouts, each with its own loading mask id;
        // loadAd shows that mask until the ad arrives.
        if (Utils.isTablet(getActivity())) {
            interstitialScrollView =
                    (ScrollView) inflater.inflate(R.layout.article_interpage_tablet, container, false);
            loadingMask = interstitialScrollView.findViewById(
                    R.id.article_interpage_tablet_loading_mask);
        } else {
            interstitialScrollView = (ScrollView) inflater.inflate(R.layout.article_interpage,
                    container, false);
            loadingMask = interstitialScrollView.findViewById(R.id.article_interpage_loading_mask);
        }
        return interstitialScrollView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The fullscreen container is looked up in the inflated view; it may be null in the
        // interpage layouts, and getFullscreenView then returns null.
        fullscreenContainer = getView().findViewById(R.id.fullscreen_custom_content);
        if (articleList != null) {
            // Scrolling is posted 300 ms later so that it runs after the list has been laid out.
            articleList.postDelayed(() -> scrollToTop(), 300);
        }

        // Push articles are loaded by DownloadArticle, whose callback calls refreshArticle itself;
        // an interpage ad page has no article id to look up.
        if (!isCurrentArticlePushType() && !isCurrentArticleInterPageAd()) {
            refreshArticle();
        }
    }

    /**
     * Hides the banner with an animation, shows the refresh spinner and runs onRefresh one second
     * later, so the spinner is visible before the refresh starts.
     */
    private void onSeeUpdatesClicked(View v) {
        hideSeeUpdates(true);
        swipeRefreshLayout.setRefreshing(true);
        seeUpdatesView.postDelayed(this::onRefresh, 1000L);
    }

    /**
     * Starts RefreshArticleService for the current article. The service's answer arrives in
     * onReceiveResult through resultReceiver. It does nothing when no article is loaded or on an
     * interpage ad page.
     */
    public void callRefreshArticleService() {
        // Resetting gallery means a page that was showing the gallery goes back to normal ad
        // handling after a refresh.
        gallery = false;
        Article article = getCurrentArticlesArticle();
        if (article != null) {
            if (!isCurrentArticleInterPageAd()) {
                Intent refreshIntent = new Intent(getActivity(), RefreshArticleService.class);
                String modifiedDate = article.getDate_modified();
                if (modifiedDate != null) {
                    refreshIntent.putExtra("date_modified", modifiedDate);
                }
                // The category_title extra is filled with the article's title, read through
                // getTitle.
                String catTitle = article.getTitle();
                if (catTitle != null) {
                    refreshIntent.putExtra("category_title", catTitle);
                }
                String docId = article.getId();
                if (docId != null) {
                    refreshIntent.putExtra("document_id", docId);
                }
                if (resultReceiver == null) {
                    Log.e(TAG, "mReceiver is NULL");
                }
                // The receiver is sent even when it is null; the error log above is the only sign
                // of that case.
                refreshIntent.putExtra("receiverTag", resultReceiver);
                if (getActivity() != null) {
                    // Skipped when the fragment is detached, so a refresh started just before
                    // detaching sends nothing and the spinner keeps running.
                    ResumingServiceManager.startService(getActivity(), refreshIntent);
                }
            }
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        String html = resultData.getString("html");
        if (!html.equals("") && !html.equalsIgnoreCase("error")) {
            if (getActivity() != null) {
                RNA application = (RNA) getActivity().getApplication();
                Article article = getCurrentArticlesArticle();
                // The cache is looked up by the loaded article's id, or, when no article is loaded
                // yet, by the id stored in the state.
                Article document = application.getArticle(
                        (article != null) ? article.getId() : getCurrentArticleID());
                // If the cache has nothing for that id, the previous article stays and is rebuilt
                // as it was.
                if (document != null) {
                    setCurrentArticle(document);
                }

                if (isFragmentVisible()) {
                    sendArticlePageViewEvent();
                }

                // The old web views are destroyed here because populateArticle only clears the
                // list. The new paragraphs register fresh views through addWebview.
                for (WebView view : webViews) {
                    view.destroy();
                }
                // The ad, when present, has type 12 and may sit at index 3 or after the tracker
                // posts, so every paragraph is checked before rebuilding; destroying it releases
                // the ad view before refreshArticle creates a new AdParagraph.
                for (ArticleParagraph paragraph : paragraphs) {
                    if (paragraph.getType() == 12) {
                        ((AdParagraph) paragraph).destroyAd();
                    }
                }
                refreshArticle();
                Log.d("loadArticle", "from onReceiveResult for the article: " + getArticleTitle());
            }
        } else {
            // "error" (failed download) or "" (document missing): stop the spinner, keep the page.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same check as in onReceiveResult: any ad paragraph, identified by type 12, is destroyed.
        for (ArticleParagraph paragraph : paragraphs) {
            if (paragraph.getType() == 12) {
                ((AdParagraph) paragraph).destroyAd();
            }
        }
        // Clearing the article makes a later refreshArticle on this instance look the article up
        // again from the cache.
        setCurrentArticle(null);
        webChromeClient = null;
        fullscreenContainer = null;
        if (interstitialAdView != null) {
            interstitialAdView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (mpuAdView != null) {
            mpuAdView.destroy();
        }
        if (resultReceiver != null) {
            resultReceiver.setReceiver(null);
        }
        for (WebView webView : webViews) {
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        if (interstitialAdView != null) {
            interstitialAdView.resume();
        }
        if (mpuAdView != null) {
            mpuAdView.resume();
        }
        for (WebView webView : webViews) {
            webView.onResume();
        }
        startCheckTrackerUpdates();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {

        super.setMenuVisibility(visible);
        // The visibility is stored before anything else, because ad listeners and the tracker
        // runnable check isFragmentVisible on their own.
        setFragmentVisible(visible);
        if (!visible) {
            if (getActivity() != null) {
                if (bannerAdView != null) {
                    if (bannerAdPending) {
                        bannerAdView.setVisibility(View.GONE);
                        bannerAdPending = false;
                        increaseMainContentHeight();
                    }
                }
            }
            if (getActivity() != null) {
                if (mpuAdView != null) {
                    if (mpuAdPending) {
                        mpuAdView.setVisibility(View.GONE);
                        mpuAdPending = false;
                    }
                }
            }
        }
    }

    public final void setFragmentVisible(boolean visible) {
        fragmentVisible = visible;
    }

    /**
     * Keeps the visible flag, gallery, list, web views and tracker poll in step with page
     * visibility. The pager calls it in addition to setMenuVisibility.
     */
    public void notifyFragmentOfVisibility(boolean visible) {
        setFragmentVisible(visible);
        if (visible && gallery) {
            Log.d(TAG, "notifyFragmentOfVisibility::Entering gallery");
            enterGallery();
        }
        if (visible) {
            if (mAdapter != null) {
                // Rebinding on show applies changes made while hidden, such as a text size or
                // configuration change.
                mAdapter.notifyDataSetChanged();
            }
        }
        if (!visible) {
            for (WebView webView : webViews) {
                // Hidden pages reload every web view that has loaded something other than
                // about:blank, which resets its page content.
                if (!"about:blank".equals(webView.getUrl())) {
                    webView.reload();
                }
            }
        }
        if (visible) {
            startCheckTrackerUpdates();
        } else {
            stopCheckTrackerUpdates();
        }
    }

    /**
     * Steps back to the previous article state when there is one. When a chrome client is set, its
     * result is returned instead, even after the article has already stepped back.
     */
    public boolean onBackPressed() {
        boolean handled;
        if (canGoBackThroughArticle()) {
            goBackToPreviousArticle();
            handled = true;
        } else {
            handled = false;
        }
        if (webChromeClient != null) {
            return webChromeClient.onBackPressed();
        }
        return handled;
    }

    @Override
    public void onStart() {

        super.onStart();

        if (!isCurrentArticleInterPageAd()) {
            scrollListener = () -> updateRefreshEnabled();
            ViewTreeObserver vto = swipeRefreshLayout.getViewTreeObserver();
            vto.addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isCurrentArticleInterPageAd()) {
            SwipeRefreshLayout swipeLayout = swipeRefreshLayout;
            ViewTreeObserver vto = swipeLayout.getViewTreeObserver();
            vto.removeOnScrollChangedListener(scrollListener);
        }
        // Fullscreen video is dismissed through the chrome client so that the custom view is
        // removed before the fragment stops.
        if (getFullscreenView() != null) {
            if (getFullscreenView().getVisibility() == View.VISIBLE) {
                if (webChromeClient != null) {
                    webChromeClient.onHideCustomView();
                }
            }
        }
    }

    /**
     * Pull-to-refresh is allowed only when the list reports a scrollY of 0, so a downward drag in
     * the middle of the article scrolls the list instead of refreshing.
     */
    private void updateRefreshEnabled() {
        if (articleList != null && articleList.getScrollY() == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        hideSeeUpdates(false);
        if (!isCurrentArticleInterPageAd()) {
            Activity activity = getActivity();
            if (activity != null) {
                RNA application = (RNA) activity.getApplication();
                final boolean connected = application.isNetworkAvailable;
                if (connected) {
                    swipeRefreshLayout.setRefreshing(true);
                    callRefreshArticleService();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (!isCurrentArticleInterPageAd()) {
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
            if (mpuAdView != null) {
                mpuAdView.pause();
            }
            if (webChromeClient != null && webChromeClient.isVideoFullscreen()) {
                Log.d(TAG, "Hiding custom webview");
                webChromeClient.onHideCustomView();
            }
        } else {
            if (interstitialAdView != null) {
                interstitialAdView.pause();
            }
        }
        for (WebView webView : webViews) {
            webView.onPause();
        }
        stopCheckTrackerUpdates();
        // super.onPause is called last, after everything this fragment owns has been paused.
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (Utils.isTablet(getActivity())) {

            if (isFragmentVisible()) {
                showAds();
            }
        }

        DefaultValues.clearDefaultValues();
        defaultValues = DefaultValues.getDefaultValues(getContext());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onConfigurationChanged(newConfig);
    }

    private void scrollToTop() {
        // Position 0 is the header item that ArticleAdapter receives alongside the paragraphs.
        articleList.scrollToPosition(0);
    }

    public final void populateArticle(Article article_) {

        Log.d("setupUi", "calling setup Ui for the article: " + getArticleTitle());
        webViews.clear();

        paragraphs.clear();

        // Newlines are removed before parsing, so line breaks in the source markup do not become
        // separate text nodes.
        String contentText = article_.getContent().replace("\n", "");

        parsedDocument = Jsoup.parseBodyFragment(contentText);

        // Each top-level node of the parsed body becomes at most one paragraph, chosen by
        // addParagraph from its type.
        addParagraphs(parsedDocument.body().childNodes());

        // Placement name for the in-article ad: "tablet-mpu" on tablets, "phone-mpu" otherwise.
        String action = "phone-mpu";
        action = (Utils.isTablet(getContext())) ? "tablet-mpu" : action;

        // The ad goes at index 3, so the body must already have at least three paragraphs. xlarge
        // screens use the side MPU from loadMpuAd instead.
        if (paragraphs.size() >= 3
                && !defaultValues.xlarge) {
            // Falls back to the first state's feed when the current state has none, so a state
            // without a feed can still show the ad.
            final Feed adFeed = getFirstArticleFeedIfCurrentIsNull();
            if (adFeed != null && adFeed.getPlacements() != null
                    && adFeed.getPlacements().length > 0) {
                for (Feed.Placement cPlacement : adFeed.getPlacements()) {
                    if (cPlacement.getName().equals(action) && (cPlacement.getDisplay().equals("all")
                            || cPlacement.getDisplay().equals("article"))) {
                        // An ad node is placed at the fourth paragraph position
                        Element t = new Element(Tag.valueOf("p"), "");
                        t.attr("class", "ad");
                        t.text("");
                        // The ad node is added only while the application reports the network as
                        // available. The banner is hidden below either way.
                        if (((RNA) getActivity().getApplication()).isNetworkAvailable) {
                            addParagraph(t);
                        }
                        // While an in-article ad placement exists, a shown banner is hidden and
                        // its height is given back to mainContent.
                        if (getActivity() != null) {
                            if (bannerAdView != null) {
                                if (bannerAdPending) {
                                    bannerAdView.setVisibility(View.GONE);
                                    bannerAdPending = false;
                                    increaseMainContentHeight();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Paragraph count of the body before any tracker post; the ad is added only if it had
        // fewer than three paragraphs.
        int firstArticleIndex = paragraphs.size();
        if (article_.getPosts() != null) {
            int index = 0;
            // Each post adds a tracker-time paragraph, an optional thumbnail image and the
            // paragraphs parsed from its description, in that order.
            for (Article.Post aPost : Arrays.asList(article_.getPosts())) {
                Element t = new Element(Tag.valueOf("p"), "");
                t.attr("class", "tracker-time");
                t.text(aPost.getTime());
                addParagraph(t);
                // Posts with an empty or null thumbnail refcode get no image paragraph.
                if (!TextUtils.isEmpty(aPost.getThumbnail_refcode())) {
                    Element e = new Element(Tag.valueOf("img"), "");
                    e.attr("src", ie.velrato.news.nativearticle.model.Article.getImageUrlById(getContext(),
                            aPost.getThumbnail_refcode()));
                    addParagraph(e);
                }
                String postText = aPost.getDescription().replace("\n", "");
                org.jsoup.nodes.Document parsedPost = Jsoup.parseBodyFragment(postText);
                addParagraphs(parsedPost.body().childNodes());

                // Short articles get the ad after the second tracker post
                if (firstArticleIndex < 3
                        && !defaultValues.xlarge && index == 1) {
                    final Feed cArticleFeed = getFirstArticleFeedIfCurrentIsNull();
                    if (cArticleFeed != null && cArticleFeed.getPlacements() != null
                            && cArticleFeed.getPlacements().length > 0) {
                        for (Feed.Placement cPlacement : cArticleFeed.getPlacements()) {
                            if (cPlacement.getName().equals(action) && (cPlacement.getDisplay().equals("all")
                                    || cPlacement.getDisplay().equals("article"))) {
                                Element t1 = new Element(Tag.valueOf("p"), "");
                                t1.attr("class", "ad");
                                t1.text("");
                                if (((RNA) getActivity().getApplication()).isNetworkAvailable) {
                                    // insertParagraph appends ordinary types at the end, but
                                    // places an ad exactly at the given index; here that index is
                                    // the end of the list.
                                    insertParagraph(t1, paragraphs.size());
                                }

                                if (getActivity() != null) {
                                    if (bannerAdView != null) {
                                        if (bannerAdPending) {
                                            bannerAdView.setVisibility(View.GONE);
                                            bannerAdPending = false;
                                            increaseMainContentHeight();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // index counts posts, not paragraphs, so the short-article ad check fires on the
                // second post only.
                index++;
            }
        }
        // Header media rule: more than one image gives "gallery"; the first video id replaces
        // that; an audio id is used only when nothing is set yet. For example, three images plus
        // audio keeps "gallery", while three images plus video gives the video id.
        String headerMediaId = null;
        if (article_.getImages() != null && article_.getImages().length > 1) {
            headerMediaId = "gallery";
        }
        if (article_.getMedia() != null && article_.getMedia().length > 0) {
            for (Article.Media media_object : article_.getMedia()) {
                if (media_object.getType().equals("video")) {
                    headerMediaId = media_object.getId();
                    break;
                } else if (media_object.getType().equals("audio")) {
                    if (headerMediaId == null) {
                        headerMediaId = media_object.getId();
                    }
                }
            }
        }

        // The header image is the first image; its URL is requested for the screen width less the
        // left and right padding. imageCount lets the header know how many images exist.
        String moreHeaderImages = "";
        String photoCredit = "";
        int imageCount = 0;
        if (article_.getImages() != null && article_.getImages().length > 0) {
            String headerImg = article_.getImages()[0].getUrl();
            String imageUrl = ie.velrato.news.nativearticle.model.Article.getImageUrlWithScreenWidith(getContext(),
                    headerImg, defaultValues.defaultLeftPadding + defaultValues.defaultRightPadding);
            moreHeaderImages = imageUrl;
            photoCredit = article_.getImages()[0].getCaption();
            imageCount = article_.getImages().length;
        }

        ArticleHeaderView headerView =
                new ArticleHeaderView(getContext(), this, article_, moreHeaderImages, photoCredit,
                        headerMediaId, imageCount);
        TagsView tagsView = new TagsView(getContext(), this, article_);

        // A new adapter is built on every populate; the header, tags and optional most-read view
        // are passed separately from the paragraphs.
        mAdapter = new ArticleAdapter(getContext(), headerView, paragraphs, tagsView,createMostReadView());
        articleList.setAdapter(mAdapter);

        articleActivity = (NativeArticleActivity) getActivity();
        // The swipe options bar is shown only when the activity holds more than one article id.
        // The position listener hides it while the list is mid-way and shows it again at an edge
        // unless fullscreen video is playing.
        String[] getArticlesId = articleActivity.getmArticleIds();
        if (getArticlesId.length > 1) {
            swipeOptionsLayout = articleActivity.clSwipeOptions;
            swipeOptionsLayout.setVisibility(View.VISIBLE);
            mAdapter.setOnPositionListener(new ArticleAdapter.OnPositionListener() {
                @Override
                public void onEdgeReached() {
                    if (!articleActivity.hasFullScreenVideo()) {
                        swipeOptionsLayout.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onMiddleReached() {
                    swipeOptionsLayout.setVisibility(View.GONE);
                }
            });
        }
        articleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only articles with tracker posts get HeaderItemDecoration.
        if (hasPosts) {
            HeaderItemDecoration headerItemDecoration =
                    new HeaderItemDecoration(articleList, mAdapter);
            articleList.addItemDecoration(headerItemDecoration);
        }
        // Fades the spinner shown since onCreateView out.
        showProgressBar(false);
    }


    /**
     * Gives the banner's height back to mainContent. The height is in dp and is converted to
     * pixels: a 50 dp banner at density 2.0 adds 100 px, so 1000 px becomes 1100 px. It needs
     * bannerAdView to be set.
     */
    public final void increaseMainContentHeight() {
        int previousHeight = mainContent.getHeight();
        ViewGroup.LayoutParams mainContentParams = mainContent.getLayoutParams();
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                bannerAdView.getAdSize().getHeight(), getResources().getDisplayMetrics());
        mainContentParams.height = previousHeight + value;
        mainContent.setLayoutParams(mainContentParams);
    }

    /**
     * Shrinks mainContent by the banner height in pixels so that the banner fits below it. This is
     * the inverse of increaseMainContentHeight and it redraws the list afterwards.
     */
    public final void decreaseMainContentHeight() {
        int previousHeight = mainContent.getHeight();
        ViewGroup.LayoutParams mainContentParams = mainContent.getLayoutParams();
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                bannerAdView.getAdSize().getHeight(), getResources().getDisplayMetrics());
        mainContentParams.height = previousHeight - value;
        mainContent.setLayoutParams(mainContentParams);
        articleList.invalidate();
    }

    public void hideSeeUpdates(boolean animate) {
        // Any running animation is cleared first so that a show animation cannot finish after this
        // hide.
        seeUpdatesView.setAnimation(null);
        if (seeUpdatesView.getVisibility() != View.GONE) {
            if (animate) {
                seeUpdatesView.startAnimation(
                        AnimationUtils.loadAnimation(getContext(), R.anim.anim_down_to_up));
            }
            seeUpdatesView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the new-updates banner, sliding it in only if it was not already visible. The text
     * starts as the single-update label.
     */
    public void showSeeUpdates() {
        seeUpdatesView.setAnimation(null);
        if (seeUpdatesView.getVisibility() != View.VISIBLE) {
            seeUpdatesView.setText(getString(R.string.label_new_update));
            seeUpdatesView.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.anim_up_to_down));
            seeUpdatesView.setVisibility(View.VISIBLE);
        }
        // With more than one new post the plural label with the count replaces it; for example,
        // newUpdateCount 3 shows the label filled with 3.
        if (newUpdateCount > 1) {
            seeUpdatesView.setText(getString(R.string.label_new_updates, newUpdateCount));
        }
    }

    /**
     * Starts a poll every 30 seconds, but only for a live article whose sub type is "tracker". Any
     * earlier poll is stopped first.
     */
    public void startCheckTrackerUpdates() {
        if (getArticle() != null) {
            if (getArticle().getLive() && getArticle().getSub_type().equalsIgnoreCase("tracker")) {
                if (trackerHandler != null) {
                    stopCheckTrackerUpdates();
                }
                trackerHandler = new Handler();
                trackerHandler.postDelayed(trackerUpdateRunnable, 30000L);
            }
        }
    }

    /**
     * Also hides the new-updates banner, so stopping the poll when hidden or paused removes a
     * stale notice.
     */
    public void stopCheckTrackerUpdates() {
        if (seeUpdatesView != null) {
            hideSeeUpdates(true);
        }
        if (trackerHandler != null) {
            trackerHandler.removeCallbacks(trackerUpdateRunnable);
            trackerHandler = null;
        }
    }

    /**
     * Each run polls the server and schedules itself again 30 seconds later while the page is
     * visible. On the first run after the page becomes hidden it stops the chain instead.
     */
    public Runnable trackerUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (fragmentVisible) {
                checkTrackerUpdates();
                trackerHandler.postDelayed(this, 30000L);
            } else {
                stopCheckTrackerUpdates();
            }
        }
    };

    public final void checkTrackerUpdates() {
        // Asks the tracker update API how many posts the article has. The response callback runs
        // off the main thread, so the banner is shown through runOnUiThread.
        if (getActivity() == null) {
            return;
        }
        RNA application = (RNA) getActivity().getApplication();

        // The URL is the configured tracker update base with the state's article id appended.
        String url = application.getConfigFile().getApiTrackerUpdateBase() + getArticleId();

        Request request = new Request.Builder().url(url)
                .build();

        RTENetworkEngine.getInstance(getResources().getDisplayMetrics().density)
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // Unsuccessful responses are ignored; try-with-resources closes the body on
                    // every path.
                    if (!response.isSuccessful()) return;

                    String responseText = responseBody.string();
                    JSONObject response_obj = new JSONObject(responseText);
                    if (getArticle() != null && getArticle().getPosts() != null) {
                        // When "posts" is missing, the known count is used, so nothing is shown.
                        // With 5 known posts and "posts": 8, newUpdateCount becomes 3.
                        int newPosts = response_obj.optInt("posts", getArticle().getPosts().length);
                        if (newPosts > getArticle().getPosts().length) {
                            newUpdateCount = newPosts - getArticle().getPosts().length;
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> showUpdates());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void showUpdates() {
                showSeeUpdates();
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, "checkTrackerUpdates Error: " + e.getMessage());
            }
        });
    }

    /**
     * Adds nodes in order, so paragraph order follows the parsed document.
     */
    public final void addParagraphs(List<Node> parsedNodes) {
        for (Node currentNode : parsedNodes) {
            addParagraph(currentNode);
        }
    }

    public final void addParagraph(Node currentNode) {
        // Maps the node type to a paragraph model. Types with no case, such as 2, add nothing, and
        // an ad node (type 12) is not appended like the rest.
        int paragraphType = ArticleParagraph.typeOfParagraph(currentNode);
        switch (paragraphType) {
            case 0: {
                TextParagraph textParagraph = new TextParagraph(getContext(), currentNode, this);
                paragraphs.add(textParagraph);
                break;
            }
            case 6: {
                TextHeadParagraph textHead = new TextHeadParagraph(getContext(), currentNode, this);
                paragraphs.add(textHead);
                break;
            }
            case 3: {
                IFrameParagraph iframeParagraph = new IFrameParagraph(getContext(), currentNode, this);
                paragraphs.add(iframeParagraph);
                break;
            }
            case 5: {
                SeparatorParagraph separatorParagraph = new SeparatorParagraph(getContext(), currentNode);
                paragraphs.add(separatorParagraph);
                break;
            }
            case 1: {
                ImageParagraph imageParagraph = new ImageParagraph(getContext(), currentNode, this);
                paragraphs.add(imageParagraph);
                break;
            }
            case 9: {
                MapsParagraph mapParagraph = new MapsParagraph(getContext(), currentNode);
                paragraphs.add(mapParagraph);
                break;
            }
            case 11: {
                TrackerTimeParagraph trackerTimeParagraph = new TrackerTimeParagraph(getContext(), currentNode);
                paragraphs.add(trackerTimeParagraph);
                break;
            }
            case 4: {
                QuoteParagraph quote = new QuoteParagraph(getContext(), currentNode);
                paragraphs.add(quote);
                break;
            }
            case 7: {
                TwitterParagraph twitterParagraph = new TwitterParagraph(getContext(), currentNode);
                paragraphs.add(twitterParagraph);
                break;
            }
            case 8: {
                YouTubeParagraph youTubeParagraph = new YouTubeParagraph(getContext(), currentNode);
                paragraphs.add(youTubeParagraph);
                break;
            }
            case 10: {
                RTEPlayerParagraph rtePlayerParagraph = new RTEPlayerParagraph(getContext(), currentNode, this);
                paragraphs.add(rtePlayerParagraph);
                break;
            }
            case 12: {
                AdParagraph adParagraph = new AdParagraph(getContext(), currentNode, this);
                // With tracker posts the ad is appended where it was reached; otherwise it goes to
                // index 3, which needs at least three paragraphs already in the list or add throws
                // IndexOutOfBoundsException.
                if (hasPosts) {
                    paragraphs.add(adParagraph);
                } else {
                    paragraphs.add(3, adParagraph);
                }
                Log.d("addNodeAsParagraph", "adNode Created for the article: " + getArticleTitle());
                break;
            }
        }
    }

    /**
     * Same mapping as addParagraph, but only an ad paragraph is placed at position; every other
     * type is appended to the end.
     */
    public final void insertParagraph(Node currentNode, int position) {
        int paragraphType = ArticleParagraph.typeOfParagraph(currentNode);
        Log.d(TAG, "addNodeAsParagraph: " + paragraphType);
        switch (paragraphType) {
            case 0: {
                TextParagraph textParagraph = new TextParagraph(getContext(), currentNode, this);
                paragraphs.add(textParagraph);
                break;
            }
            case 1: {
                ImageParagraph imageParagraph = new ImageParagraph(getContext(), currentNode, this);
                paragraphs.add(imageParagraph);
                break;
            }
            case 3: {
                IFrameParagraph iframeParagraph = new IFrameParagraph(getContext(), currentNode, this);
                paragraphs.add(iframeParagraph);
                break;
            }
            case 4: {
                QuoteParagraph quote = new QuoteParagraph(getContext(), currentNode);
                paragraphs.add(quote);
                break;
            }
            case 5: {
                SeparatorParagraph separatorParagraph = new SeparatorParagraph(getContext(), currentNode);
                paragraphs.add(separatorParagraph);
                break;
            }
            case 6: {
                TextHeadParagraph textHead = new TextHeadParagraph(getContext(), currentNode, this);
                paragraphs.add(textHead);
                break;
            }
            case 7: {
                TwitterParagraph twitterParagraph = new TwitterParagraph(getContext(), currentNode);
                paragraphs.add(twitterParagraph);
                break;
            }
            case 8: {
                YouTubeParagraph youTubeParagraph = new YouTubeParagraph(getContext(), currentNode);
                paragraphs.add(youTubeParagraph);
                break;
            }
            case 9: {
                MapsParagraph mapParagraph = new MapsParagraph(getContext(), currentNode);
                paragraphs.add(mapParagraph);
                break;
            }
            case 10: {
                RTEPlayerParagraph rtePlayerParagraph = new RTEPlayerParagraph(getContext(), currentNode, this);
                paragraphs.add(rtePlayerParagraph);
                break;
            }
            case 11: {
                TrackerTimeParagraph trackerTimeParagraph = new TrackerTimeParagraph(getContext(), currentNode);
                paragraphs.add(trackerTimeParagraph);
                break;
            }
            case 12: {
                AdParagraph adParagraph = new AdParagraph(getContext(), currentNode, this);
                paragraphs.add(position, adParagraph);
                break;
            }
        }
    }

    /**
     * Requests the interpage ad once the page is shown. The loading mask is visible until the ad
     * listener removes it. Offline, the pager skips this page.
     */
    public void loadAd() {
        if (getActivity() == null) {
            return;
        }
        loadingMask.setVisibility(View.VISIBLE);
        RNA application = (RNA) getActivity().getApplication();
        final boolean connected = application.isNetworkAvailable;
        if (interstitialAdView != null) {
            if (!interstitialAdLoaded) {
                if (connected) {
                    Bundle bundle = buildAdBundle();
                    // The request carries the article and user targeting from buildAdBundle.
                    AdRequest request = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();
                    interstitialAdView.loadAd(request);
                } else {
                    articlePager.skipOverAd();
                }
            }
        }
    }

    /**
     * Reports a page view with the article's URL, id, categories, type, creation date and title to
     * the host activity. It does nothing when no article is loaded.
     */
    public void sendArticlePageViewEvent() {
        Article article = getCurrentArticlesArticle();
        if (article != null) {
            String url = article.getUrl();
            String articleId = article.getId();
            String categoryTitle = article.getCategories();
            String docType = article.getType();
            String createdDate = article.getDate_created();
            String articleTitle = article.getTitle();
            mPageViewListener.onPageView(url, articleId, categoryTitle, docType, createdDate, articleTitle, article);
        }
    }

    /**
     * The size argument is not read; rebinding lets each paragraph pick up the new size when it is
     * bound.
     */
    public void textSizeChanged(int articleFontSize) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void startLoadBannerAds() {

        if (!isCurrentArticleInterPageAd() && !gallery) {
            // A non-push article needs a feed with placements; push articles continue even without
            // one.
            if (!isCurrentArticlePushType() && getCurrentArticleFeed() == null) {
                return;
            } else if (!isCurrentArticlePushType() && getCurrentArticleFeed() != null && getCurrentArticleFeed().getPlacements() == null) {
                return;
            }
            if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                showBannerAdWithDelay();
            } else {
                if ((getActivity().getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    // An MPU that exists but is hidden is shown again after one second instead of
                    // being loaded again.
                    if ((mpuAdView != null) && (mpuAdView.getVisibility() == View.GONE)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mpuAdView.setVisibility(View.VISIBLE);
                            }
                        }, 1000L);
                        mpuAdPending = true;
                        return;
                    }
                    loadMpuAd();
                }
            }
        }
    }

    /**
     * Re-shows a hidden banner after one second, shrinking mainContent at the same moment.
     * Otherwise it asks the host activity to request a banner for the current feed and article.
     */
    public final void showBannerAdWithDelay() {
        if (getActivity() == null) {
            return;
        }
        if (bannerAdView != null && bannerAdView.getVisibility() == View.GONE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    decreaseMainContentHeight();
                    bannerAdView.setVisibility(View.VISIBLE);
                }
            }, 1000L);
            bannerAdPending = true;
            return;
        }
        final Feed cFeed = getCurrentArticleFeed();
        if (cFeed != null && (isCurrentArticlePushType() || cFeed.getPlacements() != null)) {
            // No new request is made while a banner is already shown and counted in the layout.
            if (!bannerAdPending) {
                if (cFeed.getPlacements() != null) {
                    final Article article = getCurrentArticlesArticle();
                    if (article != null) {
                        homepageAdInterface.processBannerAdRequestForArticle(cFeed, article);
                    }
                }
            }
        }
    }

    /**
     * Builds an MPU view from the first "tablet-mpu" placement shown on articles and requests an
     * ad when online. After one request it returns; while offline it moves on to later placements.
     */
    public final void loadMpuAd() {
        final Feed cFeed = getCurrentArticleFeed();
        if (cFeed != null && cFeed.getPlacements().length > 0) {
            AdSize[] adSizes;
            String adTag;
            for (Feed.Placement cPlacement : cFeed.getPlacements()) {
                if (cPlacement.getName().equals("tablet-mpu")) {
                    final Article article = getCurrentArticlesArticle();
                    if (article != null) {
                        if (cPlacement.getDisplay().equals("all")
                                || cPlacement.getDisplay().equals("article")) {
                            // The "@ad_unit" token in the placement's ad tag is replaced by the
                            // article's ad unit.
                            adTag = cPlacement.getAdTag().replaceAll("@ad_unit", article.getAd_unit());
                            String sizeArray[] = cPlacement.getSizes();
                            if (sizeArray != null) {
                                adSizes = new AdSize[sizeArray.length];
                                for (int i = 0; i < sizeArray.length; i++) {
                                    String sizeString = sizeArray[i];
                                    // Every size is parsed and kept: ["300x250", "300x600"] gives
                                    // two AdSize values, and the loaded ad may use either.
                                    int width = Integer.parseInt(sizeString.split("x")[0]);
                                    int height = Integer.parseInt(sizeString.split("x")[1]);
                                    AdSize newAdSize =
                                            new AdSize(width, height);
                                    adSizes[i] = newAdSize;
                                }
                                if (adSizes.length > 0) {
                                    mpuAdView = new AdManagerAdView(getActivity());
                                    mpuAdView.setAdUnitId(adTag);
                                    mpuAdView.setAdSizes(adSizes);
                                    mpuAdView.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            Log.i("ArticleFragment", "onadloaded for mpu ad");
                                            // The loaded MPU is attached to main_content at the
                                            // top end, with a 20 dp top margin and a 40 dp end
                                            // margin, but only while the page is visible.
                                            if (isFragmentVisible()) {
                                                FrameLayout mainContent =
                                                        (FrameLayout) getView().findViewById(R.id.main_content);
                                                FrameLayout.LayoutParams adParams =
                                                        new FrameLayout.LayoutParams(
                                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                                adParams.gravity = Gravity.END;
                                                adParams.topMargin = Utils.convertDip2Pixels(getActivity(), 20);
                                                adParams.rightMargin = Utils.convertDip2Pixels(getActivity(), 40);
                                                mpuAdView.setLayoutParams(adParams);
                                                Log.i("ArticleFragment", "onadloaded for mpu, ad height is : "
                                                        + mpuAdView.getAdSize().getHeight());
                                                Log.i("ArticleFragment", "onadloaded for mpu, ad width is : "
                                                        + mpuAdView.getAdSize().getWidth());
                                                mainContent.addView(mpuAdView);
                                            }
                                        }

                                        @Override
                                        public void onAdClosed() {
                                        }

                                        @Override
                                        public void onAdOpened() {
                                        }
                                    });
                                    final boolean connected = ((RNA) getActivity().getApplication()).isNetworkAvailable;
                                    if (connected) {
                                        Bundle bundle = buildAdBundle();
                                        AdRequest request = new AdManagerAdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                                        mpuAdView.loadAd(request);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives a loaded banner from the host activity. It is kept while the page is visible; in
     * portrait outside the gallery, mainContent is shrunk and the banner is marked as shown.
     */
    public void showBannerAdForAdManager(AdManagerAdView baseAdView) {
        if (isFragmentVisible() && getActivity() != null) {
            bannerAdView = baseAdView;
            bannerAdView.setTag("bannerAdView");

            if (!gallery) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    decreaseMainContentHeight();
                    bannerAdPending = true;
                }
            }
        }
    }

    /**
     * Targeting extras for ad requests: the article's ad bundle plus the stored age bracket,
     * gender and county, each added only if set. Without an article or activity the bundle is
     * empty.
     */
    public final Bundle buildAdBundle() {
        Bundle bundle = new Bundle();

        final Article article = getCurrentArticlesArticle();
        if (article != null && getActivity() != null) {
            bundle.putAll(RTEAdManager.getArticleAdBundle(article));

            RTEPrefs prefs = RTEPrefs.getInstance(getActivity());
            String ageBracket = prefs.getUserInfoAgeBracket();
            String gender = prefs.getUserInfoGender();
            String county = prefs.getUserInfoCounty();

            if (ageBracket != null) {
                bundle.putString("age", ageBracket);
            }
            if (gender != null) {
                bundle.putString("gender", gender);
            }
            if (county != null) {
                bundle.putString("county", county);
            }
        }
        return bundle;
    }

    /**
     * Switches ads after rotation. Landscape destroys the banner and shows or loads the MPU on
     * xlarge screens; portrait destroys the MPU and shows or loads the banner.
     */
    public void showAds() {
        if (!gallery) {
            if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                    bannerAdView.destroy();
                    bannerAdView = null;
                }
                if (defaultValues.xlarge) {
                    if (mpuAdView == null) {
                        startLoadBannerAds();
                    } else {
                        mpuAdView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mpuAdView != null) {
                    mpuAdView.setVisibility(View.GONE);
                    mpuAdView.destroy();
                    mpuAdView = null;
                }
                if (bannerAdView == null) {
                    startLoadBannerAds();
                } else {
                    bannerAdView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Falls back to portrait when getResources throws, as it does for a detached fragment.
     */
    public int getScreenOrientation() {
        int tabletOrientation = Configuration.ORIENTATION_PORTRAIT;
        try {
            tabletOrientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {
            Log.e(TAG, "Error getting screen orientation", e);
        }
        return tabletOrientation;
    }

    /**
     * Showing restores full alpha before making the bar visible. Hiding fades it out only when
     * alpha is exactly 1.0, so a call while a fade has lowered the alpha does nothing.
     */
    public final void showProgressBar(boolean show) {
        if (show) {
            if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                if (progressBar.getAlpha() != 1.0f) {
                    progressBar.setAlpha(1.0f);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                if (progressBar.getAlpha() == 1.0f) {
                    RTEAnimationUtils.animateViewFadeoutAndGone(getContext(), progressBar, 600L);
                }
            }
        }
    }

    /**
     * Hides at once without fading, used when a download fails.
     */
    public final void hideProgressBar() {
        if (progressBar != null) {
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshArticle() {

        Log.d(TAG, "articleId: " + getArticleId());
        if (getCurrentArticlesArticle() == null) {
            if (getActivity() == null) {
                Log.e(TAG, "getActivity() was null loading article!");
                return;
            }
            final RNA application = (RNA) getActivity().getApplication();
            Article article = application.getArticle(getCurrentArticleID());
            setCurrentArticle(article);
            if (getCurrentArticlesArticle() == null) {
                return;
            }
        }
        if (getActivity() == null) {
            return;
        }
        RNA application = (RNA) getActivity().getApplication();
        if (application == null) {
            return;
        }

        final Article article = getCurrentArticlesArticle();

        if (article != null) {
            // Native articles turn pull-to-refresh off for good on this page by removing the
            // scroll listener that would enable it again.
            if (article.getSub_type().equalsIgnoreCase("native")) {
                // Disable swipe refresh for native articles
                SwipeRefreshLayout swipeLayout = swipeRefreshLayout;
                ViewTreeObserver vto = swipeLayout.getViewTreeObserver();
                vto.removeOnScrollChangedListener(scrollListener);
                swipeRefreshLayout.setEnabled(false);
            }

            final Feed adFeed = getCurrentArticleFeed();
            String adTag = null;
            String currentAdSize = null;
            String action = "phone-banner";
            if (defaultValues != null) {
                action = (defaultValues.isTablet) ? "tablet-mpu" : "phone-banner";
            }
            if (adFeed != null && adFeed.getPlacements() != null
                    && adFeed.getPlacements().length > 0) {
                for (Feed.Placement cPlacement : adFeed.getPlacements()) {
                    if (cPlacement.getName().equals("web-ad") && (cPlacement.getDisplay().equals("all")
                            || cPlacement.getDisplay().equals("article"))) {
                        adTag = cPlacement.getAdTag().replaceAll("@ad_unit", article.getAd_unit());
                        String sizeArray[] = cPlacement.getSizes();
                        if (sizeArray != null && sizeArray.length > 0) {
                            currentAdSize = sizeArray[0];
                        }
                        break;
                    } else if (cPlacement.getName().equals(action) && (cPlacement.getDisplay().equals("all")
                            || cPlacement.getDisplay().equals("article"))) {
                        adTag = cPlacement.getAdTag().replaceAll("@ad_unit", article.getAd_unit());
                        String sizeArray[] = cPlacement.getSizes();
                        if (sizeArray != null && sizeArray.length > 0) {
                            currentAdSize = sizeArray[0];
                        }
                    }
                }
            }

            // Must be set before populateArticle, because addParagraph and the decoration check
            // read it.
            hasPosts = (article.getPosts() != null && article.getPosts().length > 0);

            populateArticle(article);
            if (swipeRefreshLayout != null) {
                // Stops the spinner started by onRefresh or onSeeUpdatesClicked once the list is
                // rebuilt.
                swipeRefreshLayout.setRefreshing(false);
            }

        }
    }

    /**
     * Shows the current state's category as the back text in the activity toolbar.
     */
    public final void updateToolbarCategory() {
        String articleName = getCurrentArticleCategory();
        if (articleName != null) {
            NativeArticleActivity nativeArticleActivity = (NativeArticleActivity) getActivity();
            if (nativeArticleActivity != null) {
                nativeArticleActivity.setArticleToolbarBackText(articleName);
            }
        }
    }

    @Override
    public void createAndLoadNewArticleWithID(String docIDString) {
        String completeDocID = docIDString;
        NativeArticleActivity.startActivity(getActivity(),
                new String[]{completeDocID}, completeDocID, "",
                getCurrentArticleCategory(), "Back", 0, false, false,"");
    }

    /**
     * Opens the gallery activity for the loaded article; nothing happens before the article has
     * loaded.
     */
    public void enterGallery() {
        Article article = getCurrentArticlesArticle();
        if (article != null) {
            prepareGallery();
            RTEIntentUtils.launchGalleryActivityIntent(getActivity(), article);
        }
    }

    public final void prepareGallery() {
    }


    /**
     * The most-read view is built only when the activity pages through more than one article and
     * the current feed provides a most-popular list; otherwise the adapter receives null.
     */
    public final MostReadArticlesView createMostReadView() {
        NativeArticleActivity activity = (NativeArticleActivity) getActivity();
        if (activity != null && activity.getmArticleIds().length > 1) {
            if(getMostPopularArticles2()!=null){
                return new MostReadArticlesView(getContext(),getMostPopularArticles2(), this);
            }
        }
        return null;
    }

    /**
     * Fetches one article's JSON on a background thread. The result is a sentinel string or the
     * body: "" when cancelled, "ShowError" for an IllegalArgumentException, "Exception" for a null
     * id, a non-200 status or other failures, or the response text.
     */
    public class DownloadArticle extends AsyncTask<String, Integer, String> {

        public RNA application;

        public DownloadArticle(RNA application_) {
            application = application_;
        }

        @Override
        public String doInBackground(String... documentIds) {
            // cancel if the task is cancelled
            if (isCancelled()) {
                return "";
            }

            String document_id = documentIds[0];

            if (document_id == null) {
                return "Exception";
            }
            Log.i("SPORT/PUSH", "document_id = " + document_id);
            String api_call = "";
            // An id that contains "/" is treated as a path and appended to the API base URL; a
            // plain id is appended to the article base URL.
            if (document_id.contains("/")) {
                String articlesUrl = application.getConfigFile().getApiBaseUrl();
                api_call = articlesUrl + document_id;
            } else {
                String articlesUrl = application.getConfigFile().getApiArticleBase();
                api_call = articlesUrl + document_id;
            }

            // Any rendered-json format in the URL is switched to plain json, which
            // asyncCallbackForArticle parses.
            api_call = api_call.replace("format=rendered-json", "format=json");

            Log.i("SPORT/ARTICLE PUSH", "api_call = " + api_call);

            try {
                StringBuilder builder = new StringBuilder();

                HttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(api_call);

                // Cancellation is checked again after the blocking request and on every line read,
                // so a cancelled task returns "" and the callback ignores it.
                HttpResponse response = client.execute(httpGet);

                if (isCancelled()) {
                    return "";
                }

                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    InputStream content = entity.getContent();
                    // Lines are joined without separators; JSON does not depend on them.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(content, "UTF8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (isCancelled()) {
                            return "";
                        }
                        builder.append(line);
                    }

                    return builder.toString();


                } else {
                    return "Exception";
                }
            } catch (IllegalArgumentException e) {
                // HttpGet throws IllegalArgumentException for a URL it cannot parse; this case is
                // not retried.
                Log.e(TAG, "IllegalArgumentException", e);
                return "ShowError";
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
                return "Exception";
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // "ShowError" clears the article and calls refreshArticle, which looks the id up in
            // the cache again or returns.
            if (result.equalsIgnoreCase("ShowError")) {
                // the article cannot be loaded, show an error
                Log.e(TAG, "IllegalArgumentException - cannot get this article - showing error");
                setCurrentArticle(null);
                refreshArticle();
                Log.d("loadArticle",
                        "from DownloadArticle/onPostExecute for the article: " + getArticleTitle());
            } else {
                asyncCallbackForArticle(result, application);
            }

        }
    }

    /**
     * Handles DownloadArticle results. "Exception" retries with the stored doc id until the
     * state's retry limit is reached; "" (a cancelled task) is ignored; anything else is parsed as
     * a document list. It is synchronized so that overlapping task callbacks cannot interleave.
     */
    public final synchronized void asyncCallbackForArticle(String articleJson,
                                                           RNA application) {
        if (articleJson.equals("Exception")) {

            // Each retry uses the doc id stored when the download started; with no doc id, for
            // example when going back, no retry happens and the page stays as it was.
            if (!hasCurrentArticleReachedMaxDownloadRetry()) {
                String[] docIDArray = new String[1];
                String docID = getCurrentArticleDocID();
                if (docID != null) {
                    docIDArray[0] = docID;
                    if (Utils.hasHoneycomb()) { //run on a threadpool if we can
                        new DownloadArticle(application).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, docIDArray);
                    } else {
                        new DownloadArticle(application).execute(docIDArray);
                    }
                    incrementDownloadRetry();
                }
            } else {
                // Once the limit is reached the count is reset so that a later download starts
                // over, and the page falls back to whatever the cache holds for the id.
                resetDownloadRetry();
                hideProgressBar();
                setCurrentArticle(null);
                refreshArticle();
                Log.d("loadArticle",
                        "from asyncCallbackForArticle for the article: " + getArticleTitle());
            }
        } else if (articleJson.equals("")) {
        } else {
            try {
                // Only the first entry of "documents" is used; an empty array throws JSONException
                // and takes the failure path below.
                JSONObject jsonObj = new JSONObject(articleJson);
                JSONArray docArray = jsonObj.getJSONArray("documents");
                JSONObject docJsonObject = docArray.getJSONObject(0);
                Article article = application.createArticle(docJsonObject);
                if (article != null) {
                    setCurrentArticle(article);
                    // The state's id is replaced with the downloaded article's id, so later cache
                    // lookups and tracker polls use that id.
                    setCurrentArticleId(article.getId());
                }

                if (isFragmentVisible()) {
                    sendArticlePageViewEvent();
                }
                refreshArticle();
                Log.d("loadArticle",
                        "from asyncCallbackForArticle try for the article: " + getArticleTitle());

            } catch (JSONException e) {
                // Malformed JSON is not retried; it falls back to the cache like the final failed
                // retry.
                hideProgressBar();
                setCurrentArticle(null);
                refreshArticle();
                Log.d("loadArticle",
                        "from asyncCallbackForArticle catch for the article: " + getArticleTitle());
                Log.e(TAG, "Error passing JSON top level documents", e);
            }
        }
    }

    /*------------------------------------------------------
     *  State Variable Accessors for Current article
     *------------------------------------------------------*/

    public final void pushArticleState() {

        // Appends a new state container and points currentIndex at 0. onCreate calls this once, so
        // the fragment starts with a single state.
        ArticleStateContainer stateContainer = new ArticleStateContainer();
        if (articleStates == null) {
            articleStates = new ArrayList<>();
        }

        articleStates.add(stateContainer);

        currentIndex = 0;
    }

    /**
     * Returns the current feed, or the first state's feed when the current state has none.
     */
    public Feed getFirstArticleFeedIfCurrentIsNull() {
        Feed feed = getCurrentArticleFeed();
        if (feed == null) {
            if (articleStates != null && articleStates.size() > 0) {
                ArticleStateContainer stateContainer = articleStates.get(0);

                if (stateContainer != null) {
                    feed = stateContainer.getFeed();
                }
            }
        }
        return feed;
    }

    /**
     * Each accessor pair below reads or writes one field of articleStates at currentIndex. Getters
     * return null or false when the list is missing or the index is out of range, and setters then
     * do nothing.
     */
    public String getCurrentArticleDocID() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.getDocId();
            }
        }

        return null;
    }

    public final void setCurrentDocId(String docId) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setDocId(docId);
            }
        }
    }

    public String getCurrentArticleAdTag() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.getAdTag();
            }
        }
        return null;
    }

    public Feed getCurrentArticleFeed() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.getFeed();
            }
        }
        return null;
    }

    public final void setCurrentFeed(Feed feed) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setFeed(feed);
            }
        }
    }

    public String getCurrentArticleCategory() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.getCategory();
            }
        }
        return null;
    }

    public final void setCurrentCategory(String category) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setCategory(category);
            }
        }
    }

    public boolean isCurrentArticleFirstArticleViewed() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.isFirstArticleViewed();
            }
        }
        return false;
    }

    public final void setCurrentFirstArticleViewed(boolean isFirstArticleViewed) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setFirstArticleViewed(isFirstArticleViewed);
            }
        }
    }

    public String getCurrentArticleID() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.getArticleId();
            }
        }
        return null;
    }

    public final void setCurrentArticleId(String articleId) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setArticleId(articleId);
            }
        }
    }

    public Article getCurrentArticlesArticle() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.getArticle();
            }
        }
        return null;
    }

    public final void setCurrentArticle(Article currentArticle) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setArticle(currentArticle);
            }
        }
    }

    /**
     * Going back needs a current index above 0 and at least two states.
     */
    public boolean canGoBackThroughArticle() {
        boolean canGoBack = false;

        if (currentIndex > 0 && articleStates != null && articleStates.size() > 1) {
            canGoBack = true;
        }

        return canGoBack;
    }

    /**
     * Pops the last state and makes the new last one current. The article is then downloaded again
     * by its id, with the spinner shown and the toolbar category updated. This needs an attached
     * activity.
     */
    public void goBackToPreviousArticle() {
        if (articleStates != null && articleStates.size() > 1) {
            articleStates.remove(articleStates.size() - 1);
            currentIndex = articleStates.size() - 1;
            String articleID = getCurrentArticleID();
            RNA application = (RNA) getActivity().getApplication();
            showProgressBar(true);
            updateToolbarCategory();
            DownloadArticle downloadArticle = new DownloadArticle(application);
            downloadArticle.execute(articleID);
            // The retry count belongs to the state now current, which may already carry attempts
            // from its earlier load.
            incrementDownloadRetry();
            updatePagerPaging();
        }
    }

    /**
     * Enables or disables pager swiping as the current state's container decides.
     */
    public final void updatePagerPaging() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                if (articlePager != null) {
                    articlePager.setPagingEnabled(stateContainer.shouldHomeActivityPagerBeEnabled());
                }
            }
        }
    }

    /**
     * The limit itself is defined by ArticleStateContainer; this only reads the current state's
     * answer.
     */
    public boolean hasCurrentArticleReachedMaxDownloadRetry() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.hasReachedMaxDownloadRetry();
            }
        }
        return false;
    }

    public final void incrementDownloadRetry() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.incrementArticleDownloadRetryCount();
            }
        }
    }

    public final void resetDownloadRetry() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.resetArticleDownloadRetryCount();
            }
        }
    }

    public final void setCurrentPushArticle(boolean isPushArticle) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setPushArticle(isPushArticle);
            }
        }
    }

    public final void setCurrentInterPageAd(boolean isInterPageAd) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setInterPageAd(isInterPageAd);
            }
        }
    }

    public boolean isCurrentArticlePushType() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.isPushArticle();
            }
        }
        return false;
    }

    public final void setCurrentAdTag(String adTag) {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                stateContainer.setAdTag(adTag);
            }
        }
    }

    public boolean isCurrentArticleInterPageAd() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer stateContainer = articleStates.get(currentIndex);

            if (stateContainer != null) {
                return stateContainer.isInterPageAd();
            }
        }
        return false;
    }

    @Override
    public ViewGroup getFullscreenView() {
        return fullscreenContainer;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    @Override
    public Article getArticle() {
        return getCurrentArticlesArticle();
    }

    @Override
    public RTEArticleViewPager getViewPager() {
        return articlePager;
    }

    /**
     * Most-popular articles of the current state's feed, or null when there is no feed.
     */
    public final ArrayList<Article> getMostPopularArticles2() {
        if (articleStates != null && currentIndex < articleStates.size()) {
            ArticleStateContainer cStateContainer = articleStates.get(currentIndex);
            if (cStateContainer != null && cStateContainer.getFeed() != null) {
                return cStateContainer.getFeed().getMostPopularArticles();
            }
        }
        return null;
    }

    @Override
    public void addWebview(WebView webView) {
        webViews.add(webView);
    }
}
