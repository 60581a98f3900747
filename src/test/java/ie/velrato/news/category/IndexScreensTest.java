/*
 * Drives the home screen's tabbed index pages in Robolectric against a local news API server and
 * checks what each kind of index shows and what a tap opens. Each test sets the tab order through
 * the preferences in launch, selects a page with page, and then polls with waitFor until the
 * background loads have landed. Only after that does it assert on view texts found by texts and
 * row. Network state and feed URLs are changed on the application object between launches, so a
 * later launch in the same test reads whatever an earlier one stored in the cache.
 */
package ie.velrato.news.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ie.velrato.news.TestSupport.texts;
import static ie.velrato.news.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.category.nativeindex.NativeIndexFragment;
import ie.velrato.news.category.nativeindex.RTETabletAdapter;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The index screens as the home screen's tabs host them, against the stand-in news API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class, qualifiers = "h1200dp")
public class IndexScreensTest {

    /**
     * One server serves the whole class; feed URLs built from TestSupport.server.baseUrl() point
     * at it.
     */
    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    public void nativeIndexShowsStoriesAdsAndBreakoutAndATapOpensTheStory() {
        // The tab order "News,Sport" puts the News index on page 0.
        HomePageActivity home = launch("News,Sport");
        View page = page(home, 0);
        // The feed downloads off the main thread, so the test polls until the breakout row appears
        // before it takes the story list that the cached run is later compared with.
        waitFor(() -> texts(page, "breakoutDescription").contains("Watch: Minister on the housing plan"));
        List<String> stories = texts(page, "_description");
        assertEquals("Election count: live updates", stories.get(0));

        // A tap on a story starts the article screen with the story's id, the tab's title, the
        // feed's ids for swiping, and a timestamp string that must parse to a positive long.
        row(page, "Election count: live updates").performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals("1003", article.getStringExtra("articleId"));
        assertEquals("News", article.getStringExtra("categoryTitle"));
        assertTrue(Arrays.asList(article.getStringArrayExtra("articleIds")).containsAll(Arrays.asList("1003", "1001")));
        assertTrue(Long.parseLong(article.getStringExtra("timestamp")) > 0);
        assertTrue(page.findViewById(R.id.app_install_ad_view).isShown());

        ((ViewGroup) row(page, "Watch: Leinster final highlights").findViewById(R.id.videoContainer)).getChildAt(1).performClick();
        assertEquals("1012", shadowOf(home).getNextStartedActivity().getStringExtra("articleId"));

        // Calls onRefresh as a pull gesture would, then waits for the spinner to stop so the
        // reload is over before the offline launch.
        NativeIndexFragment index = (NativeIndexFragment) home.pagerAdapter.getFragment(0);
        index.onRefresh();
        waitFor(() -> !index.swipeRefreshLayout.isRefreshing());

        // With the network flag off, a fresh launch can only show the cached stories, and they
        // must match the first list in content and order.
        app().isNetworkAvailable = false;
        View cached = page(launch("News,Sport"), 0);
        waitFor(() -> texts(cached, "_description").contains("Government publishes new housing plan"));
        assertEquals(stories, texts(cached, "_description"));
    }

