package ie.velrato.news.helpers;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ie.velrato.news.RNA;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds targeting extras and issues banner and interstitial requests for index and article pages,
 * handing loaded banners back to the hosting activity.
 */
public class RTEAdManager {

    public static final String TAG = RTEAdManager.class.getSimpleName();

    /**
     * Shared across instances: maps a pending banner's key to its view until it loads;
     * dispatchBannerAd removes the entry once delivered.
     */
    public static Map<String, AdManagerAdView> indexBannerAds  = new ConcurrentHashMap<String, AdManagerAdView>();
    public static Map<String, AdManagerAdView> articleBannerAds = new ConcurrentHashMap<String, AdManagerAdView>();

    public Activity          activity;
    public HomePageAdInterface homePageAdInterface;

    public boolean allowShowingInterstitial;

    public int screenWidthDp;
    public int screenHeightDp;

    public RTEPrefs prefs;

    public interface HomePageAdInterface {
        public void passBannerAdToIndexPage(String tupleKey, AdManagerAdView adView);
        public void passBannerAdToArticlePage(String tupleKey, AdManagerAdView adView);
        public void showLoadingMaskForCategoryInterstitial(boolean maskOnOff);
    }

    public RTEAdManager(Activity a) {
        activity = a;
        // The activity must implement HomePageAdInterface, or this cast throws ClassCastException
        // at construction.
        homePageAdInterface = (RTEAdManager.HomePageAdInterface) activity;
        updateScreenSize(a);
    }


    /**
     * Builds the targeting extras for an article that get sent to Google.
     *
     * @param art the article the ad is shown with
     * @return a Bundle containing extra values passed on to Google ad service
     */
    public static Bundle getArticleAdBundle(Article art) {

        Bundle extras = new Bundle();
        extras.putString("safead", art.getSafe_ads() ? "true" : "false");
        extras.putString("contentid", art.getId());
        extras.putString("title", art.getTitle());

        StringBuilder catsAndTags = new StringBuilder();
        String cats = art.getCategories();
        String htags = art.getHtags();

        //append categories
        //Tag category label data with "categories"

        if (!TextUtils.isEmpty(cats)) {
            catsAndTags.append(cats);
        }

        //append htags
        //Tag htags data with "categories"

        if (!TextUtils.isEmpty(htags)) {
            // The separator is added only when categories came first, so htags alone do not start
            // with ", ".
            catsAndTags.append(TextUtils.isEmpty(cats) ? "" : ", ");
            catsAndTags.append(htags);
        }

        if (!TextUtils.isEmpty(catsAndTags.toString())) {
            // Splits on a comma with an optional following space, so "a, b,c" gives ["a", "b",
            // "c"]; categories and htags end up in one array.
            String[] aggregateArr = catsAndTags.toString().split(", ?");
            extras.putStringArray("categories", aggregateArr);
        }


        String keywords = art.getKeywords();

        //Append keywords data
        //Tag keyword data with "keywords"

        if (keywords != null && !keywords.equals("")) {

            // Same split rule as categories: "x, y,z" gives three keywords.
            String[] keywordArr = keywords.split(", ?");

            extras.putStringArray("keywords", keywordArr);

        }

        return extras;

    }


    /**
     *
     * Create a bundle containing the information to be used in an AdRequest.
     * The key pair part of the AdRequest bundle depends on whether the category in question is for an Article detail
     * page or an index page.
     */

    public final Bundle buildAdRequestBundle(Feed f, Article art) {

        Bundle extrasBundle = new Bundle();

        // Refreshes the cached prefs field on every build so targeting uses current user info.
        prefs = RTEPrefs.getInstance(activity);

        //extract clients user-info data

        String age = prefs.getUserInfoAgeBracket();
        String sex = prefs.getUserInfoGender();
        String county = prefs.getUserInfoCounty();

        // Each user-info value is sent only when present; a null value leaves the key out of the
        // bundle.
        if (age != null) {
            extrasBundle.putString("age", age);
        }
        if (sex != null) {
            extrasBundle.putString("gender", sex);
        }
        if (county != null) {
            extrasBundle.putString("county", county);
        }


        if (art != null) {

            Bundle articleBundle = RTEAdManager.getArticleAdBundle(art);
            // Article extras are added after user info, so a shared key would take the article's
            // value.
            extrasBundle.putAll(articleBundle);

        } else {
            //Push article ads get no category targeting
            if (f.getLabel().equals("push_article_ad_key")) {

            } else {


                // The parent label arrives as the literal text "null" when absent, compared
                // without case; then only the feed's own label is sent.
                if (!f.getParentLabel().equalsIgnoreCase("null")) {
                    extrasBundle.putStringArray("categories", new String[]{f.getLabel(), f.getParentLabel()});
                } else {
                    extrasBundle.putStringArray("categories", new String[]{f.getLabel()});
                }
            }
        }


        return extrasBundle;
    }

