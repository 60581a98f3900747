/*
 * Starts the home screen and follows the ads it requests as the reader swipes between tabs.
 * Interstitial requests are counted from messages logged under the Ads tag, and banners are found
 * by their bannerAd view tag. Exactly one interstitial is expected, on the first swipe once the
 * feeds' ad units are known. The swipe back comes within the configured quiet period and must not
 * request another.
 */
package ie.velrato.news.helpers;

import static ie.velrato.news.TestSupport.startHome;
import static ie.velrato.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The home screen's ad manager: the shown tab's footer banner and the category interstitial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class RTEAdManagerTest {

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    public void aShownTabGetsItsBannerAndTheInterstitialWaitsOutTheQuietTime() {
        RTEAdManager.indexBannerAds.clear(); // a banner an earlier test left pending would hold its tab's key
        HomePageActivity home = startHome().get();
        RTEPrefs prefs = RTEPrefs.getInstance(home);
        // Ad units for each feed come from a download, so the test waits until both Home and News
        // have one before swiping.
        waitFor(() -> prefs.getAdUnitForFeedName("Home") != null && prefs.getAdUnitForFeedName("News") != null);
        assertEquals(0, interstitialRequests()); // no ad unit was known when the first tab showed

        home.performSwipe(1);
        // The same swipe that shows tab 1's banner makes the single interstitial request and marks
        // the app as showing the interstitial.
        waitFor(() -> banner(home, 1) != null);
        assertEquals(1, interstitialRequests());
        assertTrue(((RNA) home.getApplication()).isShowingHomepageInterstitial());

        home.performSwipe(0);
        waitFor(() -> banner(home, 0) != null);
        assertEquals(1, interstitialRequests()); // the config's 120 s have not passed
    }

    private static View banner(HomePageActivity home, int tab) {
        // The view tagged bannerAd inside the fragment at that tab, or null while no banner has
        // been added.
        return home.pagerAdapter.getFragment(tab).getView().findViewWithTag("bannerAd");
    }

    private static long interstitialRequests() {
        // Counts every Ads message starting with "interstitial request" logged so far in the test.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial request")).count();
    }
}
