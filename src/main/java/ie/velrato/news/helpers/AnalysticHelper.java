/*
 * Turns app activity into analytics hits for two trackers: the Google Analytics tracker held in
 * RNA.tracker and the AT Internet tracker held in the static field tracker. Screen-view methods
 * build a string map of dimensions, send a Google Analytics screen view, then pass the map to
 * sendScreenDetails, which maps known keys to AT Internet custom objects, sends a screen view and,
 * for some content types, a publisher impression. Event methods build a map of rte_ev_* keys, send
 * a Google Analytics event through setAll, then call sendTouchEvent to send a bracketed publisher
 * touch. Shared state is the labels map, read when screens are sent, and the menuSignIn flag,
 * written by signInPromptStart and read by signInEnd.
 */
package ie.velrato.news.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.Publisher;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.SetConfigCallback;
import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.TrackerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appindexing.AndroidAppUri;

import ie.velrato.news.RNA;
import ie.velrato.news.objects.Article;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All tracking is static; the TrackerListener callbacks at the end are the only instance methods,
 * and each of them only writes a log line.
 */
public class AnalysticHelper implements TrackerListener {
    public static final String TAG = "AnalysticHelper";
    /**
     * Written by signInPromptStart and read by signInEnd. It keeps its last value between flows
     * and starts false, which reports "favorites".
     */
    public static boolean menuSignIn;
    /**
     * Runs during class initialisation. The field is still null at that point, so atiTracker
     * fetches the library's default tracker and configures it before the first hit.
     */
    public static Tracker tracker = atiTracker();
    /**
     * Process-wide labels. sendScreenDetails reads "rte_vs_an" for App_Name and "rte_vs_ct" for
     * Media_Type on every screen it sends.
     */
    public static HashMap<String, String> labels = new HashMap<>();