    public final Location getCurrentLocation() {

        RNA app = (RNA) activity.getApplication();
        return app.getLatestLocation();

    }


    /**
     * The size of the screen will determine which creatives aka AdSizes we consider requesting
     */
    public final void updateScreenSize(Activity activity) {
        screenWidthDp = Utils.getScreenWidthDP(activity);
        screenHeightDp = Utils.getScreenHeightDP(activity);
    }

    /**
     * When a banner ad is received, dispatch it so that the appropriate activities / fragments can see it
     */
    public final void dispatchBannerAd(AdManagerAdView ad) {

        //check if its an indexPage request
        for (String key : indexBannerAds.keySet()) {
            // Reference comparison is intended: the same view object was stored when the request
            // was made.
            if (indexBannerAds.get(key) == ad) {
                homePageAdInterface.passBannerAdToIndexPage(key, ad);
                Log.i(TAG, "adviewmap received index banner ad, passing to interface and removing from map : " + key);
                // Removing inside the key loop is fine on ConcurrentHashMap, and the return stops
                // further iteration.
                indexBannerAds.remove(key);
                return;
            }
        }

        //check if its an article detail request
        for (String key : articleBannerAds.keySet()) {
            if (articleBannerAds.get(key) == ad) {
                homePageAdInterface.passBannerAdToArticlePage(key, ad);
                Log.i(TAG, "adviewmap received article banner ad, passing to interface and removing from map : " + key);
                articleBannerAds.remove(key);
                return;
            }
        }
    }

