/*
 * Shows one news section as a scrolling list of articles grouped under section headers, with
 * region filters, banner, MPU and native ads. Data comes first from the feeds table through
 * CacheLoadTask. If that row is missing, stale while online, or unreadable, the index JSON is
 * downloaded over OkHttp, parsed into cachedArticles and written back to the same table. Either
 * successful path ends in scheduleIndexRender, which on the UI thread filters cachedArticles by
 * the selected regions, inserts header rows and builds a phone or tablet adapter. Region filter
 * choices are kept per feed label in SharedPreferences and are applied only when Apply is pressed
 * after a switch has changed, while visibility changes reload or destroy the MPU ad views inside
 * the list.
 */
package ie.velrato.news.category.nativeindex;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.db.FeedDBContentProvider;
import ie.velrato.news.helpers.AsyncTaskExecutionHelper;
import ie.velrato.news.helpers.RTENetworkEngine;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.util.Utils;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.objects.RegionFilter;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeSectionIndexFragment extends NativeIndexFragment
{
    public static final String LOG_TAG2 = NativeSectionIndexFragment.class.getName();

    /**
     * These key parts combine with filtersPrefix, the feed label and the item index. For example
     * "region_filters_Regions_TITLE2" and "region_filters_Regions_ACTIVE2" hold filter 2 of the
     * Regions feed, and "region_filters_Regions_size" holds the count.
     */
    public static final String ACTIVE = "_ACTIVE";
    public static final String TITLE  = "_TITLE";
    /**
     * Suffix for the key that holds how many filter entries are stored for a feed;
     * loadSavedFilters reads exactly that many entries and no more.
     */
    public final String sizeSuffix = "_size";
    /**
     * Name of the SharedPreferences file; all feeds share it, and the feed label inside each key
     * keeps their filters apart.
     */
    public final String prefsName = "rnn_region_filters";
    public final String filtersPrefix = "region_filters";

    public ConstraintLayout filterLayout;
    public ConstraintLayout filterOptionsLayout;
    public Button applyButton;
    public TextView filterButtonText;
    public RecyclerView regionalFilterRecycler;
    public RelativeLayout homeLayer;
    public RelativeLayout localLayer;
    /**
     * Serves both as the delay in milliseconds before each render and as the switch for the
     * native-ad grid decoration on tablets; onCreate sets it to 100 when the feed has a native ad
     * placement named for this device type, otherwise it stays 0.
     */
    public int nativeAdsFlag = 0;
    /**
     * Holds the same map object as the inherited NativeAds, keyed by list position from the ad
     * pattern, so ads stored here are the ones the adapters receive.
     */
    private final Map<Integer, NativeAd> nativeAds = NativeAds;
    /**
     * True once a filter switch has changed since the panel was last shown or closed;
     * applyRegionFilters saves and re-renders only in that case.
     */
    public boolean filterOpen;
    /**
     * The full article list of the feed, from cache or download, before filtering and before
     * header rows are added; it is cleared and refilled in place rather than replaced.
     */
    public ArrayList<Article> cachedArticles;
    /**
     * Index 0 is the All row; getSelectedRegionTitles and isAllSameState skip it and read the
     * regions from index 1 onward.
     */
    public ArrayList<RegionFilter> regionFilters = new ArrayList<>();

    /**
     * Maps article id to a human readable modified time; buildModifiedDateMap adds or overwrites
     * entries and never removes them, and both adapter types are handed this same map.
     */
    public Map<String, String> articleModifiedMap2 = new HashMap<String, String>();


    /**
     * An empty constructor lets the platform recreate the fragment; the feed name and position
     * travel through the arguments bundle instead.
     */
    public NativeSectionIndexFragment() {
    }

    // factory to create new native section index fragments.
    public static NativeSectionIndexFragment getInstance(String sectionTitle, int position)
    {
        // The feed name is resolved to a Feed in onCreate, and position 0 marks the fragment that
        // starts visible; any other position starts hidden.
        NativeSectionIndexFragment nsif = new NativeSectionIndexFragment();
        Bundle args = new Bundle();
        args.putString("FEED_NAME", sectionTitle);
        args.putInt("POSITION", position);
        nsif.setArguments(args);	// Fragment’s arguments
        return nsif;
    }

    /**
     * Compares now with the fetch time in ms plus cacheTimeout seconds: a timestamp of 1,000,000
     * and a timeout of 300 expire at 1,300,000. A missing activity or timestamp counts as stale,
     * and so does a value that fails to parse, since expiry then becomes 0.
     */
    private boolean isCacheStale() {
        long expires;
        FragmentActivity activity = getActivity();
        if (activity != null && this.feedTimestamp != null) {
            try {
                expires = Long.valueOf(this.feedTimestamp).longValue() + (Long.valueOf(this.cacheTimeout).longValue() * 1000);
            }
            catch (NumberFormatException ex) {
                expires = 0;
            }
            return Long.valueOf(System.currentTimeMillis()).longValue() >= expires;
        }
        return true;
    }


    /**
     * Clear any MPU ads from the adapter's mpu map.
     * Actual ad views must be torn down separately.
     */

    private void clearMpuAds () {
        // Only the two known adapter types hold an MPU map; a null or error adapter is left alone.
        if (mAdapter != null) {
            if (mAdapter instanceof RTEPhoneAdapter) {
                ((RTEPhoneAdapter) mAdapter).clearMpuMap();
            }

            else if (mAdapter instanceof RTETabletAdapter) {
                ((RTETabletAdapter) mAdapter).clearMpuMap();
            }
        }
    }


    // join the ids array into a single string with a rare separator
    private static final String ID_SEPARATOR = "RTE_STR_SEP";

    /**
     * Example: {"a", "b", "c"} gives "aRTE_STR_SEPbRTE_STR_SEPc", and an empty array gives an
     * empty string.
     */
    public static String joinArticleIds(String[] ids) {
        String joinedString = "";
        for (int i = 0; i < ids.length; i++) {
            joinedString = joinedString + ids[i];
            if (i < ids.length - 1) {
                joinedString = joinedString + ID_SEPARATOR;
            }
        }

        return joinedString;
    }


    // split the ID_SEPARATOR separated string to the original array
    public static String[] splitArticleIds(String joinedString) {
        // The separator holds no regex metacharacters, so split matches it literally. An empty
        // string gives a one-element array holding "", not an empty array, and split drops
        // trailing empty ids.
        return joinedString.split(ID_SEPARATOR);
    }


    // download the section index JSON files
    private void downloadIndexJson() {
        // An unparseable feed URL goes straight to the error screen without sending a request.
        if (HttpUrl.parse(feed.getFeed()) != null) {
            Request request = new Request.Builder().url(feed.getFeed()).build();
            // The call is queued, so both callbacks run on an OkHttp worker thread rather than the
            // UI thread, which is why each error path goes through showErrorOnUiThread.
            RTENetworkEngine.getInstance(getResources().getDisplayMetrics().density).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.e(LOG_TAG2, "downloadIndexJSON failure");
                    showErrorOnUiThread();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.isSuccessful()) {
                        try {
                            // Reading the body can still time out after the headers have arrived;
                            // only that exception is caught here, and any other IOException
                            // propagates out of onResponse.
                            String responseString = response.body().string();
                            parseIndexJson(responseString);
                        }
                        catch (SocketTimeoutException e) {
                            Log.e(LOG_TAG2, "SocketTimeoutException downloadIndexJSON failure");
                            showErrorOnUiThread();
                        }
                    }
                    else {
                        Log.e(LOG_TAG2, "downloadIndexJSON failure");
                        showErrorOnUiThread();
                    }
                }
            });
        }
        else {
            Log.e(LOG_TAG2, "downloadIndexJSON invalid url: " + feed.getFeed());
            showErrorOnUiThread();
        }
    }

    /**
     * Builds the ad-targeting extras from the feed labels, the user demographics (only those that
     * are set) and the MPU slot. The slot is the 1-based index of ad_position in the device's ad
     * pattern. With pattern {3,8,14} and position 8 it is "2". A position not in the pattern gives
     * the pattern length, and a null pattern gives 0.
     */
    private Bundle buildAdRequestBundle2(int ad_position) {
        int mpu_position = 0;
        // categories holds the feed label plus the parent label, unless the parent label is the
        // text "null" in any case, which counts as no parent.
        Bundle extras = new Bundle();

        // build an array for the categories
        if(!feed.getParentLabel().equalsIgnoreCase("null")) {
            extras.putStringArray("categories", new String[]{feed.getLabel(), feed.getParentLabel()});
        }
        else {
            extras.putStringArray("categories", new String[]{feed.getLabel()});
        }

        // add demographics if available
        RTEPrefs prefs = RTEPrefs.getInstance(getActivity());
        String ageBracket = prefs.getUserInfoAgeBracket();
        String gender = prefs.getUserInfoGender();
        String county = prefs.getUserInfoCounty();

        if (ageBracket != null) {
            extras.putString("age", ageBracket);
        }

        if (gender != null) {
            extras.putString("gender", gender);
        }

        if (county != null) {
            extras.putString("county", county);
        }

        // find the MPU ad position (the pattern length if it isn't in the pattern)
        if (! isTablet) {
            int p = 0;
            if (phoneAdPattern != null) {
                for (int i : phoneAdPattern) {
                    p++;
                    if (i == ad_position) {
                        break;
                    }
                }
                mpu_position = p;
            }
        }
        else {
            int p = 0;
            if (tabletAdPattern != null) {
                for (int i : tabletAdPattern) {
                    p++;
                    if (i == ad_position) {
                        break;
                    }
                }
                mpu_position = p;
            }
        }

        extras.putString("NNiPadMPUpos", String.valueOf(mpu_position));

        return extras;
    }

    /**
     * Opens or closes the filter panel only when there is more than the All row to choose from;
     * the clicked view itself is not used.
     */
    private void toggleFilterOptions(View view){
        if(regionFilters != null){
            if(regionFilters.size()>1) {
                if (filterOptionsLayout.getVisibility() == View.VISIBLE) {
                    setFilterVisibility(View.GONE);
                } else {
                    setFilterVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs on the UI thread after a successful download; the render then waits nativeAdsFlag
     * milliseconds.
     */
    private void finishRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        scheduleIndexRender();
    }


    /**
     * Walks the list's attached child views and, for each tagged MPU view inside an adFrame,
     * reloads it while the fragment is visible or pauses it otherwise. The targeting slot passed
     * to buildAdRequestBundle2 is the child's index among attached children, recyclerIndex, which
     * moves in step with p.
     */
    private void refreshMpuAds() {
        int recyclerIndex = 0;
        for (int p = 0; p < recyclerView.getChildCount(); p++) {
            ViewGroup container = recyclerView.getChildAt(recyclerIndex).findViewById(R.id.adFrame);
            if (container == null) {
                recyclerIndex++;
                continue;
            }

            for (int r = 0; r < container.getChildCount(); r++) {
                View v = container.getChildAt(r);

                if (v.getTag() == null) {
                    continue;
                }

                if (v.getTag().equals("MPU_AD")) {
                    if (v instanceof AdManagerAdView) {
                        AdManagerAdView mpuAdView = (AdManagerAdView) v;
                        if (isVisible) {
                            if (((RNA) getActivity().getApplication()).isNetworkAvailable) {
                                Bundle extras2 = buildAdRequestBundle2(recyclerIndex);
                                mpuAdView.loadAd(new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras2).build());
                            }
                        }
                        else {
                            mpuAdView.pause();
                        }
                    }
                }
            }
            recyclerIndex++;
        }

        // notifyDataSetChanged rebinds every row after the ad views have been reloaded.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }


    /**
     * Hands the insert to InsertQueryHandler with token -1 and no cookie; parseIndexJson posts
     * this call to the main looper.
     */
    private void insertFeedRow(ContentResolver resolver, Uri uri, ContentValues values) {
        (new InsertQueryHandler(this, resolver)).startInsert(-1, null, uri, values);
    }


    /**
     * Runs on the OkHttp callback thread. An empty body or a detached fragment stops here before
     * anything is cached. A parse error shows the error screen and leaves the cache as it was.
     */
    private void parseIndexJson(String jsonString) {
        FragmentActivity activity = getActivity();

        if (jsonString.equals("") || activity == null) {
            return;
        }

        RNA rna = (RNA)activity.getApplication();
        String timestamp = String.valueOf(System.currentTimeMillis());

        JSONObject jsonObject = null;
        JSONArray jsonArray;
        JSONObject jObject;
        String content = "";

        // get the easy attributes from the JSON
        try {
            jsonObject = new JSONObject(jsonString);

            // rendered_index wins over content when both exist; with neither, an empty string is
            // stored as the rendered index.
            if (jsonObject.has("rendered_index")) {
                content = jsonObject.getString("rendered_index");
            }
            else if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }

            // parse the ad_unit attribute
            if (jsonObject.has("ad_unit")) {
                // Stored both in the field that getAdUnit returns and in prefs under the feed
                // label.
                adUnit = jsonObject.getString("ad_unit");

				RTEPrefs rtePrefs = RTEPrefs.getInstance(activity);
                rtePrefs.setAdUnitForFeedName(feed.getLabel(), adUnit);

                }
        } catch (JSONException e1) {
            e1.printStackTrace();
            showErrorOnUiThread();
            return;
        }

        // parse the metadata, extract just the IDs
        ArrayList<String> ids = new ArrayList<>();
        try
        {
            if (jsonObject != null)
            {
                // A missing documents array throws JSONException, which shows the error screen and
                // skips the cache write below.
                jsonArray = jsonObject.getJSONArray("documents");
				// cachedArticles is cleared on this worker thread; the list on screen holds its
				// own copy, made in populateArticles and again for the adapter.
				cachedArticles.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    jObject = jsonArray.getJSONObject(i);
                    String section = "";
                    // Ids carry the section as a suffix: id 42 in section Munster becomes
                    // 42_Munster, while an empty or absent section leaves plain 42.
                    if (!TextUtils.isEmpty(jObject.optString("section"))) {
                        section = "_" + jObject.optString("section");
                    }
                    ids.add(jObject.getString("id") + section);
					cachedArticles.add(rna.createArticle(jObject));
                }

                // mostPopularLoaded must be false here or buildModifiedDateMap returns without
                // work; it builds from the articles list already shown, not from the new
                // cachedArticles.
                mostPopularLoaded = false;
                buildModifiedDateMap();
				// The render is queued before the ids and the feeds row are stored below, so it
				// does not wait for the database.
				activity.runOnUiThread(() -> this.finishRefreshing());
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            showErrorOnUiThread();
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            showErrorOnUiThread();
            return;
        }

        // store the index and the map of IDs to index items
        String[] idArray = new String[ids.size()];
        // articleIds keeps the suffixed ids in feed order; joined with ID_SEPARATOR they become
        // the stored feed_article_ids.
        idArray = ids.toArray(idArray);
        articleIds = idArray;
        String idsString = joinArticleIds(idArray);

        Uri insertUri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI,"feeds");
        if (getActivity() != null) {
            ContentResolver resolver = activity.getContentResolver();
            // One row per feed label: no row means insert, and any existing row means update by
            // feed_name.
            Cursor c = resolver.query(insertUri, null, "feed_name = ?", new String[]{getTitle()}, null);
            if (c.getCount() == 0) {
                // insert into the feeds DB table
                ContentValues contentValues = new ContentValues();
                contentValues.put("feed_name", getTitle());
                contentValues.put("feed_json", jsonString);
                contentValues.put("feed_rendered_index", content);
                contentValues.put("feed_article_ids", idsString);
                contentValues.put("feed_timestamp", timestamp);
                // feedTimestamp is set at once, so isCacheStale sees the new fetch time even
                // before the posted write has run.
                feedTimestamp = timestamp;

                // run the insert operation on the UI thread
                new Handler(Looper.getMainLooper()).post(() -> insertFeedRow(resolver, insertUri, contentValues));
            }
            else {
                // update into the feeds DB table
                ContentValues updateValues = new ContentValues();
                updateValues.put("feed_name", getTitle());
                updateValues.put("feed_json", jsonString);
                updateValues.put("feed_rendered_index", content);
                updateValues.put("feed_article_ids", idsString);
                updateValues.put("feed_timestamp", timestamp);
                feedTimestamp = timestamp;
                String title = getTitle();

                // run the update operation on the UI thread
                new Handler(Looper.getMainLooper()).post(() -> updateFeedRow(resolver, insertUri, updateValues, title));
            }
            c.close();
        }
    }


    /**
     * Updates every row whose feed_name matches, through UpdateQueryHandler with token -1 and no
     * cookie.
     */
    private void updateFeedRow(ContentResolver resolver, Uri uri, ContentValues values, String feedName) {
        (new UpdateQueryHandler(this, resolver)).startUpdate(-1, null, uri, values, "feed_name=?", new String[]{feedName});
    }


    // this is called on the ui thread
    private void populateArticles() {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        // Filters are loaded first because getFilteredArticles reads regionFilters, which may be
        // rebuilt from the just-loaded cachedArticles when none are saved.
        loadRegionFilters();
        // Copied so inserting header rows below never changes cachedArticles, which
        // getFilteredArticles may return as is.
        articles = new ArrayList<>(getFilteredArticles());

        String prevSection = "";
        // A header goes before the first article of each run of equal sections, and the loop then
        // meets that article at i+1 with prevSection already matching. Sections [A, A, B] become
        // [H(A), A, A, H(B), B]. Ad rows neither get a header nor reset prevSection, so an ad
        // inside a run does not split it.
        for(int i =0 ; i<articles.size(); i++ ){
            if(articles.get(i).getTitle().equals("AD_ARTICLE")){
                continue;
            }
            if(prevSection.equals(articles.get(i).getSection())){ // to make sure header is unique to section
                continue;
            }
            prevSection = articles.get(i).getSection();
            Article header = new Article();
            header.setTitle("HEADER_ARTICLE");
            header.setSection(prevSection);
            articles.add(i,header);
        }

        // Without an activity the render assumes it is online.
        boolean isOnline = true;
        if (getActivity() != null) {
            isOnline = ((RNA)getActivity().getApplication()).isNetworkAvailable;
        }

        Feed.Breakout breakout = feed.getBreakout();
        populatesBreakoutvideoAndAd(breakout, isOnline);

        if (isTablet) {
            setupTabletAdapter(isOnline, breakout);
        }

        else {
            setupPhoneAdapter(isOnline, breakout);
        }

        // After the error screen the tablet list has a linear layout manager, so the grid one is
        // put back before the new adapter is set.
        if (recyclerView.getAdapter() instanceof RTEErrorAdapter) {
            if (isTablet) {
                recyclerView.setLayoutManager(gridLayoutManager);
            }
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Removes and destroys each tagged MPU view in the attached children's adFrame, then empties
     * the adapter's MPU map through clearMpuAds.
     */
    private void destroyMpuAds() {
        int recyclerIndex = 0;
        for (int p = 0; p < recyclerView.getChildCount(); p++) {
            ViewGroup container = recyclerView.getChildAt(recyclerIndex).findViewById(R.id.adFrame);
            if (container == null) {
                recyclerIndex++;
                continue;
            }

            for (int r = 0; r < container.getChildCount(); r++) {
                View v = container.getChildAt(r);

                if (v.getTag() == null) {
                    continue;
                }

                if (v.getTag().equals("MPU_AD")) {
                    if (v instanceof AdManagerAdView) {
                        AdManagerAdView mpuAdView = (AdManagerAdView) v;
                        container.removeView(mpuAdView);
                        mpuAdView.destroy();
                    }
                }
            }

            recyclerIndex++;
        }
        clearMpuAds();
    }

    /**
     * Replaces the list with the error adapter; it touches views, so it runs on the UI thread by
     * way of showErrorOnUiThread.
     */
    private void showErrorAdapter() {
        progressBar.setVisibility(View.GONE);

        // on the tablet, it's a grid layout manager, so we have to set to a linear layout manager to
        // show the error screen
        if (isTablet) {
            recyclerView.removeItemDecoration(gridItemDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        mAdapter = new RTEErrorAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * new Handler() binds to the calling thread's looper, so this has to be called from the UI
     * thread, as finishRefreshing, applyRegionFilters and onPostExecute do.
     */
    private void scheduleIndexRender() {
        new Handler().postDelayed(() -> populateArticles(), nativeAdsFlag);
    }

    /**
     * A detached fragment has no activity, so in that case the error is dropped.
     */
    private void showErrorOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> showErrorAdapter());
        }
    }

    /**
     * Only rows with a bound view holder are switched on and made fully opaque; this method does
     * not touch the adapter's data for rows scrolled out of view.
     */
    public static void checkAllFilterItems(RegionalFilterAdapter adapter,RecyclerView regionalFilterRecycler) {
        for(int i=0; i< adapter.getRegionsList().size(); i++){
            RegionalFilterAdapter.RegionalFilterViewHolder holder = (RegionalFilterAdapter.RegionalFilterViewHolder)
                    regionalFilterRecycler.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.getSwitch().setChecked(true);
                holder.titleView.setAlpha(1f);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Used as the adapter's item click listener: it flips the row's switch when the row is on
     * screen and otherwise does nothing.
     */
    private void updateFilterHolder(int position){
        RegionalFilterAdapter.RegionalFilterViewHolder holder = (RegionalFilterAdapter.RegionalFilterViewHolder)
                regionalFilterRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.toggleSwitch();
        }
    }


    /**
     * The ad is stored under the list position from the pattern, not under the loop index: with
     * pattern {3, 8, 14} and i = 1 it goes to key 8. An ad that arrives after the fragment has
     * left its activity is destroyed instead.
     */
    private void onNativeAdLoaded(int[] adPattern, int i, NativeAd ad) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ad.destroy();
            return;
        }
        nativeAds.put(adPattern[i], ad);
    }



    /**
     * synchronized because it is called from the OkHttp thread, the cache task's worker thread and
     * the UI thread. It iterates a copy of articles, skips ad and header rows, and adds only ids
     * whose formatted date is non-null.
     */
    synchronized private void buildModifiedDateMap() {
        if (mostPopularLoaded || articles == null || articles.size() == 0) {
            return;
        }
        String utcFormat = "yyyy-MM-d'T'HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(utcFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        ArrayList<Article> tmpArticleMap2 = new ArrayList<Article>(articles);
        for (Article apem : tmpArticleMap2) {
            if(apem.getTitle().equals("AD_ARTICLE") || apem.getTitle().equals("HEADER_ARTICLE")){
                continue;

            }

            String humanReadableIndexString = Utils.getHumanReadableIndex(apem.getDate_modified());
            if (humanReadableIndexString != null) {
                articleModifiedMap2.put(apem.getId(), humanReadableIndexString);
            }
        }
    }


    /**
     * Taps on the fragment's root view, on the activity's layer or on the local layer all close
     * the filter panel.
     */
    private void onRootClicked(View v){
        setFilterVisibility(View.GONE);
    }

    private void onLayerClicked(View v){
        setFilterVisibility(View.GONE);
    }

    private void onLocalLayerClicked(View v){
        setFilterVisibility(View.GONE);
    }

    private void onApplyClicked(View v){
        applyRegionFilters();
    }

    /**
     * Records the row's switch state in the adapter first, then keeps the All row consistent:
     * switching All on checks every visible row, and switching a region off turns the All switch
     * off.
     */
    private void onFilterClicked(RegionalFilterAdapter adapter,int position) {
        RegionalFilterAdapter.RegionalFilterViewHolder holder = (RegionalFilterAdapter.RegionalFilterViewHolder)
                regionalFilterRecycler.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        adapter.setFilterSelected(position, holder.getSwitch().isChecked());

        if(position == 0){ //is the all header
            if(holder.getSwitch().isChecked()){
                scheduleCheckAllFilters(regionalFilterRecycler);
            }
        }else{
            if(!holder.getSwitch().isChecked()){
                uncheckAllFilter(regionalFilterRecycler);
            }
            // When every region row is in the same state, "All" is switched on. When the "All" row
            // is scrolled out of view, its entry is set and shown when the row is bound again.
            if(isAllSameState(adapter)){
                RegionalFilterAdapter.RegionalFilterViewHolder allholder = (RegionalFilterAdapter.RegionalFilterViewHolder)
                        regionalFilterRecycler.findViewHolderForAdapterPosition(0);
                if (allholder != null) {
                    allholder.switchView.setChecked(true);
                } else {
                    adapter.setFilterSelected(0, true);
                    scheduleCheckAllFilters(regionalFilterRecycler);
                }
            }

        }

        // Any change marks the panel as having pending changes, which turns the button into Apply.
        setApplyButtonState(true);
    }


    /**
     * Posted to the UI thread's handler, so the check-all runs after the current click has been
     * handled.
     */
    public final void scheduleCheckAllFilters(RecyclerView regionalFilterRecycler){
        RegionalFilterAdapter adapter = (RegionalFilterAdapter) regionalFilterRecycler.getAdapter();
        if (adapter != null) {
            new Handler().post(()-> checkAllFilterItems(adapter, regionalFilterRecycler));
        }
    }

    /**
     * Offline, the phoneAdPattern field itself is cleared and the breakout is dropped, so the
     * adapter gets no ad slots for this render.
     */
    public final void setupPhoneAdapter(boolean isOnline, Feed.Breakout breakout) {
        if (!isOnline) {
            phoneAdPattern = null;
            breakout = null;
        }
        RTEPhoneAdapter ad = new RTEPhoneAdapter(new ArrayList<>(articles), getActivity(), articleModifiedMap2, phoneAdPattern, phoneMpuSet, feedPosition, isVisible, nativeAds, true, breakout, largeImagePattern, null, null, this, phoneLayoutManager, this);
		ad.setOnPositionListener(getOnPositionListener());
		ad.setRTEPhoneAdapterCallback(this);
        mAdapter = ad;
    }

    /**
     * Header positions are gathered after populateArticles has inserted the headers, so [H, A, A,
     * H, B] gives {0, 3} for the grid decoration.
     */
    public final void setupTabletAdapter(boolean isOnline, Feed.Breakout breakout) {
        List<Integer> headerList = new ArrayList<>();
        for (int i = 0; i < articles.size();i++){
            if(articles.get(i).getTitle().equals("HEADER_ARTICLE")){
                headerList.add(i);
            }
        }
        int[] headerArray = new int[headerList.size()];
        for(int i =0; i< headerList.size();i++) {
            headerArray[i] = headerList.get(i);
        }
        // The old decoration is removed before the new one is added, so the two never stack on the
        // list.
        recyclerView.removeItemDecoration(gridItemDecoration);
        // Native-ad feeds, marked by nativeAdsFlag, use the native decoration; the others use the
        // MPU one, which reads articles.get(0), so the list must not be empty on that path.
        if(nativeAdsFlag!=0){
            gridItemDecoration = new RTEGridSpacingDecorationNativeAds(getActivity(), largeImagePattern, articles, gridSpacing, sideMargin, headerArray);
        }else{
            gridItemDecoration = new RTEGridSpacingDecorationMpuAds(getActivity(), tabletAdPattern, largeImagePattern, articles.get(0),
                    gridSpacing, sideMargin, tabletMpuSet,headerArray);
        }
        recyclerView.addItemDecoration(gridItemDecoration);

        // The pattern is cleared only after the decoration has been built with it.
        if (! isOnline) {
            tabletAdPattern = null;
            breakout = null;
        }

        RTETabletAdapter ad = new RTETabletAdapter(new ArrayList<>(articles), getActivity(), articleModifiedMap2, largeImagePattern, tabletAdPattern, feedPosition, isVisible, nativeAds, breakout , gridLayoutManager, null, null, this,true, this);
		ad.setRTETabletAdapterCallback(this);
        ad.setOnPositionListener(getOnPositionListener());
        mAdapter = ad;
    }

    /**
     * Saved filters for this feed label take priority; otherwise the list is rebuilt from the
     * sections of cachedArticles, with All first and every entry selected.
     */
    public final void loadRegionFilters() {
        ArrayList<RegionFilter> SavedFilters = loadSavedFilters(getContext());
        String prevSection = "";

        if(!SavedFilters.isEmpty()){
            regionFilters.clear();
            // The saved list replaces the field, so the adapter below gets a new list object.
            regionFilters = SavedFilters;
        }
        else {
            regionFilters.clear();
            regionFilters.add(new RegionFilter("All", true));
            // Only a change from the previous non-ad article adds an entry, so sections [A, A, B]
            // give All, A, B, while a section that reappears after another would be listed a
            // second time.
            for(int i =0 ; i<cachedArticles.size(); i++ ){
                if(cachedArticles.get(i).getTitle().equals("AD_ARTICLE")){
                    continue;
                }
                if(prevSection.equals(cachedArticles.get(i).getSection())){ // to make sure header is unique to section
                    continue;
                }
                prevSection = cachedArticles.get(i).getSection();
                regionFilters.add(new RegionFilter(prevSection, true));
            }
        }

        // A fresh adapter and fresh listeners replace the old ones on every call, so the switches
        // shown come straight from regionFilters.
        if(!regionFilters.isEmpty()){
            RegionalFilterAdapter adapter = new RegionalFilterAdapter(regionFilters);
            regionalFilterRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(this::updateFilterHolder);
            adapter.setOnItemListener(position -> onFilterClicked(adapter, position));
        }
    }


    /**
     * filterOpen is read before setFilterVisibility resets it to false; when no switch changed,
     * Apply only closes the panel.
     */
    public final void applyRegionFilters(){
        if(filterOpen) {
            setFilterVisibility(View.GONE);
            saveRegionFilters(regionFilters, getContext());
            scheduleIndexRender();
        }else{
            setFilterVisibility(View.GONE);
        }
    }

    /**
     * Resets the button to its Close state first, then shows or hides the panel and both
     * tap-catching layers together.
     */
    public final void setFilterVisibility (int mode) {
        setApplyButtonState(false);
        filterOptionsLayout.setVisibility(mode);
        homeLayer.setVisibility(mode);
        localLayer.setVisibility(mode);
    }

    /**
     * Returns cachedArticles itself, not a copy, when there are no filters or no region is
     * selected, so a caller has to copy it before changing it.
     */
    public final ArrayList<Article> getFilteredArticles() {
        ArrayList<Article> filtered = new ArrayList<>();

        // 1)
        // if no filters, return the original list
        if(regionFilters.isEmpty()){
            return cachedArticles;
        }

        // 2)
        // do any regional filters exist? if no, then return all the articles, else keep going
        ArrayList<String> selectedRegions = getSelectedRegionTitles();

        if(selectedRegions.isEmpty()){
            return cachedArticles;
        }

        // 3)
        // apply filters to all non-ad articles
        for(Article article: cachedArticles){

            // Ad rows always pass; a non-ad article is kept when its section equals a selected
            // title. With [All, A on, B off] only ads and A articles remain.
            if(article.getTitle().equals("AD_ARTICLE")){
                filtered.add(article);
                continue;
            }

            for(String title : selectedRegions){
                if(title.equals(article.getSection())){
                    filtered.add(article);
                }
            }
        }

        return filtered;
    }

    public final ArrayList<String> getSelectedRegionTitles(){
        ArrayList<String> temp = new ArrayList<>();
        // Starts at 1 to skip the All row, so its state never affects filtering.
        for(int i= 1; i<regionFilters.size(); i++){
            if(regionFilters.get(i).isSelected()){
                temp.add(regionFilters.get(i).getTitle());
            }
        }
        return temp;
    }

    /**
     * Reads entries 0 to size-1 for this feed label; a missing title gives "" and a missing flag
     * gives false. A null context or no stored size gives an empty list, which makes
     * loadRegionFilters build the defaults.
     */
    public final ArrayList<RegionFilter> loadSavedFilters(Context context){
        ArrayList<RegionFilter> out = new ArrayList<>();
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String prefix = filtersPrefix + "_" + getTitle();
            int size = prefs.getInt(prefix + sizeSuffix, 0);
            for (int i = 0; i < size; i++) {
                out.add(new RegionFilter(prefs.getString(prefix + TITLE + i, ""),
                        prefs.getBoolean(prefix + ACTIVE + i, false)));
            }
        }
        return out;
    }

    /**
     * true means a change is pending and the button shows Apply; false shows Close. The same value
     * is stored as filterOpen.
     */
    public final void setApplyButtonState(boolean isClosed){
        filterOpen = isClosed;
        if(isClosed){
            applyButton.setBackground(getResources().getDrawable(R.color.nav_bar_2020));
            applyButton.setText(R.string.apply);
            applyButton.setTextColor(getResources().getColor(R.color.white));
        } else{
            applyButton.setBackground(getResources().getDrawable(R.color.grey_light));
            applyButton.setText(R.string.close);
            applyButton.setTextColor((getResources().getColor(R.color.black)));
        }
    }


    /**
     * Writes the count and each title and flag under the feed label; apply() writes
     * asynchronously. Entries past a smaller new count stay in the file but are never read, since
     * loading stops at the count.
     */
    public final void saveRegionFilters(ArrayList<RegionFilter> filters, Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        String prefix = filtersPrefix + "_" + getTitle();
        editor.putInt(prefix + sizeSuffix, filters.size());
        for(int i = 0; i < filters.size(); i++){
            editor.putString(prefix + TITLE + i, filters.get(i).getTitle());
            editor.putBoolean(prefix + ACTIVE + i, filters.get(i).isSelected());
        }
        editor.apply();
    }

    /**
     * Only the All switch on screen changes; the adapter's entry for row 0 is not updated here.
     */
    public final void uncheckAllFilter(RecyclerView regionalFilterRecycler) {
        RegionalFilterAdapter.RegionalFilterViewHolder holder = (RegionalFilterAdapter.RegionalFilterViewHolder)
                regionalFilterRecycler.findViewHolderForAdapterPosition(0);
        if (holder != null && holder.getSwitch().isChecked()) {
            holder.getSwitch().setChecked(false);
        }
    }

	/**
	 * Get the adUnit
	 */
	@Override
	public String getAdUnit() {
		return adUnit;
    }

	/**
	 * Get the feed
	 */
	@Override
	public Feed getFeed() {
		return feed;
    }

    /**
     * Get the display name
     */
    @Override
    public String getTitle () {
        // A missing feed gives an empty label, which then also serves as the database and filter
        // key.
        return (feed == null) ? "" : feed.getLabel();
	}

    @Override
    public void onRefresh() {
        // Offline, the cached row is loaded and shown again; online, the stored MPU entries are
        // cleared and the index is downloaded.
        if (!((RNA) getActivity().getApplication()).isNetworkAvailable) {
            AsyncTaskExecutionHelper.executeParallel(new CacheLoadTask(), new String[0]);
        }

        else {
            swipeRefreshLayout.setRefreshing(true);
            progressBar.setVisibility(View.GONE);
            clearMpuAds();
            downloadIndexJson();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            RTEPrefs rtePrefs = RTEPrefs.getInstance(activity);
            // Only the fragment at position 0 reports the first-category load, and only while
            // prefs say it has not happened yet.
            if (feedPosition == 0 && !rtePrefs.hasFirstCategoryLoaded()) {
                callback.onFirstCategoryLoaded();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
	    super.onResume();
        // Runs only once articles exist and an adapter is set: it rebuilds the modified-time map,
        // hands the same map to the adapter and rebinds every row.
        if (cachedArticles != null && cachedArticles.size() > 0 && mAdapter != null) {
            buildModifiedDateMap();
            if (mAdapter instanceof RTEPhoneAdapter) {
                ((RTEPhoneAdapter)mAdapter).setArticleModifiedMap(articleModifiedMap2);
            }

            else if (mAdapter instanceof RTETabletAdapter) {
                ((RTETabletAdapter)mAdapter).setArticleModifiedMap(articleModifiedMap2);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Ad maps and adapter resources are released before the superclass tears the fragment
        // down.
        clearMpuAds();
        if (mAdapter != null) {
            if (mAdapter instanceof RTEPhoneAdapter) {
                ((RTEPhoneAdapter) mAdapter).cleanUpForDestroy();
            }

            else if (mAdapter instanceof RTETabletAdapter) {
                ((RTETabletAdapter) mAdapter).cleanUpForDestroy();
            }
        }

	    super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

	    // homeLayer belongs to the host activity, so the host must be a HomePageActivity or the
	    // cast below throws.
	    View view = inflater.inflate(R.layout.native_index_layout, container, false);
	    progressBar = view.findViewById(R.id.nativeIndexProgress);
        filterLayout = view.findViewById(R.id.cl_regional_filter);
        filterOptionsLayout = view.findViewById(R.id.cl_regional_filter_options);
        applyButton = view.findViewById(R.id.bt_regional_filter_apply);
        filterButtonText = view.findViewById(R.id.tv_regional_filter_button);
        regionalFilterRecycler = view.findViewById(R.id.rv_regional_filter_options);
        localLayer = view.findViewById(R.id.local_layer);


        view.setOnClickListener(this::onRootClicked);
        HomePageActivity act = (HomePageActivity)getActivity();
        homeLayer = act.layer;

        homeLayer.setOnClickListener(this::onLayerClicked);
        localLayer.setOnClickListener(this::onLocalLayerClicked);


        filterLayout.setVisibility(View.VISIBLE);
        // On first creation cachedArticles is still empty, so unless filters were saved only the
        // All row appears until populateArticles loads them again.
        loadRegionFilters();

        applyButton.setOnClickListener(this::onApplyClicked);
	    filterButtonText.setOnClickListener(this::toggleFilterOptions);

        if (!isTablet) {
            // Grey background on phones
            view.setBackgroundResource(R.color.list_bg_grey);
        }

	    recyclerView = view.findViewById(R.id.nativeIndexRecyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // only allow swipe to refresh when the list is scrolled to the top
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Swipe-to-refresh is on only while the first attached child's top is at or below
                // the list's top edge; an empty list counts as at the top.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView , int newState){
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

	    // Both device types compute the same sizes and set up a layout manager; only the MPU check
	    // differs between them.
	    if (isTablet)
	    {
            computeScreenSize();
            computeTabletCellSizes();
            checkTabletMpu();
            setupLayoutManager();
	    }

        else
        {
            computeScreenSize();
            computeTabletCellSizes();
            checkPhoneMpu();
            setupLayoutManager();
        }

	    // handle refreshing the articles on swipe down
	    swipeRefreshLayout = view.findViewById(R.id.nativeIndexSwipeRefreshLayout);
	    swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.rte_blue),
                getResources().getColor(R.color.black),
                getResources().getColor(R.color.section_indicator_background),
                getResources().getColor(R.color.share_bar_text_colour)
                );

	    // async load up the cached json and  articles if possible
        mostPopularLoaded = true;
        // mostPopularLoaded stays true until the cache task has loaded articles, so
        // buildModifiedDateMap does nothing before then.
        AsyncTaskExecutionHelper.executeParallel(new CacheLoadTask(), new String[0]);
        return view;
    }


    /**
     * Loads this feed from the feeds table on a worker thread. Returning null means the index must
     * be downloaded instead, which onPostExecute does while the fragment is attached; "ok" means
     * cachedArticles is filled and a render gets scheduled.
     */
    public class CacheLoadTask extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... gsonfilepath) {
            Log.i(LOG_TAG2, "nativeindex new loadfromcache for : " + feed.getLabel());

            HomePageActivity act = (HomePageActivity) getActivity();
            if (act == null) {
                return null;
            }

            RNA rna = (RNA) act.getApplication();
            Uri contentUri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");

            ContentResolver rs = act.getContentResolver();
            Cursor c = rs.query(contentUri, null, "feed_name = ?", new String[]{feed.getLabel()}, null);
            if (c.getCount() == 0) {
                c.close();
                return null;
            }
            else {
                c.moveToFirst();

                // attempt to load in the cached JSON feed
                // check the timestamp to see how old it is
                feedTimestamp = c.getString(c.getColumnIndex("feed_timestamp"));
                // A stale row is used only when offline; online, the task returns null so the
                // index is fetched again.
                boolean prevStaleFeed = isCacheStale();
                if (prevStaleFeed && rna.isNetworkAvailable) {
                    c.close();
                    return null;
                }

                if (c.isNull(c.getColumnIndex("feed_json"))) {
                    c.close();
                    return null;
                }

                // parse the IDs, see if we have them all in the cache
                String articleIdsString = c.getString(c.getColumnIndex("feed_article_ids"));
                // Ids found in the app's article store are used directly; if even one is missing,
                // the whole list is parsed again from feed_json.
                articleIds = splitArticleIds(articleIdsString);

                cachedArticles.clear();
                for (String id : articleIds) {
                    Article article = rna.getArticle(id);
                    if (article != null) {
                        cachedArticles.add(article);
                    }
                }

                // can't get all the cached articles, so parse them from the cached JSON instead
                if (articleIds.length != cachedArticles.size()) {
                    String json = c.getString(c.getColumnIndex("feed_json"));
                    try {
                        // get all the articles from the JSON object, parse them into cached articles
                        JSONObject jObject = new JSONObject(json);
                        JSONArray jsonData = jObject.getJSONArray("documents");

                        // parse the ad_unit attribute
                        if (jObject.has("ad_unit")) {
                            adUnit = jObject.getString("ad_unit");

                            RTEPrefs rtePrefs = RTEPrefs.getInstance(act);
                            rtePrefs.setAdUnitForFeedName(feed.getLabel(), adUnit);
                        }

                        // The partial list is cleared so the result holds every document in feed
                        // order.
                        cachedArticles.clear();
                        for (int i = 0; i < jsonData.length(); i++) {
                            JSONObject objToParse = jsonData.getJSONObject(i);
                            cachedArticles.add(rna.createArticle(objToParse));
                        }
                    } catch (JSONException e) {
                        // The finally block closes the cursor on both the success and the JSON
                        // error path.
                        Log.e(LOG_TAG2, "nativeindex JSONException parsing feed from db");
                        return null;
                    } finally {
                        c.close();
                    }
                } else {
                    c.close();
                }

                mostPopularLoaded = false;
                buildModifiedDateMap();
            }

            return "ok";
        }


        @Override
        public void onPostExecute(String arr) {
            super.onPostExecute(arr);
            // isAdded guards the download after a detach; a null result while detached does
            // nothing at all.
            if (arr != null) {
                scheduleIndexRender();
            }
            else if (isAdded()) {
                downloadIndexJson();
            }
        }
    }


    /**
     * A RecyclerView whose vertical fling is scaled to 0.4 of the requested speed.
     */
    public class RTERecyclerView extends RecyclerView {

        // required constructors ...
        public RTERecyclerView(Context context) {
            super(context);
        }
        public RTERecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        public RTERecyclerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        // override the fling() method to slow down the vertical fling rate on the recycler view
        @Override
        public boolean fling(int velocityX, int velocityY) {
            // The compound assignment truncates the result to int: 1000 becomes 400 and 1234
            // becomes 493.
            velocityY *= 0.4;
            return super.fling(velocityX, velocityY);
        }
    }

    @Override
    public void showAdForAdManager(AdManagerAdView adView) {
        // Only the first banner is placed. adShown is set before the view check, so if the view is
        // gone that banner is never added and later ones are skipped as well.
        if (! adShown) {
            adView.setTag("bannerAd");
            adShown = true;

            if (getView() == null) {
                return;
            }

            // wiggle the main view so it doesn't overlay the ad
            LinearLayout nativindexLinearLayout = (LinearLayout) getView().findViewById(R.id.nativeIndexLinear);
            RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) nativindexLinearLayout.getLayoutParams();
            // The bottom margin equals the ad height converted from dp to pixels, so 50 dp at
            // density 2 gives 100 px.
            rlParams2.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adView.getAdSize().getHeight(), getResources().getDisplayMetrics()));
            nativindexLinearLayout.setLayoutParams(rlParams2);

            ((RelativeLayout)getView().findViewById(R.id.native_index_phone_main_relative_layout)).addView(adView);
        }
    }


    @Override
    public AdManagerAdView getMpuAd(final int position) {
        // Takes the first placement named for this device type whose display is all or index and
        // that lists sizes; with none, or when offline, it returns null.
        String mpuPlacement = (isTablet) ? "tablet-mpu" : "phone-mpu";

        if (feed.getPlacements() != null && feed.getPlacements().length > 0) {
            for (Feed.Placement placement : feed.getPlacements()) {
                if (!placement.getName().equals(mpuPlacement)) {
                    continue;
                }

                if (! placement.getDisplay().equals("all") && !placement.getDisplay().equals("index")) {
                    continue;
                }

                // The @ad_unit token in the placement's tag is replaced with the feed's ad unit.
                String adTag = placement.getAdTag().replaceAll("@ad_unit", getAdUnit());
                String[] sizeArray = placement.getSizes();
                if (sizeArray != null) {
                    // Each size string has the form "WxH"; every listed size is parsed.
                    AdSize adSizes[] = new AdSize[sizeArray.length];
                    // set up the supported banner sizes
                    for (int s = 0; s < sizeArray.length; s++) {
                        // A size string of "300x250" gives width 300 and height 250.
                        int w = Integer.parseInt(sizeArray[s].split("x")[0]);
                        int h = Integer.parseInt(sizeArray[s].split("x")[1]);
                        adSizes[s] = new AdSize(w, h);
                    }
                    if (sizeArray.length > 0) {
                        AdManagerAdView adView = new AdManagerAdView(getActivity());
                        adView.setAdUnitId(adTag);
                        adView.setAdSizes(adSizes);

                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (getActivity() == null) {
                                    adView.destroy();
                                    return;
                                }
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                adView.setLayoutParams(params);

                                // After a load, the item at this position is reported as updated
                                // to whichever layout manager exists.
                                if (gridLayoutManager != null && recyclerView != null)
                                    gridLayoutManager.onItemsUpdated(recyclerView,
                                            position,
                                            1);
                                if (phoneLayoutManager != null && recyclerView != null)
                                    phoneLayoutManager.onItemsUpdated(recyclerView,
                                            position,
                                            1);
                            }

                            @Override
                            public void onAdClosed() {
                            }

                            @Override
                            public void onAdOpened() {
                            }
                        });

                        // only hand out the ad view if the network is available
                        if (((RNA) getActivity().getApplication()).isNetworkAvailable) {
                            // load the ad only if we're visible
                            if (isVisible) {
                                Bundle extras = buildAdRequestBundle2(position);
                                adView.loadAd(new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                            }

                            adView.setDescendantFocusability(393216);
                            return adView;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Compares every region row with row 1, skipping All at index 0: [All, A on, B on] gives true
     * and [All, A on, B off] gives false. Row 1 must exist.
     */
    public boolean isAllSameState (RegionalFilterAdapter adapter) {
        boolean state = adapter.getRegionsList().get(1).isSelected();
        for (int i = 1; i < adapter.getRegionsList().size(); i++) {
            if (state != adapter.getRegionsList().get(i).isSelected()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void notifyNativeFragmentOfVisibility (boolean _isVisibl) {
        Log.d(LOG_TAG2, "notifyNativeFragmentOfVisibility " + feed.getLabel() + " is visible " + _isVisibl);

        // When visible, MPUs reload and the swipe arrows update; when hidden, the filter panel
        // closes and MPU views are destroyed.
        isVisible = _isVisibl;
        if (isVisible) {
            refreshMpuAds();
            updateSwipeArrowsState();
        }

        else {
            setFilterVisibility(View.GONE);
            destroyMpuAds();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A failed cast is only logged, leaving callback as it was; onStart later calls
            // through callback.
            callback = (HomePageActivity) getActivity();
        } catch (ClassCastException e) {
            Log.e(LOG_TAG2, "HomepageActivity must be our callback!");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Tablets rebuild the grid adapter for the new orientation and keep the first fully
        // visible item; the superclass handler runs only on phones.
        if (isTablet)
        {
            // The error screen keeps a linear layout manager and gets a new error adapter.
            if (recyclerView.getAdapter() instanceof RTEErrorAdapter) {
                recyclerView.removeItemDecoration(gridItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(new RTEErrorAdapter(getActivity()));
            }

            else {
                // take the orientation from the new configuration
                isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);

                int position = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                checkTabletMpu();
                setupLayoutManager();
                RTETabletAdapter ad = new RTETabletAdapter(new ArrayList<>(articles), getActivity(), articleModifiedMap2, largeImagePattern, tabletAdPattern, feedPosition, isVisible, nativeAds, feed.getBreakout(), gridLayoutManager, null, null, this, true, this);
				ad.setRTETabletAdapterCallback(this);
                ad.setOnPositionListener(getOnPositionListener());
                mAdapter = ad;
                recyclerView.setAdapter(mAdapter);
                gridLayoutManager.scrollToPosition(position);
            }
        }

        else
        {
            super.onConfigurationChanged(newConfig);
        }
    }

	/**
	 * Called to do initial creation of a fragment.  This is called after
	 * onAttach(Activity) and before onCreateView(LayoutInflater, ViewGroup, Bundle).
	 */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        articles = new ArrayList<>();
        cachedArticles = new ArrayList<>();

	    // On tablets, the 20 dp side margin and 24 dp grid spacing become pixels, e.g. 40 and 48
	    // px at density 2.
	    isTablet = ie.velrato.news.helpers.Utils.isTablet(getActivity());
        if (isTablet)
        {
            // set sideMargin and gridSpacing (unit: dp to pixel conversion)
            sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
	    }
	    isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

	    // get out the fragment args, if any
	    Bundle args = getArguments();
	    RNA rna = (RNA)getActivity().getApplication();
	    if (args != null) {
            // feed is taken as non-null from here on; the pattern and timeout reads below
            // dereference it.
            feed = rna.getFeed(args.getString("FEED_NAME"));
            feedPosition = args.getInt("POSITION");
        }

	    if (feedPosition != 0) {
	        isVisible = false;
        }

        if (isTablet)
        {
            tabletAdPattern = feed.getAdPattern();
            largeImagePattern = feed.getLargeImagePattern();
        }

        else
        {
            phoneAdPattern = feed.getAdPatternPhone();
        }

        cacheTimeout = feed.getCacheTimeout();

        // Every placement named for this device type sets nativeAdsFlag to 100, even when its
        // display value then skips it. A placement that passes requests one native ad per pattern
        // slot, each targeted with that slot's list position, and only when online.
        if(feed.getNativeAds() != null && feed.getNativeAds().length>0) {
            String mpuPlacement = (isTablet) ? "tablet-mpu" : "phone-mpu";
            int[] tempArray;
            if ( (isTablet)){
                tempArray = tabletAdPattern;
            }else{
                tempArray = phoneAdPattern;
            }
            for( Feed.Placement placement : feed.getNativeAds()){
                if (!placement.getName().equals(mpuPlacement)) {
                    continue;
                }
                nativeAdsFlag = 100;
                if (! placement.getDisplay().equals("all") && !placement.getDisplay().equals("index")) {
                    continue;
                }


                for(int i = 0; tempArray != null && i < tempArray.length; i++) {

                    String adTag = placement.getAdTag().replaceAll("@ad_unit", getAdUnit());
                    Log.d("adtag","adtag:" + adTag);
                    final int index = i;
                    // index is copied to a final local so the callback stores the ad under the
                    // slot it was requested for.
                    AdLoader adLoader = new AdLoader.Builder(getActivity(), adTag)
                            .forNativeAd(nativeAd -> onNativeAdLoaded(tempArray, index, nativeAd))
                            .build();



                    if (rna.isNetworkAvailable) {
                        Bundle extras = buildAdRequestBundle2(tempArray[i]);
                        adLoader.loadAd(new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                    }
                }
            }
        }
    }
}
