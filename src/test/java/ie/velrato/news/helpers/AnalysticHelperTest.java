package ie.velrato.news.helpers;

import static ie.velrato.news.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The hits the screens send, through the trackers the app sets up at its start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class AnalysticHelperTest {

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    public void anArticleViewReachesBothTrackersWithTheDimensionsAndTheAppLabel() {
        RNA app = (RNA) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(NativeArticleActivity.class, NativeArticleActivity.createIntent(app,
                new String[]{"1001"}, "1001", "News", "", 0, false, "")).setup();
        waitFor(() -> hit("GoogleAnalytics", "cd3=1001") != null);
        String ga = hit("GoogleAnalytics", "cd3=1001");
        for (String dimension : new String[]{"cd1=news,ireland,politics", "cd2=news", "cd4=news,ireland,politics",
                "cd5=article", "cd6=2024-05-01", "cd7=Government publishes new housing plan"}) {
            assertTrue(ga, ga.contains(dimension));
        }
        assertTrue(Uri.decode(hit("ATInternet", "type=screen")).contains("\"App_Name\":\"news_app\""));
    }

    private static String hit(String tracker, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tracker)) {
            if (item.msg.contains(part)) {
                return item.msg;
            }
        }
        return null;
    }
}