    @Test
    public void nativeIndexShowsTheConfigMessageWhenTheServerIsDownAndNothingForAnEmptyFeed() {
        // Nothing listens on port 1 of the loopback address, so the Business download fails and
        // its page must show the config's general error message; category=none serves Rugby a feed
        // with no stories.
        app().getFeed("Business").setFeed("http://127.0.0.1:1/newsapi/2.0.0/index/?category=business");
        app().getFeed("Rugby").setFeed(TestSupport.server.baseUrl() + "/newsapi/2.0.0/index/?category=none");
        HomePageActivity home = launch("Business,Rugby");
        View down = page(home, 0);
        waitFor(() -> !texts(down, "native_index_error_textview").isEmpty());
        assertEquals(Arrays.asList(app().getConfigFile().getMessagesErrorGeneral()), texts(down, "native_index_error_textview"));

        View empty = page(home, 1);
        // An empty feed gives no text to wait on, so the test waits for the progress view to go
        // GONE and then expects an adapter with zero items.
        waitFor(() -> empty.findViewById(R.id.nativeIndexProgress).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.nativeIndexRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void phonePanelsShowTheNativeAdOfTheirAdSlotAndComeBackOffline() {
        // The h2400dp screen is tall enough to lay out the rows from the Business panel down,
        // including the row under the Sport title.
        View page = page(launch("Home,News"), 0);
        waitFor(() -> texts(page, "panel_title").contains("Business"));
        RecyclerView list = page.findViewById(R.id.nativeIndexRecyclerView);
        // The row directly after the Sport panel's title row is the one that must hold the visible
        // native ad view.
        View underSportTitle = list.getChildAt(list.indexOfChild(row(page, "Sport")) + 1);
        assertTrue(underSportTitle.findViewById(R.id.app_install_ad_view).isShown());

        // Offline, the panels come back from the cache the first launch stored.
        app().isNetworkAvailable = false;
        // Pointing Home at a closed port as well means that nothing can come from the server on
        // this launch.
        app().getFeed("Home").setFeed("http://127.0.0.1:1/newsapi/2.0.0/index/?panels=news");
        View cached = page(launch("Home,News"), 0);
        waitFor(() -> texts(cached, "panel_title").contains("Business"));
    }

    @Test
    @Config(qualifiers = "sw600dp-h1200dp")
    public void tabletGridShowsPanelsWhoseSeeAllOpensTheSingleIndex() {
        // The sw600dp qualifier selects the tablet layout, whose list uses a GridLayoutManager.
        HomePageActivity home = launch("Home,News");
        View page = page(home, 0);
        waitFor(() -> texts(page, "panel_title").contains("Sport"));
        assertEquals(Arrays.asList("News Headlines", "Sport"), texts(page, "panel_title"));
        assertTrue(((RecyclerView) page.findViewById(R.id.nativeIndexRecyclerView)).getLayoutManager() instanceof GridLayoutManager);

        // findViewById returns the first match in the hierarchy, which here is the See all of the
        // first panel, hence the news category in the expected URL.
        View seeAll = page.findViewById(R.id.tv_panel_see_all);
        seeAll.performClick();
        Intent single = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleIndexActivity.class.getName(), single.getComponent().getClassName());
        assertTrue(single.getStringExtra("FEED_URL").endsWith("/list/?format=json&rows=24&category=news"));

        // The captured intent is used to build the single index activity, so that activity runs
        // its own download of the list.
        SingleIndexActivity index = Robolectric.buildActivity(SingleIndexActivity.class, single).setup().get();
        View list = index.findViewById(R.id.nativeIndexRecyclerView);
        waitFor(() -> texts(list, "_description").contains("Government publishes new housing plan"));
        // row looks up nativeIndexRecyclerView from the root view of the single index activity.
        row(list.getRootView(), "Government publishes new housing plan").performClick();
        Intent article = shadowOf(index).getNextStartedActivity();
        assertEquals("1001", article.getStringExtra("articleId"));
        assertEquals("News", article.getStringExtra("categoryTitle"));
        assertNotEquals("", article.getStringExtra("timestamp")); // "" is the callback's last argument
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletHomeGridBindsEveryPanelAndItsAdSlotWhenScrolledThrough() {
        // With Business first, the News panel's ad row is row 9, a position the native ads are stored under.
        app().getFeed("Home").setFeed(TestSupport.server.baseUrl() + "/newsapi/2.0.0/index/?panels=business,news,sport");
        // With panels business, news and sport, the expected sequence has an MPU after News
        // Headlines and after Sport, and none after Business.
        View page = page(launch("Home,News"), 0);
        waitFor(() -> texts(page, "panel_title").contains("Business"));
        RecyclerView list = page.findViewById(R.id.nativeIndexRecyclerView);
        List<String> shown = new ArrayList<>();
        // Each position is scrolled into view and idled so the grid binds it; the loop then
        // collects the panel titles and adds "MPU" for an ad cell whose adFrame holds an ad view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            // findViewByPosition gives null for rows that are not laid out, which is why the
            // scroll and idle come first.
            View row = list.getLayoutManager().findViewByPosition(i);
            shown.addAll(texts(row, "panel_title"));
            if (list.getAdapter().getItemViewType(i) == RTETabletAdapter.CELL_TYPE_AD
                    && ((ViewGroup) row.findViewById(R.id.adFrame)).getChildAt(0) instanceof AdManagerAdView) {
                shown.add("MPU");
            }
        }
        assertEquals(Arrays.asList("Business", "News Headlines", "MPU", "Sport", "MPU"), shown);
    }

    @Test
    @Config(qualifiers = "sw600dp-h1200dp")
    public void tabletGridWithANormalFirstCellSpacesTheWholeTopRowAlike() {
        // The added "Sport desk" feed reuses the Sport feed URL but has an empty
        // largeImagePattern, so its first cell is a normal cell rather than a large one.
        app().feeds.add(new Gson().fromJson("{\"label\":\"Sport desk\",\"feed\":\"" + app().getFeed("Sport").getFeed()
                + "\",\"indexType\":\"native\",\"nativeIndex\":true,\"largeImagePattern\":[]}", Feed.class));
        View page = page(launch("Sport desk,News"), 0);
        RecyclerView list = page.findViewById(R.id.nativeIndexRecyclerView);
        waitFor(() -> list.getChildCount() > 1);
        // The first two children share the top row, so their top decorations must be equal and
        // nonzero.
        int top = list.getLayoutManager().getTopDecorationHeight(list.getChildAt(0));
        assertTrue(top > 0);
        assertEquals(top, list.getLayoutManager().getTopDecorationHeight(list.getChildAt(1)));
    }

    @Test
    public void sectionIndexGroupsBySectionAndTheRegionFilterNarrowsAndIsKept() {
        HomePageActivity home = launch("Regions,News");
        View page = page(home, 0);
        waitFor(() -> texts(page, "header_text").size() == 3);
        // Section headers and their stories are expected interleaved in screen order: Dublin, Cork
        // and Galway, each followed by its one story.
        assertEquals(Arrays.asList("Dublin", "New cycle lane opens on the quays", "Cork", "Cork port reports record year",
                "Galway", "Galway council approves new city park"), texts(page, "header_text|_description"));

        page.findViewById(R.id.tv_regional_filter_button).performClick();
        idle();
        // A panel one row high: the "All" row is out of view while Cork goes off, on and off again.
        RecyclerView options = page.findViewById(R.id.rv_regional_filter_options);
        // Shrinking the options list to one row's height and scrolling to position 2 leaves the
        // "All" row out of view while Cork is tapped three times: off, on, off.
        options.getLayoutParams().height = options.getChildAt(0).getHeight();
        options.requestLayout();
        options.scrollToPosition(2);
        idle();
        for (int i = 0; i < 3; i++) {
            row(options, "Cork").performClick();
            idle();
        }
        // Apply must drop the Cork section and leave Dublin and Galway.
        page.findViewById(R.id.bt_regional_filter_apply).performClick();
        waitFor(() -> !texts(page, "header_text").contains("Cork"));
        assertEquals(Arrays.asList("Dublin", "Galway"), texts(page, "header_text"));

        // A fresh launch of the same tabs must keep the saved filter.
        View again = page(launch("Regions,News"), 0);
        waitFor(() -> texts(again, "header_text").contains("Galway"));
        assertEquals(Arrays.asList("Dublin", "Galway"), texts(again, "header_text"));

        // Another section feed keeps its own filters: none saved, so all its stories show.
        app().getFeed("Business").setIndexType("native-structured");
        View business = page(launch("Business,News"), 0);
        waitFor(() -> business.findViewById(R.id.nativeIndexProgress).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Inflation eases to 2.1% in April"), texts(business, "_description"));
    }

    @Test
    public void aPhoneRowThatShowedASponsoredStoryShowsTheNextOnePlain() {
        View page = page(launch("News,Sport"), 0);
        waitFor(() -> texts(page, "_description").contains("Government publishes new housing plan"));
        RecyclerView list = page.findViewById(R.id.nativeIndexRecyclerView);
        // The plain story is bound to one new holder, while a second holder is bound first to the
        // sponsored story and then to the plain one, the way a recycled row is.
        int sponsored = list.getChildAdapterPosition(row(page, "Government publishes new housing plan"));
        int plain = list.getChildAdapterPosition(row(page, "Galway arts festival opens with music, maps and more"));
        RecyclerView.ViewHolder fresh = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(plain));
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(plain));
        list.getAdapter().bindViewHolder(fresh, plain);
        list.getAdapter().bindViewHolder(recycled, sponsored);
        assertTrue(texts(recycled.itemView, "tv_topic_phone_row").get(0).startsWith("SPONSORED BY GREEN HOMES"));
        list.getAdapter().bindViewHolder(recycled, plain);
        TextView topic = recycled.itemView.findViewById(R.id.tv_topic_phone_row);
        TextView plainTopic = fresh.itemView.findViewById(R.id.tv_topic_phone_row);
        // The recycled row must match the fresh one in topic text and colour, with zero left
        // padding and no background colour; a null background counts as colour 0.
        assertEquals(Arrays.asList(plainTopic.getText().toString(), plainTopic.getCurrentTextColor(), 0, 0),
                Arrays.asList(topic.getText().toString(), topic.getCurrentTextColor(), topic.getPaddingLeft(),
                        topic.getBackground() == null ? 0 : ((ColorDrawable) topic.getBackground()).getColor()));
    }