    /**
     * This method takes in a DFP banner ad request from an article detail page and dispatches the request
     */
    public void makeArticleBannerAdRequest(final Feed feedObject, final Article article) {

        //Update the screen size, in case the user has rotated the screen
        updateScreenSize(activity);


        // Runs after the screen size update; a null article sends no request.
        if (article == null) {
            return;
        }

        final String placementName = Utils.isTablet(activity) ? "tablet-banner" : "phone-banner";

        // As in the category path, a null or empty placements array sends no request.
        if (feedObject.getPlacements() != null && feedObject.getPlacements().length > 0) {

            Feed.Placement[] placements = feedObject.getPlacements();
            for (Feed.Placement placement : placements) {


                if (placement.getName().equals(placementName) && (placement.getDisplay().equals("all") || placement.getDisplay().equals("article"))) {

                    String adUnit = placement.getAdTag();
                    // replaceAll treats "@ad_unit" as a regex and the replacement as a regex
                    // replacement, so a "$" or "\" in the ad unit would be interpreted.
                    adUnit = adUnit.replaceAll("@ad_unit", article.getAd_unit());


                    String[] sizes = placement.getSizes();
                    List<AdSize> adSizeList = new ArrayList<>();

                    if (sizes != null) {

                        //based on the available screen size, construct a list of sizes that the client can accommodate

                        for (String sizeStr : sizes) {

                            // Sizes must look like "300x250"; a value without an "x" or
                            // non-numeric parts throws.
                            int width  = Integer.parseInt(sizeStr.split("x")[0]);
                            int height = Integer.parseInt(sizeStr.split("x")[1]);

                            if (width <= screenWidthDp && height <= screenHeightDp) {

                                //if adSizeList isn't empty
                                //if the newly added element is wider than the element currently in adSizeList
                                //remove the current element and add the wider one in.

                                if (!adSizeList.isEmpty() && adSizeList.get(0).getWidth() < width) {
                                    AdSize sizeObj = new AdSize(width, height);
                                    adSizeList.remove(0);
                                    adSizeList.add(sizeObj);
                                } else if (adSizeList.isEmpty()) {
                                    AdSize sizeObj = new AdSize(width, height);
                                    adSizeList.add(sizeObj);

                                }





                            }



                        }

                        RNA app = (RNA) activity.getApplication();

                        // No request is made offline or when no size fits, so nothing is added to
                        // the map in either case.
                        if (adSizeList.size() > 0 && app.isNetworkAvailable) {

                            final Bundle adRequestBundle = buildAdRequestBundle(feedObject, article);

                            final AdManagerAdView adView = new AdManagerAdView(activity);
                            AdSize[] sizeArr = adSizeList.toArray(new AdSize[adSizeList.size()]);
                            adView.setAdSizes(sizeArr);
                            adView.setAdUnitId(adUnit);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {


                                    Log.i("RTEAdManager", "onadloaded for article banner ad");
                                    handleBannerAdLoaded(RTEAdManager.this, adView);

                                }

                                @Override
                                public void onAdClosed() {

                                }

                                @Override
                                public void onAdOpened() {

                                }

                            });

                            AdManagerAdRequest adRequest = new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, adRequestBundle)
                                    .build();

                            adView.loadAd(adRequest);

                            //push articles share a single key, other articles are keyed by title
                            if (feedObject.getLabel().equals("push_article_ad_key")) {
                                articleBannerAds.put("push_article_ad_key", adView);

                            } else {

                                articleBannerAds.put(article.getTitle(), adView);
                            }

                            Log.i(TAG, "article banner adviewmap adding article banner ad : " + article.getTitle());
                            Log.i(TAG, "article banner adviewmap contains : " + articleBannerAds.keySet());


                        }

                    }


                }


            }

        }

    }

    /**
     * This method takes in a banner ad request from a category and dispatches the request
     */
    public void makeCategoryBannerAdRequest(final Feed feedObject, String adUnitNumber) {

        //Update the screen size, in case the user has rotated the screen
        updateScreenSize(activity);

        // Only one pending index banner per feed label; a repeat call returns before any work
        // until the first one loads or fails.
        if (indexBannerAds.containsKey(feedObject.getLabel())) {
            return;
        }


        final String placementName = Utils.isTablet(activity) ? "tablet-banner" : "phone-banner";
        boolean expectingBannerAd = false;

        List<AdSize> adSizeList = new ArrayList<>();
        String adUnit = "";
        if (feedObject.getPlacements() != null && feedObject.getPlacements().length > 0) {

            Feed.Placement[] placements = feedObject.getPlacements();
            for (Feed.Placement placement : placements) {

                if (placement.getName().equals(placementName) && (placement.getDisplay().equals("all") || placement.getDisplay().equals("index"))) {


                    // With several matching placements the last one wins for the ad unit, while
                    // sizes accumulate across them.
                    adUnit = placement.getAdTag();
                    adUnit = adUnit.replaceAll("@ad_unit", adUnitNumber);


                    String[] sizes = placement.getSizes();

                    if (sizes != null) {

                        //based on the available screen size, construct a list of sizes that the client can accommodate

                        for (String sizeStr : sizes) {

                            int width  = Integer.parseInt(sizeStr.split("x")[0]);
                            int height = Integer.parseInt(sizeStr.split("x")[1]);

                            //if the width of the creative is not more than the width of the screen, and the height is not
                            // more than the height of the screen, add it as a valid size to adSizeList

                            if (width <= screenWidthDp && height <= screenHeightDp) {

                                //if adSizeList isn't empty
                                //if the newly added element is wider than the element currently in adSizeList
                                //remove the current element and add the wider one in.

                                if (!adSizeList.isEmpty() && adSizeList.get(0).getWidth() < width) {
                                    AdSize sizeObj = new AdSize(width, height);
                                    adSizeList.remove(0);
                                    adSizeList.add(sizeObj);
                                } else if (adSizeList.isEmpty()) {
                                    AdSize sizeObj = new AdSize(width, height);
                                    adSizeList.add(sizeObj);

                                }


                            }

                        }

                        if (adSizeList.size() > 0) {

                            expectingBannerAd = true;

                        }

                    }

                }


            }

        }

        //If we are not expecting a banner, do not make a request
        if (!expectingBannerAd) {
            return;
        }

        final AdManagerAdView adView = new AdManagerAdView(activity);
        AdSize[] sizeArr = adSizeList.toArray(new AdSize[adSizeList.size()]);
        adView.setAdSizes(sizeArr);
        adView.setAdUnitId(adUnit);
        // Anchors the banner to the bottom of a RelativeLayout parent, full width.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(relParams);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

                Log.i("RTEAdManager", "onadloaded for category banner ad");
                handleBannerAdLoaded(RTEAdManager.this, adView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                if (indexBannerAds.get(feedObject.getLabel()) == adView) {
                    indexBannerAds.remove(feedObject.getLabel());
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

        });

        RNA app = (RNA) activity.getApplication();

        if (app.isNetworkAvailable) {

            Bundle adRequestBundle = buildAdRequestBundle(feedObject, null);
            AdManagerAdRequest adRequest = null;
            // Both branches build the same request; the location is looked up but not attached.
            if(this.getCurrentLocation() == null){ //no location
                  adRequest = new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, adRequestBundle)
                            .build();
            }else{

                  //the location is not added to the request
                  adRequest = new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, adRequestBundle)
                            .build();

            }
            adView.loadAd(adRequest);

            // Stored only after loadAd, and only when online, so offline calls leave no entry and
            // can be retried.
            indexBannerAds.put(feedObject.getLabel(), adView);
        }


    }

    /**
     * This method is used to request an interstitial ad for ads being placed on a category
     */
    public void makeCategoryInterstitialRequest(final Feed feedObject) {

        if (feedObject == null || feedObject.getLabel() == null) {
            return;
        }


        // Without an ad unit for this feed label no interstitial is requested.
        String adUnitNumber = RTEPrefs.getInstance(activity).getAdUnitForFeedName(feedObject.getLabel());
        if (adUnitNumber == null) {

            Log.e(TAG, "No adUnit in prefs for this category : " + feedObject.getLabel());
            return;

        }

        // Quiet time throttling applies only to feeds that enable it.
        if (feedObject.isEnableQuietTime() && activity != null) {

            prefs = RTEPrefs.getInstance(activity);

            if (!prefs.canRequestInterstitialRightNow(activity)) {
                Log.i(TAG, "Too early to request this insterstitial ad...");
                return;
            }

        }


        final String placementName = Utils.isTablet(activity) ? "tablet-interstitial" : "phone-interstitial";
        boolean expectingInterstitialAd = false;
        String adUnit = "";

        if (feedObject.getPlacements() != null && feedObject.getPlacements().length > 0) {

            Feed.Placement[] placements = feedObject.getPlacements();
            for (Feed.Placement placement : placements) {

                // Only placements displayed as "index-article" qualify; the last match supplies
                // the ad unit.
                if (placement.getName().equals(placementName) && (placement.getDisplay().equals("index-article"))) {

                    adUnit = placement.getAdTag();
                    adUnit = adUnit.replaceAll("@ad_unit", adUnitNumber);

                    expectingInterstitialAd = true;

                }


            }

        }

        if (expectingInterstitialAd) {

            // Show permission is set before loading; a later setAllowShowingIntersitial(false)
            // stops a late-arriving ad from being shown.
            setAllowShowingIntersitial(true);
            homePageAdInterface.showLoadingMaskForCategoryInterstitial(true);
            Log.d(TAG, "showLoadingMaskForCategoryInterstitial");

            //store the time the interstitial was requested, before the request goes ahead
            prefs = RTEPrefs.getInstance(activity);
            // Recorded before the load starts, so a failed load still counts toward the quiet-time
            // window.
            prefs.setInterstitialRequestedAtTime();

            //If we expect an interstitial

            InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // The loading mask is not cleared here on success, only on failure.
                    if (isAllowShowingInterstitial(RTEAdManager.this)) {
                        interstitialAd.show(getActivity(RTEAdManager.this));
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);

                    getHomePageAdInterface(RTEAdManager.this).showLoadingMaskForCategoryInterstitial(false);

                    int errorCode = adError.getCode();

                    // Error codes not listed fall through without logging.
                    switch (errorCode) {

                        case AdManagerAdRequest.ERROR_CODE_INTERNAL_ERROR: {
                            Log.e(getTag(), "interstitial Internal error");
                            break;
                        }
                        case AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST: {
                            Log.e(getTag(), "interstitial Invalid request");
                            break;
                        }
                        case AdManagerAdRequest.ERROR_CODE_NETWORK_ERROR: {
                            Log.e(getTag(), "interstitial Network error");
                            break;
                        }
                        case AdManagerAdRequest.ERROR_CODE_NO_FILL: {

                            Log.e(getTag(), "interstitial NoFill error");

                            break;
                        }

                    }
                }
            };


            Bundle mAdRequestBundle = buildAdRequestBundle(feedObject, null);
            com.google.android.gms.ads.AdRequest mAdRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mAdRequestBundle)
                    .build();
            InterstitialAd.load(activity, adUnit, mAdRequest, adLoadCallback);
        } else {
            Log.i(TAG, "No interstitial ads enabled for this category : " + feedObject.getLabel());
        }

    }

    /**
     * Static accessors used by the anonymous callbacks to reach this instance.
     */
    public static boolean isAllowShowingInterstitial(RTEAdManager manager) {
        return manager.allowShowingInterstitial;
    }

    public static Activity getActivity(RTEAdManager manager) {
        return manager.activity;
    }

    public static HomePageAdInterface getHomePageAdInterface(RTEAdManager manager) {
        return manager.homePageAdInterface;
    }

    public static String getTag() {
        return TAG;
    }

    public static void handleBannerAdLoaded(RTEAdManager manager, AdManagerAdView adView) {
        manager.dispatchBannerAd(adView);
    }

    public void setAllowShowingIntersitial(boolean allowShowing) {
        this.allowShowingInterstitial = allowShowing;
    }
}
