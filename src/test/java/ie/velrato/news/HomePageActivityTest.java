/*
 * Starts HomePageActivity from the package's launcher intent under Robolectric and reads the
 * screen through TestSupport.texts by id-name patterns. The tests cover the first screen's tabs
 * and stories, choosing a category in the side menu, adding one through Edit my feed, swiping
 * between tabs, push links that open an article or a category, and a push for an article the
 * server lacks. The helpers wait for the current page to fill, because its stories load after
 * setup returns.
 */
package ie.velrato.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ie.velrato.news.TestSupport.texts;
import static ie.velrato.news.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import ie.velrato.news.Article.ArticleFragmentPagerAdapter;
import ie.velrato.news.helpers.HomePagePushBroadcastReceiver;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.newfeatures.editMyFeed.EditFeedFragment;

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

/**
 * The home screen, started from the launcher activity against the stand-in news API. The first
 * test is also the README's start: it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class HomePageActivityTest {

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    @Config(qualifiers = "h1200dp")
    public void firstScreen() {
        HomePageActivity home = launch();
        List<String> tabs = texts(home.tabsBinding.slidingTabsIndex, "text_id");
        List<String> stories = texts(currentPage(home), "_description");
        System.out.println("Tabs: " + String.join(" | ", tabs));
        System.out.println(tabs.get(0) + ":");
        // The pattern matches both panel titles and story descriptions, so the print shows each
        // panel's title among its stories, in the order texts returns them.
        for (String line : texts(currentPage(home), "panel_title|_description")) {
            System.out.println("  " + line);
        }
        assertEquals(Arrays.asList("Home", "News", "Sport"), tabs);
        assertTrue(stories.toString(), stories.contains("Election count: live updates"));
    }

    @Test
    public void sideMenuShowsACategoryAndEditMyFeedChangesTheTabs() {
        HomePageActivity home = launch();
        RecyclerView menu = home.findViewById(R.id.menu_list);
        // A RecyclerView has only its laid-out rows as children, so the Sport row must be on
        // screen to be clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (texts(row, "feed_row_title").contains("Sport")) {
                row.performClick();
            }
        }
        // The category page loads after the click, so the test waits for one of its stories. Index
        // 2 is Sport's place in Home, News, Sport.
        waitFor(() -> texts(currentPage(home), "_description").contains("Dublin win Leinster football final"));
        assertEquals(2, home.getmCategoryIndexSelected());

        home.findViewById(R.id.menu_btn_edit_my_feed).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.FragmentContainer) instanceof EditFeedFragment);
        assertEquals(View.VISIBLE, home.binding.secondaryToolbar.getVisibility());
        EditFeedFragment editFeed = (EditFeedFragment) home.getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        // The Organise count follows the number of tabs in the feed, which is three at the start.
        assertEquals(Arrays.asList("Discover", "Organise (3)"), texts(editFeed.mSlidingEditMyFeedTabLayout, "text_id"));
        RecyclerView discover = editFeed.getView().findViewById(R.id.discover_list);
        for (int i = 0; i < discover.getChildCount(); i++) {
            // Clicking Business in Discover adds it, and after the looper runs the count reads
            // four.
            if (texts(discover.getChildAt(i), "row_notification_text").contains("Business")) {
                discover.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals(Arrays.asList("Discover", "Organise (4)"), texts(editFeed.mSlidingEditMyFeedTabLayout, "text_id"));

        // Back closes Edit my feed. The fragment container empties, the secondary toolbar hides,
        // the pager shows again and Business is appended as the fourth tab.
        home.onBackPressed();
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.FragmentContainer));
        assertEquals(View.GONE, home.binding.secondaryToolbar.getVisibility());
        assertEquals(View.VISIBLE, home.binding.homepageViewpager.getVisibility());
        assertEquals(Arrays.asList("Home", "News", "Sport", "Business"), texts(home.tabsBinding.slidingTabsIndex, "text_id"));

        // Targets past either end stop at that end: 7 gives 3, the last of four tabs, and -1 gives
        // 0.
        home.performSwipe(7);
        assertEquals(3, home.getmCategoryIndexSelected());
        home.performSwipe(-1);
        assertEquals(0, home.getmCategoryIndexSelected());
    }

    @Test
    public void pushOpensItsArticleAtStartAndItsCategoryLater() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with a link extra. It starts the home screen with the
        // push, and the next line picks up that intent.
        new HomePagePushBroadcastReceiver().onReceive(app, new Intent().putExtra("link", "article:1005")
                .putExtra("id", "p1").putExtra("text", "Ireland name squad for summer friendlies"));
        Intent reopen = shadowOf(app).getNextStartedActivity();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, reopen).setup();
        // Setting up home with that intent makes it start the article screen, flagged as a push
        // article.
        Intent article = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NativeArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1005", article.getStringExtra("articleId"));
        assertTrue(article.getBooleanExtra("isPushArticle", false));

        // A category link arrives through newIntent while home is running. It selects News (index
        // 1) and opens no article.
        new HomePagePushBroadcastReceiver().onReceive(app, new Intent().putExtra("link", "category:news"));
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(1, controller.get().getmCategoryIndexSelected());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void pushForAStoryTheServerDoesNotReturnEndsLikeAnyUnloadableStory() {
        Application app = RuntimeEnvironment.getApplication();
        // The news API used here does not return article 9999, so the article page finishes
        // loading with no article and no paragraphs.
        new HomePagePushBroadcastReceiver().onReceive(app, new Intent().putExtra("link", "article:9999")
                .putExtra("id", "p2").putExtra("text", "A story nobody stored"));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        NativeArticleActivity article = Robolectric.buildActivity(NativeArticleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = article.findViewById(R.id.article_viewpager);
        NativeArticleFragment page = ((ArticleFragmentPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        // The progress bar hiding marks the end of loading, whatever its outcome.
        waitFor(() -> page.progressBar.getVisibility() == View.GONE);
        assertNull(page.getArticle());
        assertTrue(page.paragraphs.isEmpty());
    }

    private static HomePageActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ie.velrato.news");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, launcher).setup().get();
        // setup() returns before the page's stories load, so launch waits until at least one
        // description appears.
        waitFor(() -> !texts(currentPage(home), "_description").isEmpty());
        return home;
    }

    private static View currentPage(HomePageActivity home) {
        // Finds the selected tab's fragment through the pager adapter; its view is what texts
        // reads.
        return home.pagerAdapter.getFragment(home.getmCategoryIndexSelected()).getView();
    }

    private static void idle() {
        // A timed idle instead of idle(), so main-looper work delayed by up to 50 ms also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

}
