package ie.velrato.news.newfeatures;

import static ie.velrato.news.TestSupport.openFromMenu;
import static ie.velrato.news.TestSupport.row;
import static ie.velrato.news.TestSupport.startHome;
import static ie.velrato.news.TestSupport.texts;
import static ie.velrato.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import ie.nordavex.extremepush.util.SharedPrefUtils;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.ExternalBrowser.RTEExternalBrowserActivity;
import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.helpers.RTEArticleBookMarker;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.newfeatures.editMyFeed.EditFeedFragment;
import ie.velrato.news.newfeatures.editMyFeed.OrganiseListFragment;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pushserver.PushServer;

/** The side menu and the four pages its buttons open, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class HomePagesTest {

    /**
     * A class rule, so it is set up once before the first test and torn down after the last.
     */
    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    /** The push SDK's stand-in server, so push settings reach no outside host. */
    @ClassRule
    public static final ExternalResource pushServer = new ExternalResource() {
        @Override
        protected void before() throws Throwable {
            // The property is set here, before any test builds the push SDK, so every test's
            // registrations and subscriptions land on this server.
            server = new PushServer().start();
            System.setProperty("extremepush.server", server.baseUrl());
        }

        @Override
        protected void after() {
            // The property is cleared before the server stops, so nothing later in the run finds
            // the address of a stopped server.
            System.clearProperty("extremepush.server");
            server.stop();
        }
    };

    /**
     * Static because both the anonymous class rule and device() use it; it is null until the
     * rule's before() has run.
     */
    private static PushServer server;
    /**
     * Title of stored article 1005, which the saved-stories and read-offline tests expect to see.
     */
    private static final String TITLE = "Ireland name squad for summer friendlies";

    private RNA app;

    /** The push SDK's singletons may come from an earlier test class's application. */
    @BeforeClass
    public static void forgetPushSdk() throws Exception {
        // Runs once before this class's tests, ahead of the per-test app rule.
        TestSupport.forgetPushSdk();
    }

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the field is read again before every
        // test.
        app = (RNA) RuntimeEnvironment.getApplication();
    }

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    public void sideMenuExpandsCollapsesAndOpensASubSection() {
        HomePageActivity home = startHome().get();
        RecyclerView menu = home.findViewById(R.id.menu_list);
        // Sport's expand button toggles its three children, Results, Soccer and Rugby, in and out
        // of the menu list. The third click opens it again so that Soccer can be clicked.
        row(menu, "feed_row_title", "Sport").findViewById(R.id.feed_row_expand).performClick();
        // idle lets the adapter apply the change before the rows are read.
        idle();
        assertEquals(Arrays.asList("Home", "News", "Sport", "Results", "Soccer", "Rugby"), texts(menu, "feed_row_title"));
        row(menu, "feed_row_title", "Sport").findViewById(R.id.feed_row_expand).performClick();
        idle();
        assertEquals(Arrays.asList("Home", "News", "Sport"), texts(menu, "feed_row_title"));

        row(menu, "feed_row_title", "Sport").findViewById(R.id.feed_row_expand).performClick();
        idle();
        row(menu, "feed_row_title", "Soccer").performClick();
        // The shadow records the started intent instead of launching the activity, so the test can
        // read its target class and its FEED_NAME extra.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleIndexActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Soccer", opened.getStringExtra("FEED_NAME"));
    }

    @Test
    public void discoverSkipsAFeedWithoutGroupAndRefusesToUntickTheLast() {
        // Weather has a label and a feed but no group, and Discover leaves it out. It is added
        // before startHome, so the feed list already holds it when Discover is built.
        app.feeds.add(new Gson().fromJson("{\"label\":\"Weather\",\"feed\":\"http://127.0.0.1/w\"}", Feed.class));
        favourites("News");
        HomePageActivity home = startHome().get();
        RecyclerView discover = openFromMenu(home, R.id.menu_btn_edit_my_feed).getView().findViewById(R.id.discover_list);
        assertFalse(texts(discover, "row_notification_text").contains("Weather"));

        // News is the only favourite, so tapping it to untick shows the warning dialog and leaves
        // the favourites as they were.
        row(discover, "row_notification_text", "News").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You must have at least one news feed.", shadowOf(dialog).getMessage().toString());
        assertEquals(Arrays.asList("News"), new FavOrderingHelper(home).getFavItems());
    }

    /** Soccer, a favourite from elsewhere, is no top-level feed: Organise lists the other three. */
    @Test
    public void organiseDragReordersTheTabs() {
        favourites("Soccer,Home,News,Sport");
        HomePageActivity home = startHome().get();
        EditFeedFragment editFeed = (EditFeedFragment) openFromMenu(home, R.id.menu_btn_edit_my_feed);
        OrganiseListFragment organise = editFeed.mEditMyFeedPagerAdapter.organiseFragment;
        assertEquals(Arrays.asList("Home", "News", "Sport"), texts(organise.getListView(), "title"));

        // drop(2, 0) moves the third row, Sport, to the top, as a finished drag would.
        organise.settingsAdapter.drop(2, 0);
        idle();
        assertEquals(Arrays.asList("Sport", "Home", "News"), texts(organise.getListView(), "title"));
        // Leaving the page applies the new order to the home tabs. Soccer keeps first place there,
        // though Organise never listed it.
        home.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Soccer", "Sport", "Home", "News"), texts(home.tabsBinding.slidingTabsIndex, "text_id"));
    }

    @Test
    public void editMyFeedPagesKeepWorkingAfterRecreation() {
        ActivityController<HomePageActivity> controller = startHome();
        openFromMenu(controller.get(), R.id.menu_btn_edit_my_feed);
        // recreate() destroys the activity and builds a new one. The Edit My Feed fragment is
        // therefore looked up again in the container instead of being kept from before.
        controller.recreate();
        HomePageActivity home = controller.get();
        Fragment editFeed = home.getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        RecyclerView discover = editFeed.getView().findViewById(R.id.discover_list);
        // Tapping Business adds it to the end of the favourites, and the Organise tab's count
        // rises from 3 to 4.
        row(discover, "row_notification_text", "Business").performClick();
        idle();
        assertEquals(Arrays.asList("Discover", "Organise (4)"), texts(((EditFeedFragment) editFeed).mSlidingEditMyFeedTabLayout, "text_id"));
        assertEquals(Arrays.asList("Home", "News", "Sport", "Business"), new FavOrderingHelper(home).getFavItems());
    }

    @Test
    public void savedStoriesAreListedOpenedAndSwipedAway() throws Exception {
        HomePageActivity home = startHome().get();
        // With nothing bookmarked the list is empty; going back lets the menu open the page again
        // after the bookmark is made.
        RecyclerView empty = openFromMenu(home, R.id.menu_btn_saved).getView().findViewById(R.id.favorites_list);
        assertEquals(0, empty.getAdapter().getItemCount());
        home.onBackPressed();

        RTEArticleBookMarker.bookmarkArticle(home, app, article("1005"));
        RecyclerView list = openFromMenu(home, R.id.menu_btn_saved).getView().findViewById(R.id.favorites_list);
        idle();
        View row = row(list, "tv_title", TITLE);
        assertEquals(Arrays.asList("SOCCER"), texts(row, "tv_topic"));
        row.performClick();
        // Clicking a saved story starts an activity whose articleId extra is the story's id.
        assertEquals("1005", shadowOf(home).getNextStartedActivity().getStringExtra("articleId"));

        // Removal after a swipe does not finish within one looper turn, so the test polls the
        // adapter count instead of idling once.
        swipeLeft(list, row);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(RTEArticleBookMarker.getAllBookMarks(app).isEmpty());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void savedStoriesOnATabletAreAGridWithARemoveOverlay() throws Exception {
        // The article is bookmarked with the application as context, before the activity exists,
        // so the grid shows it on first open.
        RTEArticleBookMarker.bookmarkArticle(app, app, article("1005"));
        HomePageActivity home = startHome().get();
        RecyclerView grid = openFromMenu(home, R.id.menu_btn_saved).getView().findViewById(R.id.favorites_list);
        idle();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View cell = row(grid, "native_tablet_normal_row_description", TITLE);
        cell.performLongClick();
        assertEquals(View.VISIBLE, cell.findViewById(R.id.remove_layout).getVisibility());
        cell.findViewById(R.id.remove_button_layout).performClick();
        idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertTrue(RTEArticleBookMarker.getAllBookMarks(app).isEmpty());
    }

    @Test
    public void pushSettingsKeepOneRowPerTagAndTheMasterSwitch() {
        HomePageActivity home = startHome().get();
        View page = openFromMenu(home, R.id.menu_btn_notification).getView();
        SwitchCompat master = page.findViewById(R.id.notifications_switch);
        ViewGroup rows = page.findViewById(R.id.content_layout);
        // The three rows come in this order: breaking, sport, business. Row 1 is sport, and its
        // subtext is checked next.
        assertEquals(Arrays.asList("breaking", "sport", "business"), texts(rows, "row_notification_text"));
        assertEquals("Big sports stories and results", texts(rows.getChildAt(1), "subtext").get(0));

        RTEPrefs prefs = RTEPrefs.getInstance(app);
        // With the master switch off, push is marked disabled. Ticking the sport row then turns
        // the master back on, enables sport and clears the disabled flag.
        master.setChecked(false);
        assertTrue(prefs.isPushDisabled());
        rows.getChildAt(1).performClick();
        assertTrue(master.isChecked());
        assertTrue(prefs.getPushNotificationEnabledState("sport"));
        assertFalse(prefs.isPushDisabled());
        // Index 1 of the config's push settings is the same sport entry the row shows.
        assertTrue(app.getConfigFile().getPushSettings()[1].isSelected());
        waitFor(() -> device() != null && device().subscription);

        // A click on the master switch turns it off again, disabling sport and push, and the
        // server later sees the subscription dropped.
        master.performClick();
        assertFalse(prefs.getPushNotificationEnabledState("sport"));
        assertTrue(prefs.isPushDisabled());
        waitFor(() -> !device().subscription);
    }

    private PushServer.Device device() {
        return server.device(SharedPrefUtils.getServerDeviceId(app));
    }

    @Test
    public void accountShowsVersionsLinksAndCacheAndSignsInAndOut() throws Exception {
        // A 2048-byte file in the cache dir makes the cache line read 2 KB, since 2048 / 1024 = 2.
        File cached = new File(app.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[2048]);
        HomePageActivity home = startHome().get();
        View page = openFromMenu(home, R.id.menu_btn_account).getView();
        assertEquals(Arrays.asList("8.3.10", "1.0"), texts(page, "app_version|config_version"));
        assertEquals(Arrays.asList("Cache (2 KB)"), texts(page, "cache_info"));

        ViewGroup content = page.findViewById(R.id.account_content_layout);
        // The privacy row is clicked by its text, found among the content's children, because the
        // test has no view id to find it by.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView && ((TextView) content.getChildAt(i)).getText().toString().equals("Privacy notice")) {
                content.getChildAt(i).performClick();
            }
        }
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(RTEExternalBrowserActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://www.news.example/about/privacy/", link.getStringExtra("url_argument"));

        // Clear cache asks first; confirming with the positive button deletes the cached file.
        click(page, R.id.account_clear_cache);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(cached.exists());
        click(page, R.id.account_manage_preferences);

        // The sign-in dialog's positive button completes the sign-in. The page then shows the
        // reader's name and email, and the log-out button becomes visible.
        click(page, R.id.account_view_add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Reader", "reader@mail.example"), texts(page, "user_name|user_detail"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_log_out).getVisibility());
        RTEPrefs.getInstance(app).setUserInfoEmail("old@mail.example");
        click(page, R.id.tv_my_account);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("reader@mail.example", RTEPrefs.getInstance(app).getUserInfoEmail());
        // Log out sets the user id to an empty string, brings back the Sign in row and hides the
        // log-out button.
        click(page, R.id.tv_log_out);
        assertEquals("", RTEPrefs.getInstance(app).getUserID());
        assertEquals(Arrays.asList("Sign in"), texts(page, "user_name"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_log_out).getVisibility());
    }

    /** Sport, a favourite the home screen has not loaded, shows from what reading offline stored. */
    @Test
    public void readOfflineStoresTheFavouritesForTheirTabsOffline() {
        HomePageActivity home = startHome().get();
        View progress = openFromMenu(home, R.id.menu_btn_account).getView().findViewById(R.id.account_progress_read_offline);
        // The read-offline progress shows as soon as the button is clicked, and goes once the
        // offline download has ended.
        home.findViewById(R.id.account_read_offline).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);

        // With the network marked off and Sport's feed URL changed away from the news API rule,
        // the Sport tab can only show what read offline stored.
        app.isNetworkAvailable = false;
        app.getFeed("Sport").setFeed("http://127.0.0.1:1/newsapi/2.0.0/index/?category=sport");
        home.onBackPressed();
        // performSwipe(2) moves to the third tab, Sport. Its fragment may not exist yet, which is
        // why the poll checks for null.
        home.performSwipe(2);
        waitFor(() -> home.pagerAdapter.getFragment(2) != null
                && texts(home.pagerAdapter.getFragment(2).getView(), "_description").contains("Dublin win Leinster football final"));
        // Read offline also stored article 1005, so the app can return it by id.
        assertEquals(TITLE, app.getArticle("1005").getTitle());
    }

    private static Article article(String id) throws Exception {
        // The path is relative to the directory the tests run from.
        byte[] json = Files.readAllBytes(new File("stubs/newsapi/data/" + id + ".json").toPath());
        return Article.fromJSON(new JSONObject(new String(json, StandardCharsets.UTF_8)));
    }

    /** A finger moved from the row's right edge most of the way to its left, as ItemTouchHelper reads it. */
    private static void swipeLeft(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // The swipe starts at 90% of the row's width and moves 10% in each of 8 steps, ending at
        // 0.9 − 8 × 0.1 = 10%. The events are 100 ms apart, so the gesture spans 900 ms.
        float x = row.getWidth() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            x -= row.getWidth() * 0.1f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void favourites(String names) {
        RTEPrefs prefs = RTEPrefs.getInstance(app);
        // Both the customised flag and the comma-separated order are set, and this must happen
        // before startHome for the home screen to find them.
        prefs.setUserHasCustomisedCategories(true);
        prefs.setFaveOrdering(names);
    }

    /** Butterknife's click listeners take one click per main-looper turn. */
    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of fake time, so posted work and
        // short delays complete before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
