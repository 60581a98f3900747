/*
 * Drives the app's screens under Robolectric and checks the analytics hits they send by scanning
 * the messages logged under the "GoogleAnalytics" and "ATInternet" tags in ShadowLog. Both tests
 * build real activities. The news API rule is shared by the class, and the app rule runs around
 * each test; both come from TestSupport. Every check goes through hit, which returns the first
 * logged message containing all the given fragments. A check therefore passes when any hit
 * matches, whatever order the hits were sent in and whatever else was logged between them.
 */
package ie.velrato.news.helpers;

import static ie.velrato.news.TestSupport.openFromMenu;
import static ie.velrato.news.TestSupport.row;
import static ie.velrato.news.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.gallery.ImageDetailActivity;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;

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
import org.robolectric.shadows.ShadowLog;

/** The hits the screens send, through the trackers the app sets up at its start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class AnalysticHelperTest {

    /**
     * Static, so it is set up once for the whole class rather than once per test.
     */
    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    public void anArticleViewReachesBothTrackersWithTheDimensionsAndTheAppLabel() {
        RNA app = (RNA) RuntimeEnvironment.getApplication();
        // Opens article 1001 as the only id in the list, at index 0 of "News". setup runs create,
        // start and resume, which is what leads the screen to send its view hit.
        Robolectric.buildActivity(NativeArticleActivity.class, NativeArticleActivity.createIntent(app,
                new String[]{"1001"}, "1001", "News", "", 0, false, "")).setup();
        // The hit can be logged after setup returns, so the test waits for one carrying cd3=1001
        // before reading it.
        waitFor(() -> hit("GoogleAnalytics", "cd3=1001") != null);
        String ga = hit("GoogleAnalytics", "cd3=1001");
        // Every custom dimension must be in the same Google Analytics hit. The whole hit is the
        // assertion message, so a failure shows exactly what was sent.
        for (String dimension : new String[]{"cd1=news,ireland,politics", "cd2=news", "cd4=news,ireland,politics",
                "cd5=article", "cd6=2024-05-01", "cd7=Government publishes new housing plan"}) {
            assertTrue(ga, ga.contains(dimension));
        }
        // The ATInternet hit carries URL-encoded JSON, so it is decoded before the App_Name pair
        // is looked for.
        assertTrue(Uri.decode(hit("ATInternet", "type=screen")).contains("\"App_Name\":\"news_app\""));
    }

    @Test
    public void theHomeScreensActionsSendTheirHits() throws Exception {
        RNA app = (RNA) RuntimeEnvironment.getApplication();
        // The launch intent carries a referrer URI, and the home screen must report its host as
        // utm_source alongside utm_medium=universal-link.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("ie.velrato.news")
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("https://www.search.example/"));
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, launcher).setup();
        HomePageActivity home = controller.get();
        assertNotNull(hit("GoogleAnalytics", "utm_medium=universal-link", "utm_source=www.search.example"));
        assertNull(hit("GoogleAnalytics", "cd5=index")); // Home is reported elsewhere
        // Swiping to tab 1 is what sends the index screen hit, with cd7 set to the tab's name,
        // News.
        home.performSwipe(1);
        assertNotNull(hit("GoogleAnalytics", "screen=news", "cd5=index", "cd7=News"));

        home.binding.drawerLayout.openDrawer(GravityCompat.START, false); // drawer animations need drawing
        // Advances the main looper by 500 ms so the drawer's open callback runs and sends the menu
        // open hit.
        idle();
        assertNotNull(hit("GoogleAnalytics", "category=menu,", "action=open"));
        home.binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        // Opening Edit my feed from the menu sends the customised-menu start hit. It also yields
        // the discover list whose rows are tapped next.
        RecyclerView discover = openFromMenu(home, R.id.menu_btn_edit_my_feed).getView().findViewById(R.id.discover_list);
        assertNotNull(hit("GoogleAnalytics", "category=menu-customised", "action=start", "name=edit my feed"));
        // Tapping the Business row adds that feed. Its hit names the feed in lower case, with the
        // label Discover.
        row(discover, "row_notification_text", "Business").performClick();
        assertNotNull(hit("GoogleAnalytics", "category=myfeed", "action=add", "name=business", "label=Discover"));
        // Leaving Edit my feed with back is reported as an end hit marked cancelled.
        home.onBackPressed();
        assertNotNull(hit("GoogleAnalytics", "category=menu-customised", "action=end", "rte_ev_mt=cancelled", "name=news"));
        // The read-offline control on the account page sends an offline-mode hit labelled account.
        // Back then returns to home before the push step.
        openFromMenu(home, R.id.menu_btn_account).getView().findViewById(R.id.account_read_offline).performClick();
        assertNotNull(hit("GoogleAnalytics", "category=offline-mode", "label=account"));
        home.onBackPressed();

        // A push for article 1005 arrives while the app is open. The activity it starts is passed
        // back to the home controller as a new intent, and that is where the in-app push hit,
        // labelled with the notification text, is sent.
        new HomePagePushBroadcastReceiver().onReceive(app, new Intent().putExtra("link", "article:1005")
                .putExtra("text", "Ireland name squad for summer friendlies"));
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        assertNotNull(hit("GoogleAnalytics", "category=push", "rte_ev_pl=in-app", "label=Ireland name squad for summer friendlies"));

        // The gallery document is read from the stub data on disk and stored with createArticle.
        // onArticleSelected can then find article 1011 locally.
        byte[] gallery = Files.readAllBytes(new File("stubs/newsapi/data/1011.json").toPath());
        app.createArticle(new JSONObject(new String(gallery, StandardCharsets.UTF_8)));
        home.onArticleSelected(new String[]{"1011"}, "", "1011", "Lifestyle", false, "");
        // Building ImageDetailActivity from the intent that onArticleSelected started sends two
        // hits: the image-gallery hit and the ugc image hit, named after the category in lower
        // case.
        Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertNotNull(hit("GoogleAnalytics", "category=image | gallery", "name=In pictures: Bloom garden festival | "));
        assertNotNull(hit("GoogleAnalytics", "category=ugc", "label=image", "name=lifestyle"));
    }

    /** The first hit that the tracker logged with every one of the parts, or null. */
    private static String hit(String tracker, String... parts) {
        // Scans in logged order. With no parts, the first message under the tag is returned; with
        // no messages under the tag, the result is null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tracker)) {
            boolean all = true;
            for (String part : parts) {
                // The &= keeps testing after a miss, but the outcome is the same as stopping
                // early.
                all &= item.msg.contains(part);
            }
            if (all) {
                return item.msg;
            }
        }
        return null;
    }

    private static void idle() {
        // idleFor moves the looper clock on by 500 ms and runs whatever falls due. A plain idle
        // would run only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