    /**
     * A null or empty key or value is ignored, so an existing label can't be cleared this way. A
     * repeated key overwrites the earlier value.
     */
    public static void addLabels(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            labels.put(key, value);
        }
    }

    /**
     * The appended text starts with '&', so the buffer must already hold a query part. Nothing is
     * appended when the tracker has no user id.
     */
    public static void appendAtiUserId(StringBuffer sb) {
        String atiUserId = tracker.getUserIdSync();
        if (!TextUtils.isEmpty(atiUserId)) {
            sb.append("&atiuserid=" + atiUserId);
        }
    }

    /**
     * Sends an article view to Google Analytics, then to AT Internet through sendScreenDetails,
     * and finally, unless sendScreenDetails already sent one, a publisher impression for each
     * category. The same values go into both the
     * dimension map and the Google Analytics custom dimensions, so the two trackers report
     * matching data.
     */
    public static void articlePageView(String screenName, String section, String contentId,
                                       String categories, String mediaType, String publishedDate, String contentTitle, boolean shouldSendVideoHit, Article articles, String xto) {
        HashMap<String, String> customDimensions = new HashMap<>();
        // Worked example: "/news/ireland/" normalizes to "news.ireland", and getFirstWord turns
        // that into "news". screenName must be non-null, because normalizeName returns null
        // unchanged and getFirstWord calls contains on its argument.
        String name = normalizeName(screenName);
        String news = getFirstWord(normalizeName(screenName));

        // Returns before any hit is built, so a home screen sends nothing to either tracker from
        // this method.
        if (news != null && news.equalsIgnoreCase("Home")) {
            /**
             * If news contains the home page then dont send another hit.
             * i.e 'home' , "home.index" will be ignored
             */
            return;
        }

        // These keys are the ones sendScreenDetails reads back. rte_vs_sn is the default chapter,
        // rte_mt_sec becomes Level2, and rte_mt_type selects the impression branch.
        customDimensions.put("name", name);
        // Example: "Ireland, Sport News" becomes "ireland,sport-news".
        customDimensions.put("rte_vs_sn", formatCategories(section));
        customDimensions.put("rte_mt_sec", news);
        customDimensions.put("rte_mt_id", contentId);
        customDimensions.put("rte_mt_cat", formatCategories(categories));
        customDimensions.put("rte_mt_type", mediaType);
        // formatDateOnly returns an empty string, not null, when the date can't be parsed, so
        // Pub_Date is still sent, but with no value.
        customDimensions.put("rte_mt_pub_dt", formatDateOnly(publishedDate));
        customDimensions.put("rte_mt_title", contentTitle);
        formatCategories(section);

        // RNA.tracker is dereferenced directly here, so it must already be set when this method
        // runs.
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        // The Google Analytics tracker keeps this screen name for later hits as well, not only for
        // the screen view sent next.
        t.setScreenName(name);
        t.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(RNA.rte_vs_sn, formatCategories(section))
                .setCustomDimension(RNA.rte_mt_sec, news)
                .setCustomDimension(RNA.rte_mt_id, contentId)
                .setCustomDimension(RNA.rte_mt_cat, formatCategories(categories))
                .setCustomDimension(RNA.rte_mt_type, mediaType)
                .setCustomDimension(RNA.rte_mt_pub_dt, formatDateOnly(publishedDate))
                .setCustomDimension(RNA.rte_mt_title, contentTitle).build());

        // Only non-null article fields are copied. Author and Source are objects, so their getName
        // result is stored, and a null name is then skipped by sendScreenDetails.
        if (articles != null) {
            if (articles.getAnalytics_section_1_tag_name() != null) {
                customDimensions.put("Chapter1", articles.getAnalytics_section_1_tag_name());
            }
            if (articles.getAuthor() != null) {
                customDimensions.put("Author", articles.getAuthor().getName());
            }
            if (articles.getSource() != null) {
                customDimensions.put("Source", articles.getSource().getName());
            }

            if (articles.getLang() != null) {
                customDimensions.put("Language", articles.getLang());
            }
            if (articles.getEscort_tag_id() != null) {
                customDimensions.put("escort_tag_id", articles.getEscort_tag_id());
            }
            if (articles.getGender() != null) {
                customDimensions.put("genre", articles.getGender());
            }

        }

        // This runs after the Google Analytics hit, so Google Analytics keeps the mediaType
        // argument while AT Internet sees "video". It also moves the impression into
        // sendScreenDetails, because the check below only fires for null or "article".
        if (shouldSendVideoHit) {
            customDimensions.put("rte_mt_type", "video");
            customDimensions.put("rte_vs_ct", "vid");
        }

        // A non-empty xto makes sendScreenDetails add a campaign and a PushNotification screen.
        if (!TextUtils.isEmpty(xto)) {
            customDimensions.put("xto", xto);
        }

        if (!TextUtils.isEmpty(xto)) {
            customDimensions.put("xto", xto);
        }


        // sendScreenDetails only reads the map, so the rte_mt_type read below still holds the
        // value set above.
        sendScreenDetails(customDimensions);

        // With a null or "article" type the impression is sent here. Any other type has already
        // had its impression sent in sendScreenDetails, so each call sends at most one impression
        // batch.
        String sentType = customDimensions.get("rte_mt_type");
        if (categories != null && screenName != null && (sentType == null || sentType.equals("article"))) {
            // The raw screenName is used here, not the normalized name, and it is wrapped in
            // square brackets.
            String publishersUrl = "[https://www.velrato.ie" + screenName + "]";
            // Splits only on comma plus space. Example: "Ireland, Courts" queues "[Ireland]" and
            // "[Courts]", while "Ireland,Courts" goes to the else branch as one creation,
            // unbracketed and not lowercased.
            if (categories.contains(", ")) {
                String[] arrayCategories = categories.split(", ");
                for (String creation : arrayCategories) {
                    tracker.Publishers().add("1").setCreation("[" + creation + "]").setUrl(publishersUrl);
                }
            } else {
                tracker.Publishers().add("1").setCreation(categories).setUrl(publishersUrl);
            }
            // Sent only after every category has been queued.
            tracker.Publishers().sendImpressions();
        }

    }

    /**
     * Lazily fetches and configures the default tracker. synchronized keeps two first callers from
     * each running configureTracker.
     */
    public static synchronized Tracker atiTracker() {
        if (tracker == null) {
            tracker = ATInternet.getInstance().getDefaultTracker();
            configureTracker(tracker);
        }
        return tracker;
    }

    /**
     * Fallback for older platforms. It tries the EXTRA_REFERRER Uri extra first, then parses the
     * EXTRA_REFERRER_NAME string, and returns null when neither extra is present or parsing
     * throws.
     */
    public static Uri getIntentReferrer(Activity activity) {
        Intent intent = activity.getIntent();
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrer != null) {
            return referrer;
        }

        String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (referrerName != null) {
            try {
                return Uri.parse(referrerName);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Keeps only the yyyy-MM-dd part of a timestamp in yyyy-MM-dd'T'HH:mm:ss form. Text after the
     * seconds is ignored, because parse(String) stops once the pattern is matched. A
     * ParseException yields "". Both formatters are local because SimpleDateFormat instances are
     * not thread-safe.
     */
    public static String formatDateOnly(String publishedDate) {
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formattedDate = publishedDate;
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

        Date date;
        try {
            // A null publishedDate makes parse throw NullPointerException, which the
            // ParseException catch does not handle, so callers must pass a non-null string.
            date = originalFormat.parse(publishedDate);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return formattedDate;
    }

    /**
     * Passes a configuration map to the tracker and logs through getTag once the library reports
     * the configuration as applied.
     */
    public static void configureTracker(Tracker tracker) {
        HashMap<String, Object> config = new HashMap<String, Object>() {
        };
        SetConfigCallback callback = new SetConfigCallback() {
            @Override
            public void setConfigEnd() {
                Log.d(getTag(), "ATI CONFIG set");
            }
        };
        tracker.setConfig(config, callback);
    }

    /**
     * Splits on a comma followed by at most one space, lowercases each part, turns each run of
     * spaces into '-', and rejoins with a bare ','. Null comes back as null, and "" comes back as
     * "".
     */
    public static String formatCategories(String categories) {
        if (categories == null) {
            return categories;
        }

        StringBuffer formattedCategories = new StringBuffer();
        String[] categoriesArray = categories.split(", ?");
        for (int i = 0; i < categoriesArray.length; ++i) {
            if (i > 0) {
                formattedCategories.append(",");
            }

            formattedCategories.append(categoriesArray[i].toLowerCase().replaceAll(" +", "-"));
        }

        return formattedCategories.toString();
    }

    /**
     * Reads rte_ev_ty, rte_ev_ac, rte_ev_as and name, and ignores every other key. Example from
     * favourite: type "[favourite]", creation "[add]", variant "[<typeOfPage>]", url "[<name>]". A
     * missing key becomes "[]".
     */
    public static void sendTouchEvent(HashMap<String, String> customDimension) {

        String rte_ev_ty = "", rte_ev_ac = "", rte_ev_as = "", name = "";

        if (customDimension.containsKey("rte_ev_ty")) {
            rte_ev_ty = customDimension.get("rte_ev_ty");
        }
        // An empty action leaves rte_ev_ac at "", so the creation becomes "[]".
        if (customDimension.get("rte_ev_ac") != null && !TextUtils.isEmpty(customDimension.get("rte_ev_ac"))) {
            rte_ev_ac = customDimension.get("rte_ev_ac");
        }

        // These may be null. The bracket builders below turn null into an empty pair.
        rte_ev_as = customDimension.get("rte_ev_as");
        name = customDimension.get("name");

        Publisher atilTracker = tracker.Publishers().add("[" + rte_ev_ty + "]");
        atilTracker.setCreation("[" + (rte_ev_ac == null ? "" : rte_ev_ac) + "]");
        atilTracker.setVariant("[" + (rte_ev_as == null ? "" : rte_ev_as) + "]");
        atilTracker.setUrl("[" + (name == null ? "" : name) + "]");

        atilTracker.sendTouch();
    }

    /**
     * Each event method follows the same order: setAll copies every map entry into the Google
     * Analytics hit, the category, action and label setters follow, and the same map is then
     * passed to sendTouchEvent.
     */
    public static void favourite(String nameOfPage, String typeOfPage) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(nameOfPage));
        customDimension.put("rte_ev_ty", "favourite");
        customDimension.put("rte_ev_ac", "add");
        customDimension.put("rte_ev_as", typeOfPage);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder().setAll(customDimension)
                .setCategory("favourite").setAction("add").setLabel("favourite").build());
        sendTouchEvent(customDimension);

    }

    /**
     * Missing keys read as null and are mostly left out of the custom objects. Level2, Platform,
     * App_Name and Media_Type are always added, with defaults where needed.
     */
    public static void sendScreenDetails(HashMap<String, String> customDimension) {

        String name = customDimension.get("name");
        String rte_vs_sn = customDimension.get("rte_vs_sn");
        String rte_mt_sec = customDimension.get("rte_mt_sec");
        String rte_mt_title = customDimension.get("rte_mt_title");
        String rte_mt_pub_dt = customDimension.get("rte_mt_pub_dt");
        String rte_mt_id = customDimension.get("rte_mt_id");
        String rte_mt_type = customDimension.get("rte_mt_type");

        String Chapter1 = customDimension.get("Chapter1");
        String Language = customDimension.get("Language");
        String Author = customDimension.get("Author");
        String Source = customDimension.get("Source");
        String escort_tag_id = customDimension.get("escort_tag_id");

        String xto = customDimension.get("xto");
        String genre = customDimension.get("genre");


        // The screen is named by the "name" entry exactly as the caller stored it.
        Screen atiScreen = tracker.Screens().add(name);

        String Level2 = rte_mt_sec;
        String ContentSource = rte_vs_sn;

        if (!TextUtils.isEmpty(xto)) {
            // Example: xto "abc" becomes the campaign "CS1-4-[Android]-[abc]".
            tracker.Campaigns().add(String.format("CS1-4-[Android]-[%1$s]", xto));
            tracker.Screens().add("PushNotification");
        }

        // A caller-supplied Chapter1, from an article tag, a defaultTitle or a screen name, takes
        // precedence over rte_vs_sn as the chapter.
        if (!TextUtils.isEmpty(Chapter1)) {
            ContentSource = Chapter1;
        }

        Map<String, String> customObjects = new HashMap<String, String>();

        // With no section the value falls back to "Misc", so Level2 is always present.
        if (Level2 != null)
            customObjects.put("Level2", Level2);
        else {
            customObjects.put("Level2", "Misc");
        }

        if (rte_mt_title != null)
            customObjects.put("Title", rte_mt_title);

        if (name != null)
            customObjects.put("PageName", name);

        if (rte_mt_type != null)
            customObjects.put("Content_Type", rte_mt_type);

        if (rte_mt_pub_dt != null)
            customObjects.put("Pub_Date", rte_mt_pub_dt);

        if (rte_mt_id != null)
            customObjects.put("Content_ID", rte_mt_id);


        customObjects.put("Platform", "app");

        // The custom object gets the lowercased value while setChapter1 gets the original case.
        // Example: "Sport" is stored as "sport" and sent to setChapter1 as "Sport".
        if (ContentSource != null) {
            customObjects.put("Chapter1", ContentSource.toLowerCase());
            atiScreen.setChapter1(ContentSource);
        }

        if (Language != null)
            customObjects.put("Language", Language);

        if (Author != null)
            customObjects.put("Author", Author);

        if (Source != null)
            customObjects.put("Article_Source", Source);

        if (escort_tag_id != null)
            customObjects.put("Escort_Tag", escort_tag_id);

        if (genre != null)
            customObjects.put("genre", genre);

        //appName added for ATI Labelling
        String appName = labels.get("rte_vs_an");
        // Falls back to "rnn" when addLabels has not stored a non-empty "rte_vs_an".
        customObjects.put("App_Name", TextUtils.isEmpty(appName) ? "rnn" : appName);

        String mediaType = labels.get("rte_vs_ct");
        // Falls back to "web" unless addLabels stored "rte_vs_ct". The rte_vs_ct entry in
        // customDimension is not read here.
        customObjects.put("Media_Type", TextUtils.isEmpty(mediaType) ? "web" : mediaType);


        Log.d(TAG, "ATI Screen Custom Dict " + customObjects.toString());
        // The custom objects are added before sendView, so they go out with this view.
        atiScreen.CustomObjects().add(customObjects);

        atiScreen.sendView();

        String categories = customDimension.get("rte_mt_cat");
        // Fires for types such as "index", "screen" or "video", and never for "article", which
        // articlePageView handles. screenView and settingScreenView set no rte_mt_cat, so they
        // never reach this branch.
        if (categories != null && name != null && rte_mt_type != null
                && !rte_mt_type.equals("article")) {

            // Dots go back to slashes to rebuild a path. Example: "news.ireland" becomes
            // "news/ireland" inside the bracketed URL.
            if (name.contains(".")) {
                name = name.replaceAll("\\.", "/");
            }
            String creation = "[" + categories + "]";
            String url = "[https://www.velrato.ie/" + name + "]";


            // These lines only log tracker configuration values. They don't change the hit.
            Log.d("trackerInfo-:", "log: " + tracker.getConfiguration().get("log"));
            Log.d("trackerInfo-:", "logSSL: " + tracker.getConfiguration().get("logSSL"));
            Log.d("trackerInfo-:", "domain: " + tracker.getConfiguration().get("domain"));
            Log.d("trackerInfo-:", "site: " + tracker.getConfiguration().get("site"));
            Log.d("trackerInfo-:", "secure: " + tracker.getConfiguration().get("secure"));
            Log.d("trackerInfo-:", "campaignLastPersistence: " + tracker.getConfiguration().get("campaignLastPersistence"));
            Log.d("trackerInfo-:", "persistIdentifiedVisitor: " + tracker.getConfiguration().get("persistIdentifiedVisitor"));
            Log.d("trackerInfo-:", "pixelPath: " + tracker.getConfiguration().get("pixelPath"));
            Log.d("trackerInfo-:", "identifier: " + tracker.getConfiguration().get("identifier"));
            Log.d("trackerInfo-:", "plugins: " + tracker.getConfiguration().get("plugins"));
            Log.d("trackerInfo-:", "storage: " + tracker.getConfiguration().get("storage"));
            Log.d("trackerInfo-:", "hashUserId: " + tracker.getConfiguration().get("hashUserId"));
            Log.d("trackerInfo-:", "enableCrashDetection: " + tracker.getConfiguration().get("enableCrashDetection"));
            Log.d("trackerInfo-:", "campaignLifetime: " + tracker.getConfiguration().get("campaignLifetime"));
            Log.d("trackerInfo-:", "sessionBackgroundDuration: " + tracker.getConfiguration().get("sessionBackgroundDuration"));
            Log.d("trackerInfo-:", "-----------------------------------");

            tracker.Publishers().add("1").setCreation(creation).setUrl(url);
            tracker.Publishers().sendImpressions();
        }

    }

    /**
     * The Google Analytics category is always "editMyFeed", whatever the section is. The section
     * becomes rte_ev_ty in the AT Internet touch, and no label is set.
     */
    public static void generalEventDispatcher(String screenName, String section, String eventAction) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(screenName));
        customDimension.put("rte_ev_ty", section);
        customDimension.put("rte_ev_ac", eventAction);

        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder().setAll(customDimension)
                .setCategory("editMyFeed").setAction(eventAction).build());

        sendTouchEvent(customDimension);
    }

    /**
     * Returns the text before the first dot, or the whole string when there is no dot. Example:
     * "news.ireland" gives "news". A null page throws.
     */
    public static String getFirstWord(String page) {
        return page.contains(".") ? page.substring(0, page.indexOf('.')) : page;
    }

    /**
     * API 22 and later use Activity.getReferrer. Earlier versions read the intent extras.
     */
    public static Uri getReferrer(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return activity.getReferrer();
        } else {
            return getIntentReferrer(activity);
        }
    }

    public static void indexPageView(String sectionIndex, String sourceNews, String index, String defaultTitle) {
        HashMap<String, String> customDimensions = new HashMap<>();
        // index must be non-null for the same reason as screenName in articlePageView.
        String ScreenName = normalizeName(index);
        String news = getFirstWord(normalizeName(index));


        /**
         * If news contains the home page then dont send another hit.
         * i.e 'home' , "home.index" will be ignored
         */
        if (news != null && news.equalsIgnoreCase("Home")) {
            return;
        }
        customDimensions.put("name", ScreenName);
        customDimensions.put("rte_vs_sn", formatCategories(sourceNews));
        customDimensions.put("rte_mt_sec", news);
        customDimensions.put("rte_mt_type", "index");
        // formatCategories already returns null for null input, so this gives the same result as
        // calling it directly.
        customDimensions.put("rte_mt_cat", sourceNews == null ? sourceNews : formatCategories(sourceNews));
        customDimensions.put("rte_mt_title", sourceNews);

        com.google.android.gms.analytics.Tracker t = RNA.tracker;

        // Only the Google Analytics hit depends on RNA.tracker. The AT Internet screen below is
        // sent either way.
        if (t != null) {
            t.setScreenName(ScreenName);
            t.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(RNA.rte_vs_sn, customDimensions.get("rte_vs_sn"))
                    .setCustomDimension(RNA.rte_mt_sec, news)
                    .setCustomDimension(RNA.rte_mt_type, "index")
                    .setCustomDimension(RNA.rte_mt_cat, formatCategories(sourceNews))
                    .setCustomDimension(RNA.rte_mt_title, sourceNews).build());
        }
        // Added after the Google Analytics hit, so only AT Internet sees it, and it replaces
        // rte_vs_sn as the chapter.
        if (!TextUtils.isEmpty(defaultTitle)) {
            customDimensions.put("Chapter1", defaultTitle);
        }
        sendScreenDetails(customDimensions);
    }

    /**
     * added chooses "add" or "remove". page becomes the touch variant and the Google Analytics
     * label.
     */
    public static void menuChanged(String page, String nameOfFeed, boolean added) {
        String rte_ev_ac = added ? "add" : "remove";
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(nameOfFeed));
        customDimension.put("rte_ev_ty", "myfeed");
        customDimension.put("rte_ev_ac", rte_ev_ac);
        customDimension.put("rte_ev_as", page);

        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("myfeed").setAction(rte_ev_ac).setLabel(page)
                .build());
        sendTouchEvent(customDimension);
    }

    /**
     * The saved or cancelled outcome is stored under rte_ev_mt, which only the Google Analytics
     * hit carries. sendTouchEvent ignores that key, so the touch is "[menu-customised]"/"[end]"
     * either way.
     */
    public static void menuCustomisedEnd(String nameOfFeed, boolean reordered, String screenDisplayed) {
        String rte_ev_mt = reordered ? "saved" : "cancelled";
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(nameOfFeed));
        customDimension.put("rte_ev_ty", "menu-customised");
        customDimension.put("rte_ev_ac", "end");
        customDimension.put("rte_ev_mt", rte_ev_mt);
        customDimension.put("rte_ev_as", screenDisplayed);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("menu-customised").setAction("end")
                .setLabel(normalizeName(nameOfFeed)).build());

        sendTouchEvent(customDimension);
    }

    public static void menuCustomisedStart(String screenDisplayed) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(screenDisplayed));
        customDimension.put("rte_ev_ty", "menu-customised");
        customDimension.put("rte_ev_ac", "start");
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("menu-customised").setAction("start")
                .setLabel(normalizeName(screenDisplayed)).build());

        sendTouchEvent(customDimension);
    }

    /**
     * No name is set, so the touch URL is "[]" and the variant is "[]".
     */
    public static void menuOpened() {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("rte_ev_ty", "menu");
        customDimension.put("rte_ev_ac", "open");
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder().setAll(customDimension)
                .setCategory("menu").setAction("open").build());

        sendTouchEvent(customDimension);
    }

    /**
     * The Google Analytics label uses the raw screenDisplayed, while the name dimension uses the
     * normalized form.
     */
    public static void menuSubSection(String screenDisplayed, boolean open) {
        String rte_ev_ac = open ? "open" : "close";
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(screenDisplayed));
        customDimension.put("rte_ev_ty", "sub-menu");
        customDimension.put("rte_ev_ac", rte_ev_ac);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("sub-menu").setAction(rte_ev_ac).setLabel(screenDisplayed)
                .build());

        sendTouchEvent(customDimension);
    }

    /**
     * Null or empty input is returned unchanged. A leading '/' drops the first and last
     * characters, turns '/' and "%2F" into '.', and lowercases the result: "/news/ireland/"
     * becomes "news.ireland". Math.max keeps the end index at least 1, so "/" gives "" instead of
     * throwing.
     */
    public static String normalizeName(String name) {
        if (name != null && name.length() != 0) {
            if (name.startsWith("/")) {
                name = name.substring(1, Math.max(1, name.length() - 1)).replaceAll("/", ".").replaceAll("%2F", ".").toLowerCase();
            } else if (name.startsWith("http://www.velrato.ie/")) {
                name = name.replace("http://www.velrato.ie", "");
                name = name.substring(1, Math.max(1, name.length() - 1)).replaceAll("/", ".").replaceAll("%2F", ".").toLowerCase();
            } else {
                // Any other input keeps its slashes. Only "%2F" becomes '.', and the text is
                // lowercased.
                name = name.replaceAll("%2F", ".").toLowerCase();
            }
        }

        return name;
    }

    public static void offlineModeActivated(String screenDisplayed) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(screenDisplayed));
        customDimension.put("rte_ev_ty", "offline-mode");
        customDimension.put("rte_ev_ac", "activated");
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("offline-mode").setAction("activated")
                .setLabel(normalizeName(screenDisplayed)).build());

        sendTouchEvent(customDimension);
    }

    /**
     * areas picks "in-app" or "out-of-app" for rte_ev_pl, which only the Google Analytics hit
     * carries. storyName becomes the touch variant and the Google Analytics label.
     */
    public static void push(String screenDisplayed, boolean areas, String storyName) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(screenDisplayed));
        customDimension.put("rte_ev_ty", "push");
        customDimension.put("rte_ev_ac", "open");
        if (areas) {
            customDimension.put("rte_ev_pl", "in-app");
        } else {
            customDimension.put("rte_ev_pl", "out-of-app");
        }
        customDimension.put("rte_ev_as", storyName);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("push").setAction("open").setLabel(storyName).build());

        sendTouchEvent(customDimension);
    }

    /**
     * http and https referrers are reported as "universal-link" with the host as source.
     * android-app referrers are reported with the package name as source, except the app crawler
     * package, which is skipped. Any other scheme sends nothing.
     */
    public static void referrer(Activity activity) {
        Uri referrer = getReferrer(activity);
        if (referrer == null) {
            return;
        }

        if (referrer.getScheme() == null) {
            return;
        }

        com.google.android.gms.analytics.Tracker t = RNA.tracker;

        // The map holds only utm_* keys, which sendTouchEvent doesn't read, so the touch it sends
        // has "[]" for type, creation, variant and URL.
        if (referrer.getScheme().equals("http") || referrer.getScheme().equals("https")) {
            HashMap<String, String> customDimension = new HashMap<>();
            customDimension.put("utm_medium", "universal-link");
            customDimension.put("utm_source", referrer.getHost());
            Log.d(TAG, "Referrer: Browser from: " + referrer.getHost());

            try {

                // Campaign values are passed as a query string, for example
                // "?utm_medium=universal-link&utm_source=<host>".
                t.send(new HitBuilders.ScreenViewBuilder()
                        .setCampaignParamsFromUrl(String.format("?%s=%s&%s=%s", "utm_medium", "universal-link",
                                "utm_source", referrer.getHost()))
                        .build());
                sendTouchEvent(customDimension);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (referrer.getScheme().equals("android-app")) {
            try {
                // An android-app URI that can't be parsed throws here and is caught by the outer
                // handler, so nothing is sent.
                String packageName = AndroidAppUri.newAndroidAppUri(referrer).getPackageName();
                if ("com.google.appcrawler".equals(packageName)) {
                    return;
                }
                HashMap<String, String> customDimension = new HashMap<>();
                customDimension.put("utm_medium", referrer.getScheme());
                customDimension.put("utm_source", packageName);
                Log.d(TAG, "Referrer: Other android app");
                try {
                    t.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(String.format("?%s=%s&%s=%s", "utm_medium", referrer.getScheme(),
                            "utm_source", packageName))
                            .build());
                    sendTouchEvent(customDimension);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * name is used as given, without normalizeName. Google Analytics gets it as the title. A
     * non-empty defaultTitle then replaces the title and Chapter1 for AT Internet only. With no
     * rte_mt_cat set, no impression follows.
     */
    public static void screenView(String name, String defaultTitle) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", name);
        customDimension.put("rte_mt_type", "screen");
        customDimension.put("rte_mt_title", name);
        customDimension.put("Chapter1", name);

        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.setScreenName(name);
        t.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(RNA.rte_mt_type, "screen")
                .setCustomDimension(RNA.rte_mt_title, name).build());
        if (!TextUtils.isEmpty(defaultTitle)) {
            customDimension.put("rte_mt_title", defaultTitle);
            customDimension.put("Chapter1", defaultTitle);
        }
        sendScreenDetails(customDimension);
    }

    /**
     * image chooses "image" and false chooses "video". The choice is both the touch variant and
     * the Google Analytics label.
     */
    public static void sendImage(String nameOfFeed, boolean image) {
        String nameOfImageOrVideo = "image";
        if (!image) {
            nameOfImageOrVideo = "video";
        }
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(nameOfFeed));
        customDimension.put("rte_ev_ty", "ugc");
        customDimension.put("rte_ev_ac", "send");
        customDimension.put("rte_ev_as", nameOfImageOrVideo);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("ugc").setAction("send").setLabel(nameOfImageOrVideo)
                .build());

        sendTouchEvent(customDimension);
    }

    /**
     * rte_vs_sn "settings" gives the AT Internet chapter. Unlike screenView, a non-null but empty
     * defaultTitle still overrides the title and also sets rte_mt_sec, which becomes Level2.
     * Without it Level2 falls back to "Misc".
     */
    public static void settingScreenView(String name, String defaultTitle) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", name);
        customDimension.put("rte_mt_type", "screen");
        customDimension.put("rte_mt_title", name);
        customDimension.put("rte_vs_sn", "settings");

        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.setScreenName(name);
        t.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(RNA.rte_mt_type, "screen")
                .setCustomDimension(RNA.rte_mt_title, name).build());
        if (defaultTitle != null) {
            customDimension.put("rte_mt_title", defaultTitle);
            customDimension.put("rte_mt_sec", defaultTitle);
        }
        customDimension.put("rte_mt_type", "screen");

        sendScreenDetails(customDimension);
    }

    /**
     * Google Analytics receives the ns_* share keys. The AT Internet touch is built from a
     * separate map with no action, so its creation is "[]" and its variant is the title.
     */
    public static void share(String nameOfFeed, String shareType, String itemShared, String title) {
        Log.d(TAG, "share called");
        String name = normalizeName(nameOfFeed);
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", name);
        customDimension.put("ns_type", "hidden");
        customDimension.put("ns_so_nw", shareType);
        customDimension.put("ns_so_ev", "share");
        customDimension.put("ns_so_tu", itemShared);
        customDimension.put("ns_so_tn", title);

        com.google.android.gms.analytics.Tracker t = RNA.tracker;

        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("share").setAction("share").setLabel("share").build());

        HashMap<String, String> dimension = new HashMap<>();
        dimension.put("name", name);
        dimension.put("rte_ev_ty", "share");
        dimension.put("rte_ev_as", title);
        sendTouchEvent(dimension);
    }

    /**
     * The source comes from the flag stored by signInPromptStart, so that method should run first
     * in the same flow. On success the stored user id, when non-empty, is set as the identified
     * visitor. Any other outcome unsets it. The touch is sent after the visitor change.
     */
    public static void signInEnd(String page, boolean completed, Context context) {

        String source = menuSignIn ? "menu" : "favorites";

        // rte_ev_ac = successful || abandoned
        String category = completed ? "successful" : "abandoned";
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(page));
        customDimension.put("rte_ev_ty", "sign-in");
        customDimension.put("rte_ev_ac", category);
        customDimension.put("rte_ev_as", source);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("sign-in")
                .setAction(category).setLabel(source).build());


        if (completed) {
            String id = RTEPrefs.getInstance(context).getUserID();
            if (!TextUtils.isEmpty(id)) {
                Log.d(TAG, "Identified visitor set in AnalyticsHelper");
                tracker.IdentifiedVisitor().set(id);
            }
        } else {
            Log.d(TAG, "Identified visitor unset in AnalyticsHelper");
            tracker.IdentifiedVisitor().unset();
        }

        sendTouchEvent(customDimension);
    }

    /**
     * The menuSignIn parameter shadows the static field and isn't written to it, so a dismissal
     * leaves the flag as signInPromptStart set it.
     */
    public static void signInPromptDismissed(String page, boolean menuSignIn) {
        String source = menuSignIn ? "menu" : "favorites";
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(page));
        customDimension.put("rte_ev_ty", "sign-in");
        customDimension.put("rte_ev_ac", "dismissed");
        customDimension.put("rte_ev_as", source);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("sign-in")
                .setAction("dismissed").setLabel(source).build());

        sendTouchEvent(customDimension);
    }

    public static void signInPromptStart(String page, boolean menuSignIn) {
        // Stored so that the later signInEnd reports the same source as this prompt.
        AnalysticHelper.menuSignIn = menuSignIn;
        String source = menuSignIn ? "menu" : "favorites";
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(page));
        customDimension.put("rte_ev_ty", "sign-in");
        customDimension.put("rte_ev_ac", "prompt");
        customDimension.put("rte_ev_as", source);
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("sign-in")
                .setAction("prompt").setLabel(source).build());

        sendTouchEvent(customDimension);
    }

    /**
     * The name is the plain concatenation "<gallery> | <image>", without normalizeName, and a null
     * title appears as the text "null".
     */
    public static void singleImageOpened(String galleryTitle, String imageTitle) {
        String imageGallery = galleryTitle + " | " + imageTitle;
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", imageGallery);
        customDimension.put("rte_ev_ty", "image | gallery");
        customDimension.put("rte_ev_ac", "view");
        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("image | gallery").setAction("view").setLabel(imageGallery)
                .build());

        sendTouchEvent(customDimension);
    }

    /**
     * position must be non-null because it is lowercased twice. The Google Analytics screen name
     * "swipe ad" stays on the tracker for later hits.
     */
    public static void swipeAdView(String nameOfFeed, String position) {
        HashMap<String, String> customDimension = new HashMap<>();
        customDimension.put("name", normalizeName(nameOfFeed));
        customDimension.put("rte_ev_ty", "ad");
        customDimension.put("rte_ev_ac", "swipe");
        customDimension.put("rte_ev_as", position.toLowerCase());

        com.google.android.gms.analytics.Tracker t = RNA.tracker;
        t.setScreenName("swipe ad");
        t.send(new HitBuilders.EventBuilder()
                .setAll(customDimension).setCategory("ad").setAction("swipe").setLabel(position.toLowerCase())
                .build());

        sendTouchEvent(customDimension);
    }

    /**
     * The contains check stops a second atiuserid from being appended when the URL is passed
     * through again. Null or empty URLs are returned as given.
     */
    public static String trackablePlayerbase(String url) {
        String result = url;
        if (!TextUtils.isEmpty(result) && !result.contains("atiuserid")) {
            result = url + String.format("&atiuserid=%1$s", tracker.getUserIdSync());
        }
        return result;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Any status other than Success is logged as Failed.
     */
    @Override
    public void buildDidEnd(HitStatus status, String idBuild) {
        Log.d(AnalysticHelper.TAG, "buildDidEnd " + idBuild + " " + (
                status == HitStatus.Success ? HitStatus.Success.name() : HitStatus.Failed.name()));
    }

    @Override
    public void didCallPartner(String idBuild) {
        Log.d(AnalysticHelper.TAG, "didCallPartner " + idBuild);
    }

    @Override
    public void errorDidOccur(String idError) {
        Log.d(AnalysticHelper.TAG, "errorDidOccur " + idError);
    }

    @Override
    public void saveDidEnd(String idSave) {
        Log.d(AnalysticHelper.TAG, "saveDidEnd " + idSave);
    }

    @Override
    public void sendDidEnd(HitStatus status, String idSend) {
        Log.d(AnalysticHelper.TAG, "sendDidEnd " + idSend + " " + (
                status == HitStatus.Success ? HitStatus.Success.name() : HitStatus.Failed.name()));
    }

    @Override
    public void trackerNeedsFirstLaunchApproval(String idSend) {
        Log.d(AnalysticHelper.TAG, "trackerNeedsFirstLaunchApproval " + idSend);
    }

    @Override
    public void warningDidOccur(String idWarning) {
        Log.d(AnalysticHelper.TAG, "warningDidOccur " + idWarning);
    }
}
