/*
 * Starts SingleIndexActivity directly under Robolectric, either with a FEED_NAME and MANAGED extra
 * or with an AUTHOR extra, against the news API rule. Each test then checks the toolbar title, the
 * add button, the author avatar and the stories that load. Stories arrive in the background, so
 * the tests poll with waitFor. The add test stops the home activity while Business is added and
 * resumes it afterwards, so the tabs it shows must come from what the add stored.
 */
package ie.velrato.news.newfeatures;

import static ie.velrato.news.TestSupport.texts;
import static ie.velrato.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;

import org.json.JSONObject;
import org.junit.Before;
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
import org.robolectric.shadows.ShadowDialog;

/** A feed's, tag's or author's index on its own screen, as the side menu, tags and bylines open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class, qualifiers = "h1200dp")
public class SingleIndexActivityTest {

    /**
     * A class rule, so it is set up once before the first test and torn down after the last.
     */
    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    private RNA app;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the field is read again before every
        // test.
        app = (RNA) RuntimeEnvironment.getApplication();
    }

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    /** Soccer, a tag that names a sub-section, is shown without changing the config's Soccer feed. */
    @Test
    public void aTagFeedAndAnAuthorFeedShowTheirStories() throws Exception {
        // Soccer opens with its add button hidden and its stories loaded, and the config's Soccer
        // feed still has index type native afterwards.
        SingleIndexActivity soccer = start(feedIntent("Soccer", true));
        assertEquals(Arrays.asList("Soccer"), texts(soccer.toolbar, "toolbar_title"));
        assertEquals(View.GONE, soccer.addButton.getVisibility());
        waitFor(() -> texts(soccer.findViewById(R.id.container), "_description").contains("Ireland name squad for summer friendlies"));
        assertEquals("native", app.getFeed("Soccer").getIndexType());

        byte[] json = Files.readAllBytes(new File("stubs/newsapi/data/1005.json").toPath());
        Article.Author author = Article.fromJSON(new JSONObject(new String(json, StandardCharsets.UTF_8))).getAuthor();
        // With an AUTHOR extra instead of a feed name, the toolbar shows the author's name and the
        // avatar is visible. The app also gains a feed named after the author, with index type
        // author-tag.
        SingleIndexActivity byline = start(new Intent(app, SingleIndexActivity.class).putExtra("AUTHOR", author));
        assertEquals(Arrays.asList("Conor Walsh"), texts(byline.toolbar, "toolbar_title"));
        assertEquals(View.VISIBLE, byline.avatarView.getVisibility());
        assertEquals("author-tag", app.getFeed("Conor Walsh").getIndexType());
        waitFor(() -> texts(byline.findViewById(R.id.container), "_description").contains("Ireland name squad for summer friendlies"));
    }

    @Test
    public void addToMyFeedAddsTheFeedToTheFavouritesAndTheHomeTabs() {
        ActivityController<HomePageActivity> home = TestSupport.startHome();
        SingleIndexActivity business = start(feedIntent("Business", true));
        // Home is paused and stopped while Business is added, and only resumed once the favourite
        // is stored.
        home.pause().stop();
        business.addButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(new FavOrderingHelper(app).hasEntry("Business"));

        home.start().resume();
        assertEquals(Arrays.asList("Home", "News", "Sport", "Business"), texts(home.get().tabsBinding.slidingTabsIndex, "text_id"));
        // Opened again now that Business is a favourite, the screen hides the add button.
        SingleIndexActivity again = start(feedIntent("Business", true));
        assertEquals(View.GONE, again.addButton.getVisibility());
    }

    private Intent feedIntent(String name, boolean managed) {
        // Every test here passes MANAGED as true.
        return new Intent(app, SingleIndexActivity.class).putExtra("FEED_NAME", name).putExtra("MANAGED", managed);
    }

    private static SingleIndexActivity start(Intent intent) {
        return Robolectric.buildActivity(SingleIndexActivity.class, intent).setup().get();
    }
}
