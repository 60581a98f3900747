/*
 * State built once in onCreate: the parsed config and its feed list, analytics and location setup,
 * and a connectivity flag that a broadcast receiver keeps current. Articles enter as JSON through
 * createArticle or createArticleSynchronous. They are parsed, cached under their id and, when they
 * have a section, also under id_section, then written to the database under the same keys.
 * getArticle reads the cache and falls back to the database. getFeed searches config feeds before
 * feeds added through addCreatedFeed.
 */
package ie.velrato.news;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ie.velrato.news.RTELocationListener.RTELocationListener;
import ie.velrato.news.db.NewsDBHelper;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.RTEArticleBookMarker;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.push.PushNotificationFactory;

/**
 * The application: the config and its feeds (loaded at start from assets/config.json), the
 * connectivity flag, and the article store (an in-memory cache over the "articles" table).
 */
public class RNA extends Application {

    private static final String TAG = "RNA";
    /** The API host the shipped config names; the system property news.api.host replaces it. */
    public static final String API_HOST = "https://api.news.example";

    public static Tracker tracker;
    public static int rte_vs_sn, rte_mt_sec, rte_mt_id, rte_mt_cat, rte_mt_type, rte_mt_pub_dt, rte_mt_title;

    /**
     * Starts true, then is recomputed in onCreate and on each connectivity broadcast: it is true
     * only with a connected active network.
     */
    public boolean isNetworkAvailable = true;
    /**
     * Set only once config.json was read and parsed; stays false if the read fails.
     */
    public boolean hasConfigFile;
    /** Every feed of the config, children included. */
    public ArrayList<Feed> feeds = new ArrayList<>();