    @Test
    public void sectionIndexShowsTheErrorForABrokenRefreshAndKeepsItsCache() {
        View page = page(launch("Regions,News"), 0);
        waitFor(() -> texts(page, "header_text").size() == 3);
        List<String> stories = texts(page, "_description");

        // The query added to the Regions URL makes the next refresh fail; the page must then show
        // the error text with the spinner stopped.
        app().getFeed("Regions").setFeed(app().getFeed("Regions").getFeed() + "&format=html");
        NativeIndexFragment index = (NativeIndexFragment) home(page).pagerAdapter.getFragment(0);
        index.onRefresh();
        waitFor(() -> !texts(page, "native_index_error_textview").isEmpty());
        assertFalse(index.swipeRefreshLayout.isRefreshing());

        app().isNetworkAvailable = false;
        View cached = page(launch("Regions,News"), 0);
        // The offline launch must show exactly the stories from before the failed refresh, so the
        // failure left the cache as it was.
        waitFor(() -> texts(cached, "_description").equals(stories));
    }

    @Test
    public void sectionFeedsWithoutAnAdPatternOrWithAnEmptyMpuSizeListShowTheirStories() {
        String regions = app().getFeed("Regions").getFeed();
        // The mpu JSON is left open on purpose; each use appends a sizes array and the closing
        // brace.
        String mpu = "{\"name\":\"phone-mpu\",\"display\":\"index\",\"adTag\":\"/6499/news_app/@ad_unit\",\"sizes\":";
        app().feeds.add(new Gson().fromJson("{\"label\":\"Local\",\"feed\":\"" + regions + "\",\"indexType\":\"native-structured\",\"nativeIndex\":true,"
                + "\"nativeAds\":[" + mpu + "[\"300x250\"]}]}", Feed.class));
        // Local gets an MPU but no adPatternPhone. Towns gets adPatternPhone [1] and two
        // placements, the first with an empty sizes list and the second with 300x250.
        app().feeds.add(new Gson().fromJson("{\"label\":\"Towns\",\"feed\":\"" + regions + "\",\"indexType\":\"native-structured\",\"nativeIndex\":true,"
                + "\"adPatternPhone\":[1],\"placements\":[" + mpu + "[]}," + mpu + "[\"300x250\"]}]}", Feed.class));

        View local = page(launch("Local,News"), 0);
        waitFor(() -> texts(local, "header_text").size() == 3);

        View towns = page(launch("Towns,News"), 0);
        waitFor(() -> texts(towns, "header_text").size() == 3);
        // findViewById takes the first adFrame on the Towns page, which must hold an ad view
        // despite the empty size list in the first placement.
        assertTrue(((ViewGroup) towns.findViewById(R.id.adFrame)).getChildAt(0) instanceof AdManagerAdView);
    }

