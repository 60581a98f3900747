/*
 * Checks the RNA application object as Robolectric creates it. It covers the feeds and settings
 * read from the config, the API host override, articles stored and read back, and the network
 * flag. The app field comes from RuntimeEnvironment, so each test works on the application
 * Robolectric set up for it.
 */
package ie.velrato.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.objects.Feed;

@RunWith(RobolectricTestRunner.class)
public class RNATest {

    private final RNA app = (RNA) RuntimeEnvironment.getApplication();

    @Test
    public void configGivesFeedsSettingsFeedsAndDefaultFavourites() {
        assertTrue(app.hasConfigFile);
        Feed sport = app.getFeed("sport");
        assertEquals("https://api.news.example/newsapi/2.0.0/index/?category=sport", sport.getFeed());
        assertTrue(sport.hasChildren());
        // A child feed such as Soccer is found by label like a top-level feed and knows its
        // parent's label.
        assertEquals("Sport", app.getFeed("Soccer").getParentLabel());
        assertTrue(app.getFeed("Home").isPanel());
        assertEquals("native-structured", app.getFeed("Regions").getIndexType());
        // A label the config does not have gives null rather than throwing.
        assertNull(app.getFeed("Weather"));

        ArrayList<String> labels = new ArrayList<>();
        for (Feed feed : app.getFeedsForSettings()) {
            labels.add(feed.getLabel());
        }
        assertEquals(Arrays.asList("Home", "News", "Sport", "Business", "Regions", "Entertainment", "Video"), labels);
        // Here the default favourites match the first three settings feeds.
        assertEquals(Arrays.asList("Home", "News", "Sport"), new FavOrderingHelper(app).getFavItems());

        Feed tag = new Feed();
        tag.setLabel("Cork");
        // A feed added at run time is then found by getFeed, and the very same object comes back.
        app.addCreatedFeed(tag);
        assertSame(tag, app.getFeed("Cork"));
    }

    @Test
    public void hostSettingRedirectsApiUrlsOnly() {
        // onCreate reads the property, so the property is set around a second onCreate and cleared
        // in finally even if that call throws.
        System.setProperty("news.api.host", "http://127.0.0.1:8123");
        try {
            app.onCreate();
        } finally {
            System.clearProperty("news.api.host");
        }
        assertEquals("http://127.0.0.1:8123/newsapi/2.0.0/document/?format=rendered-json&id=",
                app.getConfigFile().getApiArticleBase());
        assertEquals("http://127.0.0.1:8123/newsapi/2.0.0/index/?category=news", app.getFeed("News").getFeed());
        // The site base URL keeps its own host; only the API URLs move to the override.
        assertEquals("https://www.news.example/", app.getConfigFile().getBaseUrl());
    }

    @Test
    public void createdArticleComesBackByIdAndSectionKeyFromTheDatabase() throws Exception {
        app.createArticle(new JSONObject("{\"id\":\"1001\",\"title\":\"Housing plan\",\"section\":\"news\"}"));
        // An empty task submitted to articleWriter and awaited with get() lets the article write
        // queued by createArticle finish first, provided the writer runs its tasks in order.
        app.articleWriter.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        // Called before the lookups, so the answers come from the database rather than from what
        // was just created.
        app.onLowMemory();

        assertEquals("Housing plan", app.getArticle("1001").getTitle());
        // The id joined to the section key with an underscore finds the same article.
        assertEquals("1001", app.getArticle("1001_news").getId());
        assertNull(app.getArticle("1002"));
    }

    @Test
    public void networkFlagFollowsConnectivityChanges() {
        assertTrue(app.isNetworkAvailable);
        // With no active network, the connectivity broadcast turns the flag off once the main
        // looper has run the receiver.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isNetworkAvailable);
    }
}