    private ConfigFile configFile;
    /**
     * Feeds added at run time; getFeed searches them newest first, after the config feeds.
     */
    private final ArrayList<Feed> createdFeeds = new ArrayList<>();
    /**
     * Holds at most 300 entries counted per key, so a sectioned article takes two of them;
     * onLowMemory empties it and getArticle refills it from the database.
     */
    private final LruCache<String, Article> articleCache = new LruCache<>(300);
    /** Writes createArticle's rows in order, off the caller's thread. */
    public final ExecutorService articleWriter = Executors.newSingleThreadExecutor();
    private RTELocationListener locationListener;
    private boolean showingHomepageInterstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-news-app");
        rte_vs_sn = 1;
        rte_mt_sec = 2;
        rte_mt_id = 3;
        rte_mt_cat = 4;
        rte_mt_type = 5;
        rte_mt_pub_dt = 6;
        rte_mt_title = 7;
        // If loading fails, feeds stays the empty list and configFile stays null, and startup
        // continues.
        loadConfigFile();
        locationListener = new RTELocationListener(this);
        locationListener.start();
        PushNotificationFactory.getInstance(this);
        // Sets the flag from the current network before registering the receiver, so it is right
        // before any broadcast arrives.
        updateNetworkAvailable();
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetworkAvailable();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        articleCache.evictAll();
    }

    private void updateNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        isNetworkAvailable = info != null && info.isConnected();
    }

    private void loadConfigFile() {
        StringBuilder json = new StringBuilder();
        // Reads UTF-8 line by line; readLine drops line ends, so a newline is put back after each
        // line.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("config.json"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line).append('\n');
            }
        } catch (IOException e) {
            Log.e(TAG, "config.json could not be read", e);
            return;
        }
        String host = System.getProperty("news.api.host");
        // Every occurrence of API_HOST in the raw text is replaced before parsing, so any config
        // URL containing it points at the override host.
        String text = host == null ? json.toString() : json.toString().replace(API_HOST, host);
        configFile = new Gson().fromJson(text, ConfigFile.class);
        feeds = configFile.getFeeds();
        hasConfigFile = true;
        AnalysticHelper.addLabels("rte_vs_an", configFile.getAnalyticsLabelRteVsAn());

        RTEPrefs prefs = RTEPrefs.getInstance(this);
        // Only tags already registered in preferences take their stored state; the rest keep the
        // config's selection.
        for (ConfigFile.Push push : configFile.getPushSettings()) {
            if (prefs.hasPushNotificationNameBeenRegistered(push.getTag())) {
                push.setSelected(prefs.getPushNotificationEnabledState(push.getTag()));
            }
        }
        // Collects the labels of feeds whose visible value is "default", in config order, and
        // saves them comma-joined, e.g. News,Sport.
        ArrayList<String> defaults = new ArrayList<>();
        for (Feed feed : feeds) {
            if ("default".equals(feed.getVisible())) {
                defaults.add(feed.getLabel());
            }
        }
        prefs.setDefaultCategoryOrdering(TextUtils.join(",", defaults));
        prefs.setConfigFileDownloadedTimestamp(System.currentTimeMillis());
        if (prefs.getHasFirstRunCompleted()) {
            prefs.setConfigFileDownloadedAfterFirstRun(true);
        }
    }

    public ConfigFile getConfigFile() {
        return configFile;
    }

    /** The config feed with this label (any case), else the latest feed added by addCreatedFeed. */
    public Feed getFeed(String label) {
        // Config feeds win over created feeds with the same label; a null label never matches
        // here, since equalsIgnoreCase(null) is false.
        for (Feed feed : feeds) {
            if (feed.getLabel().equalsIgnoreCase(label)) {
                return feed;
            }
        }
        // Walks backwards, so the latest created feed with a label shadows older ones.
        for (int i = createdFeeds.size() - 1; i >= 0; i--) {
            if (label != null && label.equalsIgnoreCase(createdFeeds.get(i).getLabel())) {
                return createdFeeds.get(i);
            }
        }
        return null;
    }

    public void addCreatedFeed(Feed feed) {
        createdFeeds.add(feed);
    }

    /** The feeds a user can add to their own: the top-level ones. */
    public ArrayList<Feed> getFeedsForSettings() {
        ArrayList<Feed> result = new ArrayList<>();
        for (Feed feed : feeds) {
            // Compares with the text "null": only feeds whose parent label is that string count as
            // top-level.
            if (feed.getParentLabel().equals("null")) {
                result.add(feed);
            }
        }
        return result;
    }

    public ArrayList<Feed> getFeedsByName(ArrayList<String> names) {
        ArrayList<Feed> result = new ArrayList<>();
        // The result keeps the order of names; unknown names are skipped.
        for (String name : names) {
            Feed feed = getFeed(name);
            if (feed != null) {
                result.add(feed);
            }
        }
        return result;
    }

    public void updateFeedWithSettingsBoolean(String label, boolean favourite) {
        Feed feed = getFeed(label);
        if (feed != null) {
            // Changes the shared Feed in memory, and every list that holds it sees the change.
            feed.setFavourite(favourite);
        }
    }

    public void updateConfigFileWithPushSetting(String tag, boolean selected) {
        // Tags match case-sensitively; every match is updated, in memory only.
        for (ConfigFile.Push push : configFile.getPushSettings()) {
            if (push.getTag().equals(tag)) {
                push.setSelected(selected);
            }
        }
    }

    /** Parses the document, caches it at once and stores it in the database in the background. */
    public Article createArticle(final JSONObject document) {
        final Article article = Article.fromJSON(document);
        // Cached before the background write, so getArticle finds it at once even if the database
        // row does not exist yet.
        cacheArticle(article);
        // The single thread runs writes in submission order, so a later document with the same id
        // overwrites an earlier one.
        articleWriter.execute(new Runnable() {
            @Override
            public void run() {
                writeArticle(article, document);
            }
        });
        return article;
    }

    /** Like createArticle, but stored in the database before it returns. */
    public void createArticleSynchronous(JSONObject document) {
        Article article = Article.fromJSON(document);
        cacheArticle(article);
        // The caller's thread blocks until both rows are stored.
        writeArticle(article, document);
    }

    /**
     * The stored article, or null. Index screens also look articles up as "id_section", so both
     * keys are kept.
     */
    public Article getArticle(String id) {
        if (id == null) {
            return null;
        }
        // On a miss, the stored JSON is parsed and cached only under the key asked for, not under
        // both keys.
        Article article = articleCache.get(id);
        if (article == null) {
            String json = NewsDBHelper.getInstance(this).getArticleJson(id);
            if (json != null) {
                try {
                    article = Article.fromJSON(new JSONObject(json));
                    articleCache.put(id, article);
                } catch (JSONException e) {
                    // Unparseable stored JSON is logged and null is returned, the same as for a
                    // missing row.
                    Log.e(TAG, "stored article " + id + " is not JSON", e);
                }
            }
        }
        return article;
    }

    private void cacheArticle(Article article) {
        articleCache.put(article.getId(), article);
        if (!TextUtils.isEmpty(article.getSection())) {
            // E.g. id 123 in section news is also cached as 123_news, the same key writeArticle
            // stores.
            articleCache.put(article.getId() + "_" + article.getSection(), article);
        }
    }

    private void writeArticle(Article article, JSONObject document) {
        NewsDBHelper db = NewsDBHelper.getInstance(this);
        // The whole document goes under each key, so a sectioned article takes two rows of
        // identical JSON.
        db.putArticle(article.getId(), document.toString());
        if (!TextUtils.isEmpty(article.getSection())) {
            db.putArticle(article.getId() + "_" + article.getSection(), document.toString());
        }
    }

    public void deleteFavourite(String id) {
        RTEArticleBookMarker.removeBookmarkedArticle(this, this, id);
    }

    /** The latest location fix, or null while none is known. */
    public Location getLatestLocation() {
        return locationListener.getCurrentLocation();
    }

    public boolean isShowingHomepageInterstitial() {
        return showingHomepageInterstitial;
    }

    public void setShowingHomepageInterstitial(boolean showing) {
        showingHomepageInterstitial = showing;
    }

    /** The script block of page variables that goes into the head of article and index HTML. */
    public String generateJavaScriptAppVariables(String adTag, String adSize, String adUnit, String category,
            Activity activity, String articleId, String orientation, boolean safeAds, boolean allowComments, String url) {
        boolean tablet = activity.getResources().getBoolean(R.bool.isTablet);
        // String values go through JSONObject.quote, which escapes them and wraps them in double
        // quotes as JavaScript string literals; the two booleans are inserted bare as true or
        // false.
        return "<script type=\"text/javascript\">"
                + "var appAdTag = " + JSONObject.quote(adTag) + ";"
                + "var appAdSize = " + JSONObject.quote(adSize) + ";"
                + "var appAdUnit = " + JSONObject.quote(adUnit) + ";"
                + "var appCategory = " + JSONObject.quote(category) + ";"
                + "var appDevice = " + JSONObject.quote(tablet ? "tablet" : "phone") + ";"
                + "var appArticleId = " + JSONObject.quote(articleId) + ";"
                + "var appOrientation = " + JSONObject.quote(orientation) + ";"
                + "var appSafeAds = " + safeAds + ";"
                + "var appAllowComments = " + allowComments + ";"
                + "var appUrl = " + JSONObject.quote(url) + ";"
                + "</script>";
    }
}