    @Test
    public void aSectionIndexClosedBeforeItsCacheIsReadStartsNoDownload() {
        // Every AsyncTask runnable is held instead of run, so the activity can be destroyed before
        // its cache read executes.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        RTEPrefs.getInstance(RuntimeEnvironment.getApplication()).setUserHasCustomisedCategories(true);
        RTEPrefs.getInstance(RuntimeEnvironment.getApplication()).setFaveOrdering("Regions,News");
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        waitFor(() -> !held.isEmpty());
        home.pause().stop().destroy();
        // The held tasks run only after destroy; the test passes when neither they nor the idle
        // that follows throws.
        held.forEach(Runnable::run);
        idle();
    }

    @Test
    public void webCategoryShowsOfflineAndErrorPagesThenTheRenderedIndexWhoseLinkOpensTheStory() {
        // Offline, the web category page must load HTML that contains the config's offline
        // message.
        app().isNetworkAvailable = false;
        assertTrue(shown(launchWebCategory()).contains(app().getConfigFile().getMessagesOfflineGeneral()));

        app().isNetworkAvailable = true;
        String url = app().getFeed("Entertainment").getFeed();
        // A closed port makes the download fail, so the page must show the config's general error
        // message.
        app().getFeed("Entertainment").setFeed("http://127.0.0.1:1/newsapi/2.0.0/index/?category=entertainment");
        assertTrue(shown(launchWebCategory()).contains(app().getConfigFile().getMessagesErrorGeneral()));

        app().getFeed("Entertainment").setFeed(url);
        // The restored URL gives the rendered index, which must contain the story link and be
        // loaded with the site root as its base URL.
        CategoryFragment category = launchWebCategory();
        assertTrue(shown(category).contains("<li><a href=\"https://www.news.example/news/1014-review-a-quiet-thriller-set-in-connemara/?id=1014\">"));
        assertEquals("https://www.news.example/", shadowOf(category.webView).getLastLoadDataWithBaseURL().baseUrl);

        // The test calls the web view client's shouldOverrideUrlLoading directly with a story
        // link. The id=1014 query value becomes the article id, and articleIds must be exactly
        // 1014 then 1011.
        shadowOf(category.webView).getWebViewClient().shouldOverrideUrlLoading(category.webView,
                "https://www.news.example/news/1014-review/?id=1014");
        Intent article = shadowOf(category.getActivity()).getNextStartedActivity();
        assertEquals("1014", article.getStringExtra("articleId"));
        assertEquals("Entertainment", article.getStringExtra("categoryTitle"));
        assertEquals(Arrays.asList("1014", "1011"), Arrays.asList(article.getStringArrayExtra("articleIds")));
        assertTrue(Long.parseLong(article.getStringExtra("timestamp")) > 0);
    }

