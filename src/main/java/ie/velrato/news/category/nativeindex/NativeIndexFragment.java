/*
 * Shows one news feed as a scrolling index, drawing first on a cached database row and downloading
 * the feed when that row is missing, expired or unusable. onCreate resolves the Feed and its ad
 * patterns and starts native ad loads. onCreateView measures the screen, checks whether an MPU
 * fits, builds the layout manager and posts the database load, which is FeedLoadTask. That task
 * either rebuilds the shared articles list and calls scheduleFeedDisplay, or falls back to
 * downloadFeed. downloadFeed parses the JSON into articles, saves the row, then reaches
 * displayFeed, which inserts breakout and ad markers and hands a copy of the list to a phone or
 * tablet adapter. Visibility changes pause or reload MPU ads and WebViews.
 */
package ie.velrato.news.category.nativeindex;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.db.FeedDBContentProvider;
import ie.velrato.news.helpers.AsyncTaskExecutionHelper;
import ie.velrato.news.helpers.RTEJsonFeedHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.util.VideoEnabledWebChromeClient;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeIndexFragment extends BaseNativeFragment implements SwipeRefreshLayout.OnRefreshListener, RTEPhoneAdapter.RTEPhoneAdapterCallback, RTETabletAdapter.RTETabletAdapterCallback, ArticleClickedCallback {
	public static final String LOG_TAG = NativeIndexFragment.class.getName();
	/**
	 * Bundle keys written by getInstance and getInstanceFromSingleIndex and read back in onCreate;
	 * POSITION and FEED_NAME are public, the other three are used only inside this class.
	 */
	public static final String POSITION = "POSITION";
	public static final String FEED_NAME = "FEED_NAME";
	private static final String FEED_URL = "FEED_URL";
	private static final String EXTRA_LAST_PANEL_ARTICLE_ID = "EXTRA_LAST_PANEL_ARTICLE_ID";
	private static final String FROM_PANEL = "FROM_PANEL";
	public ProgressBar progressBar;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Cell sizes are derived by computeTabletCellSizes and read by checkTabletMpu; the screen
	 * sizes come from computeScreenSize, which swaps width and height in landscape.
	 */
	public int tabletCellWidth;
	public int tabletCellHeight;
	public int screenWidth;
	public int screenHeight;

	/**
	 * Set to 20dp in pixels only on tablets in onCreate; on phones both stay 0, so the tablet cell
	 * formula has no margins there.
	 */
	public int sideMargin;
	public int gridSpacing;
	/**
	 * Each ad pattern holds the list positions where an AD_ARTICLE placeholder is inserted.
	 * displayFeed sets the pattern to null while offline; insertAdIfNeeded and
	 * populatesBreakoutvideoAndAd read it back from the feed when it is null and the network is
	 * up.
	 */
	public int[] tabletAdPattern;
	public int[] phoneAdPattern;
	public int[] largeImagePattern;

	public RecyclerView.LayoutManager phoneLayoutManager;
	public GridLayoutManager gridLayoutManager;
	protected RecyclerView.Adapter mAdapter;

	public RecyclerView.ItemDecoration gridItemDecoration;

	/**
	 * Routes the adapters' "see all" taps on a panel to onPanelClicked.
	 */
	public OnPanelSeeAllListener panelSeeAllListener = this::onPanelClicked;

	public interface OnPanelSeeAllListener {
		void onPanelSeeAll(PanelView panelView);
	}


	public FrameLayout fullscreenView;
	/**
	 * Set to true only by checkPhoneMpu in this class; phone ad placeholders are inserted only
	 * while it is true.
	 */
	public boolean phoneMpuSet;
	protected boolean isVisible = true;
	/**
	 * Makes showAdForAdManager add its footer banner at most once per fragment.
	 */
	public boolean adShown = false;
	public boolean tabletMpuSet = false;
	public NativeIndexCallback callback;
	public int feedPosition;
	/**
	 * Milliseconds since the epoch, as a string, taken from the database row or from saveFeedToDb;
	 * isCacheExpired adds cacheTimeout to it.
	 */
	public String feedTimestamp;
	@Nullable
	public Feed feed;
	/**
	 * One entry per panel in the last parsed panel JSON, in panel order; it is replaced as a whole
	 * by parsePanelsJson.
	 */
	public PanelData[] panelData;
	protected boolean isTablet;
	protected boolean isLandscape;
	public boolean fromPanel = false;
	public String adUnit = "";
	/**
	 * Seconds, as a string; isCacheExpired multiplies it by 1000.
	 */
	public String cacheTimeout;
	/**
	 * Filled from EXTRA_LAST_PANEL_ARTICLE_ID when the fragment comes from a panel; displayFeed
	 * scrolls to the article with this id.
	 */
	public String scrollToArticleId = "";

	/**
	 * Keyed by list position, meaning the ad pattern value and not its index; storeNativeAd fills
	 * it and the adapters receive the same map.
	 */
	public Map<Integer, NativeAd> NativeAds = new HashMap<>();

	/**
	 * Static, so every instance shares it; setupLayoutManager resets it to 2 before building a
	 * grid.
	 */
	public static int spanCount = 2;
	public LinearLayout swipeOptionsLayout;
	public RelativeLayout articlesLayout;
	public ImageView leftArrow;
	public ImageView rightArrow;
	protected LinearLayout nativeIndexLinear;
	/**
	 * onCreate raises it to 100 ms when a matching native-ad placement exists; scheduleFeedDisplay
	 * waits this long before displayFeed.
	 */
	public int adLoadDelay = 0;
	/**
	 * populateArticleModifiedMap does nothing while this is true; the parsers and FeedLoadTask set
	 * it to false just before calling that method.
	 */
	public boolean mostPopularLoaded;

	/**
	 * WebViews registered through addWebview; they follow the fragment's pause, resume and
	 * destroy, and are reloaded when the fragment is hidden.
	 */
	public List<WebView> webViews = new ArrayList<>();

	/**
	 * Joins ids with the RTE_STR_SEP token and no trailing separator, for example {"a","b"}
	 * becomes "aRTE_STR_SEPb"; the result is stored in the feed_article_ids column.
	 */
	public static String joinArticleIds(String[] articleIds) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < articleIds.length; ++i) {
			ids.append(articleIds[i]);
			if (i < articleIds.length - 1) ids.append("RTE_STR_SEP");
		}
		return ids.toString();
	}

	/**
	 * String.split takes a regex, and the token has no regex metacharacters, so it matches
	 * literally; trailing empty pieces are dropped.
	 */
	public static String[] splitArticleIds(String articleIds) {
		return articleIds.split("RTE_STR_SEP");
	}

	public String[] articleIds;
	protected ArrayList<Article> articles;
	protected HomePageActivity homePageActivity;

	/**
	 * Home tab variant; a nonzero position makes onCreate start the fragment as not visible, which
	 * delays its database load by 400 ms.
	 */
	public static NativeIndexFragment getInstance(String feedName, int position) {
		NativeIndexFragment instance = new NativeIndexFragment();
		Bundle args = new Bundle();
		args.putString(FEED_NAME, feedName);
		args.putInt(POSITION, position);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Panel variant: no POSITION, so feedPosition is 0. FROM_PANEL makes onCreate build a panel
	 * Feed from the URL instead of looking it up, and stops onFeedDownloaded from saving to the
	 * database.
	 */
	public static NativeIndexFragment getInstanceFromSingleIndex(String feedName, String feedUrl, String lastPanelArticleId) {
		NativeIndexFragment instance = new NativeIndexFragment();
		Bundle args = new Bundle();
		args.putString(FEED_NAME, feedName);
		args.putBoolean(FROM_PANEL, true);
		args.putString(FEED_URL, feedUrl);
		args.putString(EXTRA_LAST_PANEL_ARTICLE_ID, lastPanelArticleId);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Run on the UI thread by parseDocumentsJson once the document list is rebuilt; it stops the
	 * spinner and queues displayFeed.
	 */
	private void onRefreshComplete() {
		Log.d(LOG_TAG, "run: ");
		swipeRefreshLayout.setRefreshing(false);
		scheduleFeedDisplay();
	}

	/**
	 * Builds the list URL for a panel from the configured category base, or the built-in default,
	 * plus the panel's tags when non-empty, otherwise its category. It opens the single index with
	 * the panel's current article id as the starting document, or "" when there is none.
	 */
	private void onPanelClicked(PanelView panelView) {
		RNA app = ((RNA) getActivity().getApplication());
		String apiCategoryBase = "https://api.news.example/newsapi/2.0.0/list/?format=json&rows=24&category=";
		if (app != null && app.getConfigFile() != null && app.getConfigFile().getApiCategoryBase() != null) {
			apiCategoryBase = app.getConfigFile().getApiCategoryBase();
		}

		String initialDocId = "";
		if (panelView.getArticle() != null) {
			initialDocId = panelView.getArticle().getId();
		}

		String panelFeedUrl;
		if (panelView.getTags() != null && !panelView.getTags().isEmpty()) {
			panelFeedUrl = apiCategoryBase + panelView.getTags();
		} else {
			panelFeedUrl = apiCategoryBase + panelView.getCategory();
		}

		SingleIndexActivity.startActivityFromPanel(getContext(), panelView.getTitle(), true, panelFeedUrl, initialDocId);
	}

	/**
	 * Called by each AdLoader built in onCreate; pos is the index into the pattern, and the map
	 * key is the position stored there, so with pattern {4,10} and pos 1 the ad is filed under 10.
	 * The ad is destroyed if the fragment has already left its activity.
	 */
	private void storeNativeAd(int[] pattern, int pos, NativeAd nativeAd) {
		if (getActivity() == null) {
			nativeAd.destroy();
			return;
		}
		NativeAds.put(pattern[pos], nativeAd);
	}

	private void scheduleLoadFromDatabase() {
		// Hidden tabs wait 400 ms, which adds to the 100 ms posted in onCreateView, so the visible
		// tab loads first.
		int delay = (isVisible) ? 0 : 400;
		new Handler().postDelayed(this::loadFromDatabase, delay);
	}

	private void loadFromDatabase() {
		AsyncTaskExecutionHelper.executeParallel(new FeedLoadTask());
	}

	private void insertFeed(ContentResolver contentResolver, Uri uri, ContentValues feedValues) {
		// Token -1 and a null cookie, because InsertQueryHandler overrides no completion callback
		// and the result is never read.
		AsyncQueryHandler asyncQueryHandler = new InsertQueryHandler(this, contentResolver);
		asyncQueryHandler.startInsert(-1, null, uri, feedValues);
	}

	private void updateFeed(ContentResolver contentResolver, Uri uri, ContentValues feedValues, String feedName) {
		AsyncQueryHandler asyncQueryHandler = new UpdateQueryHandler(this, contentResolver);
		// Updates the row whose feed_name matches, which is the key saveFeedToDb checked with its
		// query.
		asyncQueryHandler.startUpdate(-1, null, uri, feedValues,
				"feed_name=?", new String[]{feedName});
	}

	/**
	 * Builds and sets the adapter from the current articles list. It first calls
	 * populatesBreakoutvideoAndAd, which inserts markers into that shared list, and then gives the
	 * adapter a copy, so later changes to articles don't reach the adapter until the next call.
	 */
	private void displayFeed() {
		if (feed == null) {
			return;
		}
		swipeRefreshLayout.setRefreshing(false);

		boolean isNetworkAvailable = true;
		if (getActivity() != null) {
			RNA app = (RNA) getActivity().getApplication();
			isNetworkAvailable = app.isNetworkAvailable;
		}

		// Offline, both the breakout and the ad patterns are dropped, so no marker or ad
		// placeholder is inserted.
		Feed.Breakout breakout = isNetworkAvailable ? feed.getBreakout() : null;
		populatesBreakoutvideoAndAd(breakout, isNetworkAvailable);

		if (isTablet) {
			// The old decoration is removed before the new one is added; otherwise the spacing of
			// every call would stack.
			recyclerView.removeItemDecoration(gridItemDecoration);
			RTEGridSpacingDecorationNativeAds gridItemDecoration = new RTEGridSpacingDecorationNativeAds(getActivity(),
					largeImagePattern, articles, gridSpacing, sideMargin);
			this.gridItemDecoration = gridItemDecoration;
			recyclerView.addItemDecoration(this.gridItemDecoration);
			tabletAdPattern = isNetworkAvailable ? tabletAdPattern : null;
			RTETabletAdapter rteTabletAdapter = new RTETabletAdapter(new ArrayList<>(articles), getActivity(), articleModifiedMap, largeImagePattern, tabletAdPattern, feedPosition, isVisible, NativeAds, breakout, gridLayoutManager, panelData, panelSeeAllListener, this, false, this);
			rteTabletAdapter.setRTETabletAdapterCallback(this);
			rteTabletAdapter.setOnPositionListener(getOnPositionListener());
			mAdapter = rteTabletAdapter;
		} else {
			phoneAdPattern = isNetworkAvailable ? phoneAdPattern : null;
			// Marks author-tag indexes for the phone adapter; only the phone branch reads the
			// index type.
			boolean isAuthorTagIndex = feed.getIndexType().equals("author-tag");
			RTEPhoneAdapter rtePhoneAdapter = new RTEPhoneAdapter(new ArrayList<>(articles), getActivity(), articleModifiedMap, phoneAdPattern, phoneMpuSet, feedPosition, isVisible, NativeAds, isAuthorTagIndex, breakout, largeImagePattern, panelData, panelSeeAllListener, this, phoneLayoutManager, this);
			rtePhoneAdapter.setOnPositionListener(getOnPositionListener());
			rtePhoneAdapter.setRTEPhoneAdapterCallback(this);
			mAdapter = rtePhoneAdapter;
		}
		// An error view shown earlier left the linear layout manager in place; the grid is
		// restored before the new adapter is set.
		if (recyclerView.getAdapter() instanceof RTEErrorAdapter && isTablet) {
			recyclerView.setLayoutManager(gridLayoutManager);
		}
		recyclerView.setAdapter(mAdapter);
		// The positions here are indexes in articles, the same list the adapter just copied, so
		// the placeholders are counted. There is no break, so if ids repeat, the last match
		// decides the scroll.
		if (!scrollToArticleId.isEmpty()) {
			for (int i = 0; i < articles.size(); i++) {
				Article article = articles.get(i);
				if (article.getId() != null && article.getId().equals(scrollToArticleId)) {
					try {
						recyclerView.getLayoutManager().scrollToPosition(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		progressBar.setVisibility(View.GONE);
	}


	/**
	 * Replaces the list with RTEErrorAdapter; on tablets it also drops the grid and its
	 * decoration, which displayFeed and onConfigurationChanged restore when they see this adapter.
	 */
	private void showErrorView() {
		progressBar.setVisibility(View.GONE);
		Log.i(LOG_TAG, "showErrorView: ");

		if (isTablet) {
			recyclerView.removeItemDecoration(gridItemDecoration);
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		}
		mAdapter = new RTEErrorAdapter(getActivity());
		recyclerView.setAdapter(mAdapter);

		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Download callbacks call this, so the view work is sent to the UI thread; nothing happens
	 * once the fragment is detached.
	 */
	public final void postErrorView() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(this::showErrorView);
		}
	}

	/**
	 * Slides the view up from viewHeight to its place over 500 ms, but only once per
	 * HomePageActivity, since that activity's showedAnimationOnOpen flag is set before the
	 * animation runs.
	 */
	public final void animateSlideIn(View view, float viewHeight) {
		if (getActivity() != null && getActivity() instanceof HomePageActivity) {
			Log.d(LOG_TAG, "setAnimation: " + ((HomePageActivity) getActivity()).showedAnimationOnOpen);
			if (!((HomePageActivity) getActivity()).showedAnimationOnOpen) {
				((HomePageActivity) getActivity()).showedAnimationOnOpen = true;
				Animation animate = new TranslateAnimation(0.0f,
						0.0f,
						viewHeight,
						0.0f);
				animate.setDuration(500);
				view.startAnimation(animate);
			}
		}
	}

	/**
	 * Inserting shifts every later item by one; the AD_ARTICLE title is what
	 * populateArticleModifiedMap skips.
	 */
	public final void insertAdPlaceholder(int position) {
		Article newArticle = new Article();
		newArticle.setTitle("AD_ARTICLE");
		articles.add(position, newArticle);
	}

	/**
	 * Finds the first BREAKOUT_ARTICLE marker that is not at the breakout's position and swaps it
	 * into that position. For example, with a breakout at 3 and an ad inserted at 2, the marker is
	 * pushed to 4, so positions 4 and 3 swap. With a null breakout, every marker is skipped and
	 * nothing moves.
	 */
	public final void moveBreakoutArticle(Feed.Breakout breakout) {
		int breakoutId = -1;
		for (int i = 0; i < articles.size(); i++) {
			Article article = articles.get(i);
			if (article.getTitle().equals("BREAKOUT_ARTICLE")) {
				if (breakout == null || breakout.getPosition() == i) continue;
				breakoutId = i;
				break;
			}
		}
		if (breakoutId != -1 && breakout != null) {
			Collections.swap(articles, breakoutId, breakout.getPosition());
		}
	}

	/**
	 * Looks at the first size of each phone-mpu placement shown on "all" or "index", in "WxH" dp
	 * form. It sets phoneMpuSet when the screen is strictly wider in pixels: "300x250" at density
	 * 2 gives 600px, so a 1080px screen qualifies. It does nothing when the phone ad pattern is
	 * empty.
	 */
	public void checkPhoneMpu() {
		if (phoneAdPattern != null && phoneAdPattern.length > 0) {
			if (feed != null && feed.getPlacements() != null && feed.getPlacements().length > 0) {
				Feed.Placement[] placements = feed.getPlacements();
				for (Feed.Placement placement : placements) {
					if (!placement.getName().equals("phone-mpu")) continue;
					if (!placement.getDisplay().equals("all") && !placement.getDisplay().equals("index"))
						continue;
					String[] sizes = placement.getSizes();
					if (sizes != null && sizes.length > 0) {
						String mpuWidthStr = sizes[0].split("x")[0];
						int mpuWidth = Integer.parseInt(mpuWidthStr);
						String mpuHeightStr = sizes[0].split("x")[1];
						int mpuHeight = Integer.parseInt(mpuHeightStr);
						int screenWidthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mpuWidth, getResources().getDisplayMetrics());
						float screenHeightInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mpuHeight, getResources().getDisplayMetrics());
						if (screenWidth > screenWidthInPixels) {
							phoneMpuSet = true;
						}
					}

				}
			}
		}
	}

	/**
	 * Sets tabletMpuSet when the first size of a tablet-mpu placement, converted to pixels, is
	 * wider or taller than one grid cell. For example, 300dp at density 2 gives 600px, which
	 * exceeds a 540px cell. computeTabletCellSizes must have run first.
	 */
	public void checkTabletMpu() {
		if (tabletAdPattern != null && tabletAdPattern.length > 0) {
			if (feed != null && feed.getPlacements() != null && feed.getPlacements().length > 0) {
				Feed.Placement[] placements = feed.getPlacements();
				for (Feed.Placement placement : placements) {
					if (!placement.getName().equals("tablet-mpu")) continue;
					if (!placement.getDisplay().equals("all") && !placement.getDisplay().equals("index"))
						continue;
					String[] sizes = placement.getSizes();
					if (sizes != null) {
						String mpuWidthStr = sizes[0].split("x")[0];
						int mpuWidth = Integer.parseInt(mpuWidthStr);
						String mpuHeightStr = sizes[0].split("x")[1];
						int mpuHeight = Integer.parseInt(mpuHeightStr);

						float screenWidthInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mpuWidth, getResources().getDisplayMetrics());
						float screenHeightInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mpuHeight, getResources().getDisplayMetrics());

						if (screenWidthInPixels > tabletCellWidth || screenHeightInPixels > tabletCellHeight) {
							tabletMpuSet = true;
						}

					}

				}
			}
		}
	}

	/**
	 * The limit is feedTimestamp plus cacheTimeout seconds in ms: timestamp 1,000,000 and timeout
	 * "300" give 1,300,000, so at 1,200,000 the cache is still valid. If either value fails to
	 * parse, including a null timeout, the limit stays 0 and the cache counts as expired, as it
	 * also does when detached or when the timestamp is null.
	 */
	public final boolean isCacheExpired() {
		Activity activity = getActivity();
		Long feedTimeLimit = 0L;

		if (activity == null || feedTimestamp == null) {
			return true;
		}

		try {
			feedTimeLimit = Long.valueOf(feedTimestamp) + (Long.valueOf(cacheTimeout) * 1000L);
		} catch (NumberFormatException ignored) {
		}

		Long now = System.currentTimeMillis();
		if (now < feedTimeLimit) {
			// The feed hasn't expired yet, we can use the local storage
			return false;
		}

		return true;
	}

	/**
	 * Empties the MPU map of whichever adapter is current; an error adapter or no adapter is left
	 * alone.
	 */
	public final void clearMpuMaps() {
		if (mAdapter != null) {
			if (mAdapter instanceof RTEPhoneAdapter) {
				((RTEPhoneAdapter) mAdapter).clearMpuMap();
			} else if (mAdapter instanceof RTETabletAdapter) {
				((RTETabletAdapter) mAdapter).clearMpuMap();
			}
		}
	}

	/**
	 * On success the JSON goes to onFeedDownloaded and on failure the error view is posted.
	 * getResources throws IllegalStateException when the fragment is not attached, and that
	 * exception is swallowed, so no download starts.
	 */
	public final void downloadFeed() {
		if (feed == null) {
			return;
		}

		try {
			RTEJsonFeedHelper.downloadingFeed(getResources().getDisplayMetrics().density, feed.getFeed(), new RTEJsonFeedHelper.RTEJsonFeedCallback() {
				@Override
				public void onSuccess(String json) {
					onFeedDownloaded(json);
				}

				@Override
				public void onFailure(Exception exception) {
					postErrorView();
				}
			});
		} catch (IllegalStateException ignored) {
		}
	}

	/**
	 * A feed without a most-popular URL sets the flag false; a failed download is only logged and
	 * leaves the flag as it was.
	 */
	public final void downloadMostPopular() {
		if (feed == null) {
			return;
		}

		try {
			if (feed.getMostPopular() != null) {
				RTEJsonFeedHelper.downloadingFeed(getResources().getDisplayMetrics().density, feed.getMostPopular(), new RTEJsonFeedHelper.RTEJsonFeedCallback() {
					@Override
					public void onSuccess(String json) {
						onMostPopularDownloaded(json);
					}

					@Override
					public void onFailure(Exception exception) {
						Log.e(LOG_TAG, "Most popular download failed", exception);
					}
				});
			} else {
				mostPopularLoaded = false;
			}
		} catch (IllegalStateException ignored) {
		}
	}

	/**
	 * Builds the targeting extras: the feed label, plus the parent label unless that equals the
	 * string "null", and any stored age, gender and county. The position rank is the 1-based index
	 * of position in the device's ad pattern: pattern {4,10,16} gives 2 for position 10, and 3 for
	 * a position not in the pattern. A null pattern gives 0.
	 */
	public final Bundle buildAdRequestBundle(int position) {
		Bundle extras = new Bundle();
		if (feed == null) {
			return extras;
		}
		if (!feed.getParentLabel().equalsIgnoreCase("null")) {

			extras.putStringArray("categories", new String[]{feed.getLabel(), feed.getParentLabel()});
		} else {
			extras.putStringArray("categories", new String[]{feed.getLabel()});
		}
		int positionRank = 0;
		RTEPrefs rtePrefs = RTEPrefs.getInstance(getActivity());
		String ageBracket = rtePrefs.getUserInfoAgeBracket();
		String userGender = rtePrefs.getUserInfoGender();
		String county = rtePrefs.getUserInfoCounty();
		if (ageBracket != null) {
			extras.putString("age", ageBracket);
		}
		if (userGender != null) {
			extras.putString("gender", userGender);
		}
		if (county != null) {
			extras.putString("county", county);
		}
		if (isTablet) {
			if (tabletAdPattern != null) {
				for (int i : tabletAdPattern) {
					positionRank = positionRank + 1;
					if (i == position) break;
				}
			}
		} else {
			if (phoneAdPattern != null) {
				for (int i : phoneAdPattern) {
					positionRank = positionRank + 1;
					if (i == position) break;
				}
			}
		}
		extras.putString("NNiPadMPUpos", String.valueOf(positionRank));
		return extras;
	}

	/**
	 * Flattens panel JSON into articles and builds panelData. It returns an empty list when there
	 * are no panels or no feed, and null after a successful parse with updateUI false, which
	 * FeedLoadTask relies on. Otherwise it returns the collected ids, which after an exception may
	 * be partial. counter follows display positions: one per top-level document, plus one per
	 * breakout marker or counted ad.
	 */
	public final ArrayList<String> parsePanelsJson(Activity activity, RNA app, JSONObject panelsObject, boolean updateUI) {
		ArrayList<String> articleIds = new ArrayList<>();
		if (panelsObject == null || !panelsObject.has("panels") || feed == null) {
			return articleIds;
		}
		int counter = 0;
		try {
			JSONObject panel;
			JSONObject panelData;
			JSONArray documents;
			JSONObject documentObj;
			Article article;
			JSONArray panels;
			JSONObject related;
			JSONArray relatedArray;

			// articles receives documents, related items and fillers only; ad and breakout markers
			// go just into the panel's own document list.
			articles.clear();
			Feed.Breakout breakout = feed.getBreakout();
			int breakoutPos = breakout != null ? breakout.getPosition() : -1;
			panels = panelsObject.getJSONArray("panels");
			this.panelData = new PanelData[panels.length()];

			for (int i = 0; i < panels.length(); i++) {
				panel = panels.getJSONObject(i);
				String panelName = panel.getString("name");

				panelData = panel.getJSONObject("data");
				String panelTitle = panelData.getString("title");

				String panelCategory = panelData.getString("category");
				String panelContent = panelData.optString("content");
				String panelTags = "";
				if (panelData.has("tags")) {
					panelTags = panelData.getString("tags");
				}
				// extract other data from API response
				documents = panelData.getJSONArray("documents");

				ArrayList<Article> panelDocuments = new ArrayList<>();

				// Worked out once per panel from the counter at panel start, so a breakout whose
				// position falls before this panel is never placed in it.
				boolean breakoutBeforePos = breakoutPos != -1 && breakoutPos >= counter;

				for (int j = 0; j < documents.length(); j++) {
					documentObj = documents.getJSONObject(j);
					String id = documentObj.getString("id");
					articleIds.add(id);
					article = app.createArticle(documentObj);
					panelDocuments.add(article);
					articles.add(article);
					if (documentObj.has("related")) {
						// Get the related item and adds it to the articles list.
						relatedArray = documentObj.getJSONArray("related");
						if (relatedArray.length() > 0) {
							for (int k = 0; k < relatedArray.length(); k++) {
								related = relatedArray.getJSONObject(k);
								id = related.getString("id");
								articleIds.add(id);
								Article relatedArticle = app.createArticle(related);
								panelDocuments.add(relatedArticle);
								relatedArticle.setRelated(true);
								articles.add(relatedArticle);
							}
							//adds fake empty related article (with no image and title) after the MAsterArticle, if there is an odd number of related articles.
							if (isTablet && relatedArray.length() % 2 != 0) {
								Article fillerArticle = new Article();
								fillerArticle.setRelated(true);
								//copies the value of the takeover from the master article to the filler related article.
								if (article.getTakeover()) {
									fillerArticle.setRelatedTakeover(true);
								} else {
									fillerArticle.setRelatedSoftTakeover(true);
								}
								fillerArticle.setTitle("relatedBlank");
								articles.add(fillerArticle);
								panelDocuments.add(fillerArticle);
							}
						}
					}
					// When the next position is the breakout, the marker is appended after this
					// document, the ad check runs with the same counter, and the counter moves
					// past the marker.
					if (breakoutBeforePos && counter == breakoutPos - 1) {
						Article breakoutArticle = new Article();
						breakoutArticle.setTitle("BREAKOUT_ARTICLE");
						panelDocuments.add(breakoutArticle);
						insertAdIfNeeded(app, counter, panelDocuments);
						counter++;
					} else {
						counter += insertAdIfNeeded(app, counter, panelDocuments) ? 1 : 0;
					}
					counter++;
				}
				this.panelData[i] = new PanelData(panelName, panelTitle, panelCategory, panelTags, panelContent, panelDocuments);
			}

			// The flag is cleared so that populateArticleModifiedMap below runs; the most-popular
			// download finishes later and sets it again.
			mostPopularLoaded = false;
			downloadMostPopular();

			populateArticleModifiedMap();

			// Only this path touches the UI; the other returns null right after a successful
			// parse.
			if (updateUI) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.d(LOG_TAG, "run: ");
						swipeRefreshLayout.setRefreshing(false);
						scheduleFeedDisplay();
					}
				});
			} else {
				return null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articleIds;
	}

	/**
	 * The feed parameter is the JSON object and hides the Feed field. Each related item gets an
	 * isRelatedTakeover or isRelatedSoftTakeover key, matching the master's takeover, before
	 * createArticle reads it.
	 */
	public final ArrayList<String> parseDocumentsJson(Activity activity, RNA app, JSONObject feed) {
		JSONArray documents;
		JSONObject documentObj;
		Article article;
		ArrayList<String> articleIds = new ArrayList<>();
		if (feed != null) {
			try {
				// extract the list of articles from API response
				documents = feed.getJSONArray("documents");
				articles.clear();
				for (int i = 0; i < documents.length(); i++) {
					documentObj = documents.getJSONObject(i);
					String id = documentObj.getString("id");
					articleIds.add(id);
					// create document
					article = app.createArticle(documentObj);

					articles.add(article);
					// if there is a related item included with current document create document
					if (!documentObj.has("related")) {
						continue;
					}
					JSONArray relatedArray = documentObj.getJSONArray("related");
					for (int k = 0; k < relatedArray.length(); k++) {
						JSONObject objectRelated = relatedArray.getJSONObject(k);
						String isTakeOver = "isRelatedSoftTakeover";
						if (article.getTakeover()) {
							isTakeOver = "isRelatedTakeover";
						}
						objectRelated.put(isTakeOver, true);
						articleIds.add(objectRelated.getString("id"));
						Article relatedArticle = app.createArticle(objectRelated);
						articles.add(relatedArticle);
					}
					//adds fake empty related article (with no image and title) after the MAsterArticle, if there is an odd number of related articles.
					if (isTablet && relatedArray.length() % 2 != 0) {
						Article fillerArticle = new Article();
						//copies the value of the takeover from the master article to the filler related article.
						if (article.getTakeover()) {
							fillerArticle.setRelatedTakeover(true);
						} else {
							fillerArticle.setRelatedSoftTakeover(true);
						}
						fillerArticle.setTitle("relatedBlank");
						// The filler gets a random id, which is also added to articleIds, so the
						// saved id list stays one-to-one with articles.
						fillerArticle.setId(UUID.randomUUID().toString());
						articles.add(fillerArticle);
						articleIds.add(fillerArticle.getId());

					}

				}

				downloadMostPopular();

				populateArticleModifiedMap();
				// Stops the spinner and queues displayFeed on the UI thread.
				activity.runOnUiThread(this::onRefreshComplete);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return articleIds;
	}

	/**
	 * Adds an AD_ARTICLE before the last item of the given list when position is in the device's
	 * ad pattern: [A, B] becomes [A, AD, B]. Phones also need phoneMpuSet. It returns true only
	 * when an ad was inserted, and is always false offline. Null patterns are first read back from
	 * the feed.
	 */
	public final boolean insertAdIfNeeded(RNA app, int position, ArrayList<Article> articles) {
		if (app.isNetworkAvailable) {
			if (tabletAdPattern == null && feed != null) {
				tabletAdPattern = feed.getAdPattern();
			}
			if (phoneAdPattern == null && feed != null)
				phoneAdPattern = feed.getAdPatternPhone();
			if (isTablet) {
				if (tabletAdPattern != null) {
					for (int adIdx : tabletAdPattern) {
						if (adIdx == position) {
							Article newArticle1 = new Article();
							newArticle1.setTitle("AD_ARTICLE");
							articles.add(articles.size() - 1, newArticle1);
							return true;
						}
					}
				}
			}
			if (!isTablet && phoneMpuSet) {
				if (phoneAdPattern != null) {
					for (int adIdx : phoneAdPattern) {
						if (adIdx == position) {
							Article newArticle1 = new Article();
							newArticle1.setTitle("AD_ARTICLE");
							articles.add(articles.size() - 1, newArticle1);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Ignores empty JSON and a detached fragment. rendered_index takes precedence over content,
	 * and the ad unit is remembered per feed label in prefs. A parse error posts the error view
	 * and stops, so nothing is saved.
	 */
	public final void onFeedDownloaded(String json) {
		if (feed == null) {
			return;
		}

		Activity activity = getActivity();
		if (!json.equals("") && activity != null) {
			RNA app = (RNA) activity.getApplication();
			String timestamp = String.valueOf(System.currentTimeMillis());
			JSONObject jsonObject = null;
			String renderedIndex = "";
			try {
				jsonObject = new JSONObject(json);
				if (jsonObject.has("rendered_index")) {
					renderedIndex = jsonObject.getString("rendered_index");
				} else if (jsonObject.has("content")) {
					renderedIndex = jsonObject.getString("content");
				}
				if (jsonObject.has("ad_unit")) {
					adUnit = jsonObject.getString("ad_unit");
					RTEPrefs.getInstance(activity).setAdUnitForFeedName(feed.getLabel(), adUnit);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				postErrorView();
				return;
			}

			ArrayList<String> articleIds;
			if (feed.isPanel()) {
				// Both parsers also handle a null object, the documents parser by returning an
				// empty list.
				articleIds = parsePanelsJson(activity, app, jsonObject, true);
			} else {
				articleIds = parseDocumentsJson(activity, app, jsonObject);
			}

			// Kept for articleClicked and for the database row, where they are joined with the
			// separator token.
			this.articleIds = articleIds.toArray(new String[articleIds.size()]);
			final String idsStr = joinArticleIds(this.articleIds);

			// Panel-opened fragments never write a database row.
			if (!fromPanel) {
				saveFeedToDb(json, activity, timestamp, renderedIndex, idsStr);
			}

		}
	}

	/**
	 * Queries for a row keyed by getTitle(), then inserts one when none exists and updates it
	 * otherwise. AsyncQueryHandler builds its Handler on the Looper of the constructing thread, so
	 * the handlers are created in runnables posted to the main looper. feedTimestamp is updated at
	 * once so that isCacheExpired sees the new time.
	 */
	public final void saveFeedToDb(String json, Activity activity, String timestamp, String renderedIndex, String idsStr) {
		Uri uri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");
		if (getActivity() != null) {
			ContentResolver cr = activity.getContentResolver();
			Cursor c = cr.query(uri, null, "feed_name = ?", new String[]{getTitle()}, null);

			if (c != null) {
				if (c.getCount() == 0) {
					ContentValues feedValues = new ContentValues();
					feedValues.put("feed_name", getTitle());
					feedValues.put("feed_json", json);
					feedValues.put("feed_rendered_index", renderedIndex);
					feedValues.put("feed_article_ids", idsStr);
					feedValues.put("feed_timestamp", timestamp);
					feedTimestamp = timestamp;
					new Handler(Looper.getMainLooper()).post(() -> insertFeed(cr, uri, feedValues));
				} else {
					ContentValues feedValues = new ContentValues();
					feedValues.put("feed_name", getTitle());
					feedValues.put("feed_json", json);
					feedValues.put("feed_rendered_index", renderedIndex);
					feedValues.put("feed_article_ids", idsStr);
					feedValues.put("feed_timestamp", timestamp);
					feedTimestamp = timestamp;
					String feedTitle = getTitle();
					new Handler(Looper.getMainLooper()).post(() -> updateFeed(cr, uri, feedValues, feedTitle));
				}
				c.close();
			}
		}
	}

	/**
	 * Builds the most-popular list with Article.fromJSON and stores it on the feed; the flag turns
	 * true only after a full parse, and a JSON error is only logged.
	 */
	public final void onMostPopularDownloaded(String json) {
		if (feed == null) {
			return;
		}

		ArrayList<Article> arrayList = new ArrayList<>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			JSONArray articles = jsonObject.getJSONArray("documents");

			for (int i = 0; i < articles.length(); i++) {
				JSONObject article = articles.getJSONObject(i);
				Article testArticle = Article.fromJSON(article);
				arrayList.add(testArticle);
			}
			feed.setMostPopularArticles(arrayList);
			mostPopularLoaded = true;

		} catch (JSONException e) {
			Log.e(LOG_TAG, "Error parsing JSON", e);
		}
	}

	/**
	 * Called by the adapters for an MPU slot. It takes the first placement for the device that is
	 * shown on "all" or "index", with a non-null size list, and turns every "WxH" into an AdSize.
	 * A view is returned only when the sizes are non-empty and the network is up; otherwise the
	 * search goes on and may end with null.
	 */
	@Override
	public AdManagerAdView getMpuAd(int position) {
		String placementSearchName = isTablet ? "tablet-mpu" : "phone-mpu";
		if (feed != null && feed.getPlacements() != null && feed.getPlacements().length > 0) {
			Feed.Placement[] placements = feed.getPlacements();
			for (Feed.Placement placement : placements) {
				if (!placement.getName().equals(placementSearchName)) continue;
				if (!placement.getDisplay().equals("all") && !placement.getDisplay().equals("index"))
					continue;
				// replaceAll treats the first argument as a regex, which here has no
				// metacharacters and so matches literally.
				String adtag = placement.getAdTag().replaceAll("@ad_unit", getAdUnit());
				String[] sizes = placement.getSizes();
				if (sizes != null) {
					// Every listed size is filled in.
					AdSize[] adSizes = new AdSize[sizes.length];
					for (int s = 0; s < sizes.length; s++) {
						int mpuWidth = Integer.parseInt(sizes[s].split("x")[0]);
						int mpuHeight = Integer.parseInt(sizes[s].split("x")[1]);
						adSizes[s] = new AdSize(mpuWidth, mpuHeight);
					}
					if (sizes.length > 0) {
						AdManagerAdView mPublisherAdView = new AdManagerAdView(getActivity());
						mPublisherAdView.setAdUnitId(adtag);
						mPublisherAdView.setAdSizes(adSizes);
						mPublisherAdView.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								// The load can finish after the fragment has left its activity;
								// the view is then destroyed instead of laid out.
								if (getActivity() == null) {
									mPublisherAdView.destroy();
									return;
								}
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								params.addRule(RelativeLayout.CENTER_HORIZONTAL);
								mPublisherAdView.setLayoutParams(params);
								// refresh the row holding this ad
								if (gridLayoutManager != null && recyclerView != null) {
									gridLayoutManager.onItemsUpdated(recyclerView, position, 1);
								}
								if (phoneLayoutManager != null && recyclerView != null) {
									phoneLayoutManager.onItemsUpdated(recyclerView, position, 1);
								}
							}

							@Override
							public void onAdClosed() {
							}

							@Override
							public void onAdOpened() {
							}
						});
						// Loads are requested only online; offline the loop goes on and the method
						// can end by returning null.
						if (getActivity() != null && ((RNA) getActivity().getApplication()).isNetworkAvailable) {
							Bundle extras = buildAdRequestBundle(position);
							AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
							mPublisherAdView.loadAd(adManagerRequest);
							mPublisherAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
							return mPublisherAdView;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Showing reloads the MPUs in the attached rows and updates the arrows; hiding destroys those
	 * MPUs and clears the adapters' MPU maps. Hidden WebViews that are not on about:blank are
	 * reloaded, so their pages start over.
	 */
	public void notifyNativeFragmentOfVisibility(boolean isVisible) {
		this.isVisible = isVisible;
		if (isVisible) {
			resumeAds();
			updateSwipeArrowsState();
		} else {
			pauseAds();
		}
		if (!this.isVisible) {
			for (WebView webview : webViews) {
				if (!"about:blank".equals(webview.getUrl())) {
					webview.reload();
				}
			}
		}
	}

	/**
	 * If the host is not a NativeIndexCallback, the error is logged and callback stays null.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try {
			callback = (NativeIndexCallback) context;
		} catch (ClassCastException e) {
			Log.e(LOG_TAG, "HomepageActivity must be our callback!");
		}
	}

	/**
	 * Only tablets react. With the error adapter showing, it is rebuilt on a linear manager.
	 * Otherwise the first fully visible position is saved, the MPU fit is checked again, a new
	 * grid and a new adapter over a copy of articles are made, and the scroll is restored.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (isTablet) {
			if (recyclerView.getAdapter() instanceof RTEErrorAdapter) {
				//if error adapter is showing...
				recyclerView.removeItemDecoration(gridItemDecoration);
				recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
				recyclerView.setAdapter(new RTEErrorAdapter(getActivity()));
			} else {
				isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
				int firstPost = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
				checkTabletMpu();
				setupLayoutManager();
				RTETabletAdapter adapter = new RTETabletAdapter(new ArrayList<>(articles), getActivity(), articleModifiedMap, largeImagePattern, tabletAdPattern, feedPosition, isVisible, NativeAds, feed == null ? null : feed.getBreakout(), gridLayoutManager, panelData, panelSeeAllListener, this, false, this);
				adapter.setRTETabletAdapterCallback(this);
				adapter.setOnPositionListener(getOnPositionListener());
				mAdapter = adapter;
				recyclerView.setAdapter(mAdapter);
				gridLayoutManager.scrollToPosition(firstPost);
			}
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Reads the device type, margins and arguments. feed comes from app.getFeed or, for panels, is
	 * built from the URL, so it can be null when the name is unknown. Then the ad patterns are
	 * read and one native ad load starts per pattern entry. The order matters, because the ad loop
	 * needs the patterns and the feed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		articles = new ArrayList<>();
		isTablet = Utils.isTablet(getActivity());
		if (isTablet) {
			sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		}
		isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		Bundle args = getArguments();
		RNA app = (RNA) getActivity().getApplication();
		fromPanel = args.getBoolean(FROM_PANEL, false);
		feedPosition = args.getInt(POSITION, 0);
		if (fromPanel) {
			feed = new Feed();
			feed.setFeed(args.getString(FEED_URL));
			feed.setLabel(args.getString(FEED_NAME));
			feed.setIndexType("panel");
			scrollToArticleId = args.getString(EXTRA_LAST_PANEL_ARTICLE_ID, "");
		} else {
			feed = app.getFeed(args.getString(FEED_NAME));
		}
		// Only the tab at position 0 starts visible.
		if (feedPosition != 0) {
			isVisible = false;
		}
		// Catches the exception thrown when the feed is null, leaving both patterns null.
		try {
			if (isTablet) tabletAdPattern = feed.getAdPattern();
			else phoneAdPattern = feed.getAdPatternPhone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (feed != null) {
			largeImagePattern = feed.getLargeImagePattern();
			cacheTimeout = feed.getCacheTimeout();
		}


		int[] adIndexPattern = isTablet ? tabletAdPattern : phoneAdPattern;
		if (adIndexPattern != null && feed != null && feed.getNativeAds() != null && feed.getNativeAds().length > 0) {
			String placementSearchName = isTablet ? "tablet-mpu" : "phone-mpu";
			Feed.Placement placements[] = feed.getNativeAds();
			for (Feed.Placement placement : placements) {
				if (placement.getName().equals(placementSearchName)) {
					// Set before the display check, so even a placement that is skipped adds the
					// display delay.
					adLoadDelay = 100;
					if (!placement.getDisplay().equals("all") && !placement.getDisplay().equals("index"))
						continue;
					for (int i = 0; i < adIndexPattern.length; i++) {
						String adtag = placement.getAdTag().replaceAll("@ad_unit", getAdUnit());
						Log.d("adtag", "adtag:" + adtag);

						// A copy of the loop index is needed because the lambda can only capture
						// an effectively final variable.
						int adIndex = i;
						AdLoader adLoader = new AdLoader.Builder(getActivity(), adtag)
								.forNativeAd(nativeAd -> storeNativeAd(adIndexPattern, adIndex, nativeAd))
								.build();

						// Offline the loaders are built but no request is sent.
						if (app.isNetworkAvailable) {
							Bundle extras = buildAdRequestBundle(adIndexPattern[i]);
							AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
							adLoader.loadAd(adManagerRequest);
						}
					}
				}
			}
		}
	}

	/**
	 * Maps an article id to a readable modified date; the adapters receive this same map, so
	 * entries added later show up after a refresh.
	 */
	public Map<String, String> articleModifiedMap = new HashMap<>();

	/**
	 * Measuring must come before the MPU checks, which read the screen and cell sizes, and
	 * setupLayoutManager needs recyclerView. The database load is posted 100 ms later, plus 0 or
	 * 400 ms from scheduleLoadFromDatabase.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.native_index_layout, container, false);

		progressBar = (ProgressBar) rootView.findViewById(R.id.nativeIndexProgress);
		if (!isTablet) {
			rootView.setBackgroundResource(R.color.list_bg_grey);
		}
		recyclerView = (RecyclerView) rootView.findViewById(R.id.nativeIndexRecyclerView);
		recyclerView.setHasFixedSize(true);

		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				// Pull-to-refresh is allowed only while the first child's top is at or below the
				// top edge; at -30 after scrolling it is disabled.
				int topRowVerticalPosition =
						(recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
				swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});

		// Order matters: the cell sizes use getContentWidth, which reads the screen size, and
		// checkTabletMpu compares with the cells.
		computeScreenSize();
		computeTabletCellSizes();
		if (isTablet) {
			checkTabletMpu();
		} else {
			checkPhoneMpu();
		}
		setupLayoutManager();
		swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.nativeIndexSwipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(
				getResources().getColor(R.color.rte_blue),
				getResources().getColor(R.color.black),
				getResources().getColor(R.color.section_indicator_background),
				getResources().getColor(R.color.share_bar_text_colour));
		// Blocks populateArticleModifiedMap until a parser or FeedLoadTask clears the flag.
		mostPopularLoaded = true;
		new Handler().postDelayed(this::scheduleLoadFromDatabase, 100);
		return rootView;
	}

	/**
	 * Lets the current adapter clean up and destroys every registered WebView before the fragment
	 * goes.
	 */
	@Override
	public void onDestroy() {
		if (mAdapter != null) {
			if (mAdapter instanceof RTEPhoneAdapter) {
				((RTEPhoneAdapter) mAdapter).cleanUpForDestroy();
			}

			if (mAdapter instanceof RTETabletAdapter) {
				((RTETabletAdapter) mAdapter).cleanUpForDestroy();

			}
		}
		for (WebView wv : webViews) {
			wv.destroy();
		}
		fullscreenView = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		for (WebView wv : webViews) {
			wv.onPause();
		}
	}

	/**
	 * Offline the cached row is reloaded, and an expired cache is used anyway, since FeedLoadTask
	 * only rejects it when online. Online the MPU maps are cleared and the feed downloaded, with
	 * the progress bar hidden in favour of the swipe spinner.
	 */
	@Override
	public void onRefresh() {
		Activity activity = getActivity();
		if (activity != null) {
			RNA app = (RNA) activity.getApplication();
			if (!app.isNetworkAvailable) {
				AsyncTaskExecutionHelper.executeParallel(new FeedLoadTask());
			} else {
				swipeRefreshLayout.setRefreshing(true);
				progressBar.setVisibility(View.GONE);
				Log.d(LOG_TAG, "onRefresh: ");
				clearMpuMaps();
				downloadFeed();
			}
		}
	}

	/**
	 * Recomputes the modified-date map and pushes it into the current adapter, so changed dates
	 * show when returning; it also resumes WebViews and updates the arrows.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (articles != null && articles.size() > 0 && mAdapter != null) {
			populateArticleModifiedMap();
			if (mAdapter instanceof RTEPhoneAdapter) {
				((RTEPhoneAdapter) mAdapter).setArticleModifiedMap(articleModifiedMap);
			} else if (mAdapter instanceof RTETabletAdapter) {
				((RTETabletAdapter) mAdapter).setArticleModifiedMap(articleModifiedMap);
			}
			mAdapter.notifyDataSetChanged();
		}
		for (WebView wv : webViews) {
			wv.onResume();
		}
		updateSwipeArrowsState();
	}

	/**
	 * Fires the first-category callback only for the tab at position 0 and only until prefs record
	 * that the first category has loaded.
	 */
	@Override
	public void onStart() {
		super.onStart();
		FragmentActivity activity = getActivity();
		if (activity != null) {
			RTEPrefs rtePrefs = RTEPrefs.getInstance(activity);
			if (feedPosition == 0 && !rtePrefs.hasFirstCategoryLoaded()) {
				callback.onFirstCategoryLoaded();
			}
		}

	}

	/**
	 * WebViews from a previous view are forgotten here; the arrows are wired only when the host is
	 * HomePageActivity.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		webViews.clear();
		fullscreenView = (FrameLayout) getView().findViewById(R.id.fullscreen_custom_content);
		nativeIndexLinear = (LinearLayout) getView().findViewById(R.id.nativeIndexLinear);
		swipeOptionsLayout = (LinearLayout) getView().findViewById(R.id.ll_swipe_options);
		articlesLayout = (RelativeLayout) getView().findViewById(R.id.rl_articles);
		leftArrow = (ImageView) getView().findViewById(R.id.iv_left_arrow);
		rightArrow = (ImageView) getView().findViewById(R.id.iv_right_arrow);
		if (getActivity() instanceof HomePageActivity) {
			homePageActivity = (HomePageActivity) getActivity();
			leftArrow.setOnClickListener(this::onLeftArrowClicked);
			rightArrow.setOnClickListener(this::onRightArrowClicked);
		}
	}

	/**
	 * Does nothing offline. Online it reads null patterns back from the feed, inserts the breakout
	 * marker, then inserts the device's ad placeholders into articles, and finally moves the
	 * marker back to its breakout position.
	 */
	public void populatesBreakoutvideoAndAd(Feed.Breakout breakout, boolean isNetworkAvailable) {
		if (isNetworkAvailable) {
			try {
				if (feed != null) {
					if (tabletAdPattern == null)
						tabletAdPattern = feed.getAdPattern();
					if (phoneAdPattern == null)
						phoneAdPattern = feed.getAdPatternPhone();

					if (breakout != null) {
						Article breakoutMarker = new Article();
						breakoutMarker.setTitle("BREAKOUT_ARTICLE");
						// The breakout marker goes in first so that the ad pattern positions count
						// it. Any index out of range aborts the rest of the ad insertion silently;
						// the marker is still moved back to its position.
						articles.add(breakout.getPosition(), breakoutMarker);
					}
					if (isTablet) {
						if (tabletAdPattern != null) {
							//for each ad, insert it after any related articles at its position
							adLoop:
							for (int position : tabletAdPattern) {
								// On tablets a slot that lands on a related entry is pushed past
								// the whole run: with pattern {4} and related items at 4 and 5,
								// the ad goes to 6. If the run reaches the end of the list, that
								// ad is skipped.
								if (articles.get(position).isRelatedTakeover() || articles.get(position).isRelatedSoftTakeover()) {
									//checking if the position is not reached the end or is not a related article.
									do {
										if (++position >= articles.size())
											continue adLoop;
									} while (articles.get(position).isRelatedSoftTakeover() || articles.get(position).isRelatedTakeover());

									insertAdPlaceholder(position);
								} else {
									insertAdPlaceholder(position);
								}
							}
						}
					}
					if (!isTablet) {
						// Phones insert an ad at every pattern position, in pattern order, and
						// only when the MPU was found to fit the screen.
						if (phoneAdPattern != null && phoneMpuSet) {
							for (int pos : phoneAdPattern) {
								insertAdPlaceholder(pos);
							}
						}
					}
				}
			} catch (IndexOutOfBoundsException exception) {
				exception.fillInStackTrace();
			}
			moveBreakoutArticle(breakout);
		}
	}

	//displays MPU banner ad at the Footer of the Screen.
	public void showAdForAdManager(AdManagerAdView mPublisherAdView) {
		// adShown is set before the view check, so a call made while there is no view still stops
		// every later banner. The bottom margin equals the ad height in pixels, leaving room for
		// the banner.
		if (!adShown) {
			mPublisherAdView.setTag("bannerAd");
			adShown = true;
			if (getView() == null) return;
			View relativeLayout = (LinearLayout) getView().findViewById(R.id.nativeIndexLinear);
			LinearLayout.MarginLayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
			// Sets margin bottom on main view
			int bottomMarginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPublisherAdView.getAdSize().getHeight(), getResources().getDisplayMetrics());
			params.setMargins(0, 0, 0, bottomMarginInPixels);
			relativeLayout.setLayoutParams(params);
			// Adds MPU to view
			RelativeLayout relLayout = ((RelativeLayout) getView().findViewById(R.id.native_index_phone_main_relative_layout));
			relLayout.addView(mPublisherAdView);
		}

	}

	/**
	 * Hides the left arrow on the first tab and the right arrow on the last. With a single tab the
	 * first branch wins, so the right arrow stays visible.
	 */
	public void updateSwipeArrowsState() {
		if (homePageActivity != null) {
			int selectedIndex = homePageActivity.getmCategoryIndexSelected();
			int screenCount = homePageActivity.getPageAdapterContentSize();
			if (selectedIndex == 0) {
				// if first item
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (selectedIndex == screenCount - 1) {
				// if last item
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * In landscape computeScreenSize stores the swapped values, so as long as isLandscape has not
	 * changed since then, both cases return the value from Utils.calculateScreenWidth.
	 */
	public final int getContentWidth() {
		return isLandscape ? screenHeight : screenWidth;
	}

	public void computeScreenSize() {
		if (isLandscape) {
			screenWidth = Utils.calculateScreenHeight(getActivity());
			screenHeight = Utils.calculateScreenWidth(getActivity());
		} else {
			screenWidth = Utils.calculateScreenWidth(getActivity());
			screenHeight = Utils.calculateScreenHeight(getActivity());
		}
	}

	public void computeTabletCellSizes() {
		// Two columns with side margins and one gutter: content 1200px with margin 40 and gutter
		// 40 gives (1200 - 80 - 40) / 2 = 540; the height is then 540 * 9 / 16 = 303 after integer
		// division.
		tabletCellWidth = (getContentWidth() - (sideMargin * 2) - gridSpacing) / 2; // 2 columns width of screen with side margins and gutter
		tabletCellHeight = tabletCellWidth * 9 / 16; // 16:9 ratio
		int dim = (getContentWidth() - (sideMargin * 2)) * 9 / 16; // 16:9 ratio
	}

	/**
	 * Phones get a vertical LinearLayoutManager. Tablets get a two-column grid whose span lookup
	 * asks mAdapter for the view type each time, so it follows adapter swaps. View types in the
	 * first list take both columns, those in the second take one, and any other type gets -1.
	 */
	public void setupLayoutManager() {
		spanCount = 2;
		if (!isTablet) {
			phoneLayoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(phoneLayoutManager);
		} else {
			gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// full-width view types take all columns, the others one column
					switch (mAdapter.getItemViewType(position)) {
						case 0:
						case 3:
						case 5:
						case 6:
						case 8:
						case 9:
						case 10:
						case 14:
							return spanCount;
						case 1:
						case 2:
						case 4:
						case 7:
						case 11:
						case 12:
						case 13:
							return 1;
					}
					return -1;
				}
			});
			recyclerView.setLayoutManager(gridLayoutManager);
		}
	}

	/**
	 * Waits adLoadDelay ms, 0 or 100, giving the native ads loaded in onCreate time to arrive
	 * before the adapter is built.
	 */
	public final void scheduleFeedDisplay() {
		new Handler().postDelayed(this::displayFeed, adLoadDelay);
	}

	@Override
	public ViewGroup getFullscreenView() {
		return fullscreenView;
	}

	@Override
	public void setFullscreenChromeClient(VideoEnabledWebChromeClient chromeClient) {
	}

	@Override
	public void addWebview(WebView wv) {
		webViews.add(wv);
	}

	/**
	 * Used as the feed_name key for the database row and as the title passed with article clicks;
	 * "" when there is no feed.
	 */
	public String getTitle() {
		if (feed == null) {
			return "";
		}

		return feed.getLabel();
	}

	@Override
	public Article getArticle() {
		return null;
	}

	@Override
	public RTEArticleViewPager getViewPager() {
		return null;
	}

	@Override
	public View getRoot() {
		return articlesLayout;
	}

	@Override
	public void createAndLoadNewArticleWithID(String fullID) {
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public String getAdUnit() {
		return adUnit;
	}

	public Feed getFeed() {
		return feed;
	}

	/**
	 * Loads the cached row keyed by the feed label. doInBackground returns "ok" when articles
	 * could be rebuilt and null when a download is needed. onPostExecute runs on the main thread
	 * and either displays or calls downloadFeed.
	 */
	public class FeedLoadTask extends AsyncTask<String, Integer, String> {
		@Override
		public String doInBackground(String... strings) {
			FragmentActivity activity = (FragmentActivity) getActivity();
			if (activity == null || feed == null) {
				return null;
			}

			RNA app = (RNA) activity.getApplication();
			Uri uri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");

			ContentResolver cr = activity.getContentResolver();
			Cursor c = cr.query(uri, null, "feed_name = ?", new String[]{feed.getLabel()}, null);

			if (c != null) {
				// No row yet: null, which makes onPostExecute download the feed.
				if (c.getCount() == 0) {
					c.close();
					return null;
				} else {
					c.moveToFirst();
					// Stored before isCacheExpired, which reads this field.
					feedTimestamp = c.getString(c.getColumnIndexOrThrow("feed_timestamp"));

					// An expired cache is refused only when the network is up; offline it is still
					// shown.
					if (isCacheExpired()) {
						if (app.isNetworkAvailable) {
							c.close();
							return null;
						}
					}

					if (!c.isNull(c.getColumnIndexOrThrow("feed_json"))) {
						String articleIdsAsString = c.getString(c.getColumnIndexOrThrow("feed_article_ids"));
						// Assigns the outer fragment's String[] articleIds, the array that is
						// later passed on article clicks.
						articleIds = splitArticleIds(articleIdsAsString);

						articles.clear();
						for (String articleId : articleIds) {
							// Ids that app.getArticle cannot resolve are skipped, which shortens
							// articles relative to articleIds.
							Article article = app.getArticle(articleId);
							if (article != null)
								articles.add(article);
						}

						if (feed.isPanel()) {
							try {
								JSONObject jsonObject = new JSONObject(c.getString(c.getColumnIndexOrThrow("feed_json")));
								// This local list hides the outer array only inside the try block.
								ArrayList<String> articleIds = null;
								articleIds = parsePanelsJson(activity, app, jsonObject, false);
								// parsePanelsJson returns null on success when updateUI is false;
								// ids mean the parse stopped early, and the panel is downloaded again.
								if (articleIds != null) {
									return null;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Compares the outer id array with the rebuilt list: 20 stored ids with 18
						// resolved articles means the cache is incomplete, so articles are rebuilt
						// from the stored JSON documents, related items and fillers.
						if (articleIds.length != articles.size()) {
							// Internal data inconsistent -- fallback to using json data
							String jsonData = c.getString(c.getColumnIndexOrThrow("feed_json"));
							try {
								JSONObject o = new JSONObject(jsonData);
								JSONArray documents = o.getJSONArray("documents");
								if (o.has("ad_unit")) {
									adUnit = o.getString("ad_unit");
									RTEPrefs.getInstance(activity).setAdUnitForFeedName(feed.getLabel(), adUnit);
								}
								articles.clear();
								for (int i = 0; i < documents.length(); i++) {
									JSONObject documentObj = documents.getJSONObject(i);
									Article article = app.createArticle(documentObj);
									articles.add(article);
									if (!documentObj.has("related")) {
										continue;
									}
									JSONArray related = documentObj.getJSONArray("related");
									for (int k = 0; k < related.length(); k++) {
										JSONObject relatedItemObj = related.getJSONObject(k);
										String isTakeOver = "isRelatedSoftTakeover";
										if (article.getTakeover()) {
											isTakeOver = "isRelatedTakeover";
										}
										relatedItemObj.put(isTakeOver, true);
										Article relatedArticle = app.createArticle(relatedItemObj);
										articles.add(relatedArticle);
									}
									if (isTablet && related.length() % 2 != 0) {
										Article fillerArticle = new Article();
										//copies the value of the takeover from the master article to the filler related article.
										if (article.getTakeover()) {
											fillerArticle.setRelatedTakeover(true);
										} else {
											fillerArticle.setRelatedSoftTakeover(true);
										}
										fillerArticle.setTitle("relatedBlank");
										articles.add(fillerArticle);
									}
								}
							} catch (JSONException e) {
								// A JSON failure returns null, which leads to a fresh download;
								// finally still closes the cursor.
								Log.e(LOG_TAG, "nativeindex JSONException parsing feed from db");
								return null;
							} finally {
								c.close();
							}
						} else {
							c.close();
						}
						// Clearing the flag lets populateArticleModifiedMap fill the dates for the
						// rebuilt list.
						mostPopularLoaded = false;
						populateArticleModifiedMap();
						return "ok";
					} else {
						c.close();
					}
				}
			}

			return null;
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);

			// Success queues displayFeed and plays the one-time slide-in; anything else downloads
			// the feed.
			if (result != null) {
				Log.d(LOG_TAG, "onPostExecute: ");
				scheduleFeedDisplay();
				if (getView() != null) {
					animateSlideIn(nativeIndexLinear, getView().getHeight() * 1.0f);
				}
			} else {
				downloadFeed();
			}
		}
	}

	/**
	 * synchronized because both FeedLoadTask's background thread and the UI thread call it. It
	 * works on a copy of articles, skips ad placeholders and fillers, and adds or overwrites an
	 * entry only when the date can be formatted; entries are never removed here.
	 */
	public final synchronized void populateArticleModifiedMap() {

		if (!mostPopularLoaded && articles != null && this.articles.size() > 0) {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-d'T'HH:mm:ss");
			sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
			ArrayList<Article> arrayList = new ArrayList<>(this.articles);
			for (Article article : arrayList) {
				if (article.getTitle().equals("AD_ARTICLE") || article.getTitle().equals("relatedBlank")) {
					continue;
				}
				String formattedDate = ie.velrato.news.nativearticle.util.Utils
						.getHumanReadableIndex(article.getDate_modified());
				if (formattedDate != null) {
					articleModifiedMap.put(article.getId(), formattedDate);
				}

			}
		}
	}

	/**
	 * The arrows move one tab left or right; updateSwipeArrowsState hides whichever arrow would go
	 * past either end.
	 */
	private void onLeftArrowClicked(View v) {
		homePageActivity.performSwipe(homePageActivity.getmCategoryIndexSelected() - 1);
	}

	private void onRightArrowClicked(View v) {
		homePageActivity.performSwipe(homePageActivity.getmCategoryIndexSelected() + 1);
	}

	/**
	 * Visits only the rows currently attached to the RecyclerView, looking for AdManagerAdView
	 * children tagged MPU_AD in adFrame. Those views are paused when the fragment is hidden and
	 * reloaded when it is visible, with targeting built from the child index i. A full refresh of
	 * the adapter follows.
	 */
	public final void resumeAds() {
		for (int i = 0; i < recyclerView.getChildCount(); i++) {

			ViewGroup relativeLayout = recyclerView.getChildAt(i).findViewById(R.id.adFrame);
			if (relativeLayout != null) {
				for (int j = 0; j < relativeLayout.getChildCount(); j++) {
					View view = relativeLayout.getChildAt(j);

					if (view.getTag() != null && view.getTag().equals("MPU_AD")) {
						if (!(view instanceof AdManagerAdView))
							continue;
						AdManagerAdView mPublisherAdView = (AdManagerAdView) view;
						if (!isVisible) {
							mPublisherAdView.pause();
						} else {
							if (getActivity() != null && ((RNA) getActivity().getApplication()).isNetworkAvailable) {
								Bundle extras = buildAdRequestBundle(i);
								AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
								mPublisherAdView.loadAd(adManagerRequest);
							}
						}
					}
				}
			}
		}
		RecyclerView.Adapter adapter = mAdapter;
		if (adapter != null) {
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Removes and destroys the tagged MPU views in the attached rows, then clears the adapters'
	 * MPU maps.
	 */
	public final void pauseAds() {
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			ViewGroup relativeLayout = recyclerView.getChildAt(i).findViewById(R.id.adFrame);
			if (relativeLayout != null) {
				for (int j = 0; j < relativeLayout.getChildCount(); j++) {
					View v = relativeLayout.getChildAt(j);
					if ((v.getTag() != null) && (v.getTag().equals("MPU_AD"))) {
						if (!(v instanceof AdManagerAdView))
							continue;
						AdManagerAdView mPublisherAdView = (AdManagerAdView) v;
						relativeLayout.removeView(mPublisherAdView);
						mPublisherAdView.destroy();
					}
				}
			}
		}
		clearMpuMaps();
	}

	/**
	 * A HEADER_ARTICLE opens its section. In NativeSectionIndexFragment the active id gets "_"
	 * plus the section, for example "123_sport". Otherwise the bare id is passed with this feed's
	 * id array and timestamp.
	 */
	@Override
	public void articleClicked(Article article) {
		if (article.getTitle().equals("HEADER_ARTICLE")) {
			callback.onSectionSelected(article.getSection());
		} else if (this instanceof NativeSectionIndexFragment) {
			String tag = "";
			if (!TextUtils.isEmpty(article.getSection())) {
				tag = "_" + article.getSection();
			}
			String active = article.getId() + tag;
			callback.onArticleSelected(articleIds, feedTimestamp, active, getTitle(), false, "");
		} else {
			callback.onArticleSelected(articleIds, feedTimestamp, article.getId(), getTitle(), false, "");
		}
	}

	/**
	 * Returns null unless the host is HomePageActivity; reaching the bottom shows the swipe
	 * options and leaving it hides them.
	 */
	public HomePageActivity.OnPositionListener getOnPositionListener() {
		HomePageActivity.OnPositionListener onPositionListener = null;
		if (getActivity() instanceof HomePageActivity) {
			onPositionListener = new HomePageActivity.OnPositionListener() {

				@Override
				public void onBottomReached() {
					swipeOptionsLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onMiddleReached() {
					swipeOptionsLayout.setVisibility(View.GONE);
				}

			};
		}
		return onPositionListener;
	}
}
