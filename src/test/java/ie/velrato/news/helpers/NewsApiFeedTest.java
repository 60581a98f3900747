/*
 * Starts the news API server on the stub data folder before each test and stops it afterwards.
 * Each test downloads a feed through RTEJsonFeedHelper and checks the document ids in the reply.
 * download turns the helper's callback into a blocking call with a latch, so the test thread can
 * read the body once either callback has run.
 */
package ie.velrato.news.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import newsapi.NewsApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's feed download against the stand-in news API (stubs/newsapi). */
@RunWith(RobolectricTestRunner.class)
public class NewsApiFeedTest {

    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        server = NewsApiServer.start(new File("stubs/newsapi/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String download(String path) throws InterruptedException {
        // Stays null when onFailure runs, so a failed download shows up as an error when the JSON
        // is parsed.
        final String[] body = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        RTEJsonFeedHelper.downloadingFeed(2f, server.baseUrl() + path, new RTEJsonFeedHelper.RTEJsonFeedCallback() {
            @Override
            public void onSuccess(String result) {
                body[0] = result;
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 15 seconds.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return body[0];
    }

    /**
     * Keeps the documents' order, so an order check sees the feed's order exactly.
     */
    private static List<String> ids(JSONArray documents) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < documents.length(); i++) {
            ids.add(documents.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    @Test
    public void categoryListHoldsThatCategorysDocumentsNewestFirst() throws Exception {
        // sport: GAA, soccer and rugby stories and the rugby video; nothing from news or business
        JSONObject sport = new JSONObject(download("/newsapi/2.0.0/list/?format=json&rows=24&category=sport"));
        // rows=24 is more than the four documents expected, so the whole sport category comes
        // back.
        assertEquals(Arrays.asList("1005", "1004", "1012", "1006"), ids(sport.getJSONArray("documents")));
    }
}