    @Test
    public void videoTabPlaysTheNewestVideo() {
        // The video tab's player must load the newest video, whose clip id ends the URL.
        HomePageActivity home = launch("Video,News");
        View page = page(home, 0);
        waitFor(() -> texts(page, "videoDescription").contains("Watch: Minister on the housing plan"));
        WebView player = page.findViewById(R.id.videoWebView);
        assertTrue(shadowOf(player).getLastLoadedUrl().endsWith("&clipid=10012348"));
    }

    // helpers

    private static HomePageActivity launch(String tabs) {
        // The customised flag makes the fave ordering take effect, so the home screen builds its
        // tabs in the given comma-separated order.
        RTEPrefs prefs = RTEPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserHasCustomisedCategories(true);
        prefs.setFaveOrdering(tabs);
        // setup runs create, start and resume; the idle that follows lets posted work run before
        // the test looks at the pages.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        idle();
        return home;
    }

    private static HomePageActivity home(View page) {
        // A page view's context is the HomePageActivity that hosts it.
        return (HomePageActivity) page.getContext();
    }

    private static RNA app() {
        return (RNA) RuntimeEnvironment.getApplication();
    }

    private static CategoryFragment launchWebCategory() {
        HomePageActivity home = launch("Entertainment,News");
        page(home, 0);
        CategoryFragment category = (CategoryFragment) home.pagerAdapter.getFragment(0);
        // Waits until the web view has loaded any HTML, which can be the offline page, the error
        // page or the index.
        waitFor(() -> shown(category) != null);
        return category;
    }

    /** The HTML the web category page shows, or null before it shows any. */
    private static String shown(CategoryFragment category) {
        return shadowOf(category.webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(category.webView).getLastLoadDataWithBaseURL().data;
    }

    private static View page(HomePageActivity home, int index) {
        // performSwipe selects the tab, and the poll waits until the pager's fragment for it
        // exists and has a view.
        home.performSwipe(index);
        waitFor(() -> home.pagerAdapter.getFragment(index) != null && home.pagerAdapter.getFragment(index).getView() != null);
        return home.pagerAdapter.getFragment(index).getView();
    }

    /** The list row (a child of the index's RecyclerView) showing this text. */
    private static View row(View page, String text) {
        // Accepts the RecyclerView itself or a view that contains nativeIndexRecyclerView. Only
        // attached children are searched, so a row scrolled out of view is not found.
        RecyclerView list = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.nativeIndexRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), "").contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Failing with the wanted text named makes a missing row show up in the test report.
        throw new AssertionError("no row " + text);
    }

    private static void idle() {
        // idleFor advances the paused main looper's clock by 50 ms and runs everything due by
        // then, including short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

}
