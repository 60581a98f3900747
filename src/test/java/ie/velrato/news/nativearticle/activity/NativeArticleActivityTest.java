/*
 * Opens the article screen in Robolectric with intents from NativeArticleActivity.createIntent,
 * against a news API server started as a class rule. It checks paging between articles, how
 * paragraphs are built, links, refresh, live updates, the gallery, ads, saving, sharing and text
 * size. Many tests first seed articles with store, which downloads a document's JSON and hands it
 * to the application's createArticle. Loads finish in the background, so most steps go through
 * waitFor or waitForArticle, which idle the main looper and sleep until a condition holds. The
 * Geocoder shadow answers map lookups at once.
 */
package ie.velrato.news.nativearticle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import ie.velrato.news.Article.ArticleFragmentPagerAdapter;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.RefreshArticleService;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.gallery.ImageDetailActivity;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.adapter.TextParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.model.ArticleParagraph;
import ie.velrato.news.nativearticle.model.MapsParagraph;
import ie.velrato.news.nativearticle.model.TextParagraph;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import newsapi.NewsApiServer;

import org.json.JSONObject;
import org.jsoup.Jsoup;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The article screen as the app opens it, against the stand-in news API (stubs/newsapi). */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class, shadows = NativeArticleActivityTest.OfflineGeocoder.class)
public class NativeArticleActivityTest {

    /** The platform geocoder waits 15 s for a service tests lack; this one finds nothing at once. */
    @Implements(Geocoder.class)
    public static class OfflineGeocoder {
        /**
         * This replaces getFromLocationName on every Geocoder in these tests and returns an empty
         * list, so a lookup finds no address and does not wait.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return new ArrayList<>();
        }
    }

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();
    /**
     * Set in setUp from the Robolectric application so that each test uses the current instance.
     */
    private RNA app;

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Before
    public void setUp() {
        app = (RNA) RuntimeEnvironment.getApplication();
    }

    private NativeArticleActivity open(String category, int index, String... ids) {
        // ids is the swipe list and ids[index] is the article that opens; index also becomes the
        // starting position.
        Intent intent = NativeArticleActivity.createIntent(app, ids, ids[index], category, "", index, false, "");
        ActivityController<NativeArticleActivity> controller = Robolectric.buildActivity(NativeArticleActivity.class, intent);
        return controller.setup().get();
    }

    private static NativeArticleFragment page(NativeArticleActivity activity) {
        ViewPager pager = activity.findViewById(R.id.article_viewpager);
        // Returns the fragment for the pager's current item, or null while the adapter has not
        // made it yet.
        return ((ArticleFragmentPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 200 rounds of idling and a 50 ms sleep, about 10 s, because background
        // downloads need real time. The final assert fails the test if the condition never came
        // true.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    private static void waitForArticle(final NativeArticleActivity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An article counts as shown once the current page has an adapter; a failed load
                // leaves mAdapter null, as unknownArticleAndServerDownEndWithoutASpinner checks.
                return page(activity) != null && page(activity).mAdapter != null;
            }
        });
    }

    /** Stores a document as the home feed's download does. */
    private Article store(String id) throws Exception {
        // Replaces "rendered-json" with "json" in the article base URL, appends the id, and builds
        // the Article from the first entry of "documents".
        try (InputStream in = new URL(app.getConfigFile().getApiArticleBase().replace("rendered-json", "json") + id).openStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return app.createArticle(json.getJSONArray("documents").getJSONObject(0));
        }
    }

    /**
     * Paragraph type codes in paragraph order; the comment in the paragraph test names what each
     * code is.
     */
    private static List<Integer> types(NativeArticleFragment fragment) {
        List<Integer> types = new ArrayList<>();
        for (ArticleParagraph paragraph : fragment.paragraphs) {
            types.add(paragraph.getType());
        }
        return types;
    }

    @Test
    public void swipesBetweenTheFeedsArticlesShowsTheBannerAndGoesBack() throws Exception {
        // 1001 is stored first, as the feed's download would have done.
        store("1001");
        NativeArticleActivity activity = open("News", 0, "1001", "1004");
        waitForArticle(activity);
        assertEquals("News", ((TextView) activity.findViewById(R.id.index_parent_title)).getText().toString());
        assertEquals("1001", page(activity).getArticleId());
        final ViewGroup pages = activity.findViewById(R.id.rl_fragment);
        // The banner ad view is expected as the second child of rl_fragment once it has been
        // added.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getChildAt(1) instanceof AdManagerAdView;
            }
        });
        assertEquals(View.VISIBLE, activity.clSwipeOptions.getVisibility());

        // The right arrow moves to 1004, the last id, and the arrow is then hidden.
        activity.findViewById(R.id.iv_right_arrow).performClick();
        waitForArticle(activity);
        assertEquals("Dublin win Leinster football final", page(activity).getArticleTitle());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_right_arrow).getVisibility());

        // Back from the article screen finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buildsEveryParagraphKindHeaderTagsAndMostRead() throws Exception {
        Feed news = app.getFeed("News");
        // The News feed gets a most-popular list so the adapter builds its most-read view.
        news.setMostPopularArticles(new ArrayList<>(Arrays.asList(store("1001"), store("1004"))));
        NativeArticleActivity activity = open("News", 1, "1001", "1002");
        waitForArticle(activity);
        NativeArticleFragment fragment = page(activity);
        // text, heading, quote, image, iframe, player, YouTube, tweet, map, separator, text
        assertEquals(Arrays.asList(0, 6, 4, 1, 3, 10, 8, 7, 9, 5, 0), types(fragment));
        assertNotNull(fragment.mAdapter.headerView);
        assertNotNull(fragment.mAdapter.mostReadView);

        // Taps the first tag of the first tag row, which must start the single index for that tag.
        ViewGroup row = (ViewGroup) fragment.mAdapter.tagsView.tagsContainer.getChildAt(0);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        Intent tag = shadowOf(app).getNextStartedActivity();
        assertEquals("ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity", tag.getComponent().getClassName());
        // The tag "arts & culture" goes into the feed's query encoded, so the list holds its story.
        View list = Robolectric.buildActivity(SingleIndexActivity.class, tag).setup().get().findViewById(R.id.nativeIndexRecyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(list, "_description").contains("Galway arts festival opens with music, maps and more"));
    }

    @Test
    public void aLinkThatIsNoArticleOpensOutsideTheApp() throws Exception {
        NativeArticleActivity activity = open("News", 0, "1002");
        waitForArticle(activity);
        NativeArticleFragment fragment = page(activity);
        // Adapter positions run one ahead of the paragraph list, so 1 is added. For 1002, whose
        // last text paragraph is at index 10, this gives position 11.
        int last = types(fragment).lastIndexOf(0) + 1;
        fragment.articleList.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        TextView paragraph = ((TextParagraphViewHolder) fragment.articleList.findViewHolderForAdapterPosition(last)).text;
        Spanned text = (Spanned) paragraph.getText();
        // Fires the first clickable span; a link that is not an article must go out as ACTION_VIEW
        // with its URL unchanged.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(paragraph);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.galwayarts.example/programme", view.getDataString());
    }

    @Test
    public void pullToRefreshReloadsTheArticleAndAFailedRefreshKeepsIt() throws Exception {
        NativeArticleActivity activity = open("News", 0, "1001");
        waitForArticle(activity);
        NativeArticleFragment fragment = page(activity);
        Object before = fragment.mAdapter;

        // onRefresh starts RefreshArticleService. The test runs its onHandleIntent itself so that
        // the work happens synchronously, and the idle then delivers the result.
        fragment.onRefresh();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(RefreshArticleService.class.getName(), refresh.getComponent().getClassName());
        Robolectric.setupService(RefreshArticleService.class).onHandleIntent(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        // A successful refresh must replace the adapter.
        assertTrue(fragment.mAdapter != before);

        before = fragment.mAdapter;
        fragment.onRefresh();
        refresh = shadowOf(app).getNextStartedService();
        // The unknown id 9999 makes the refresh fail. The old adapter must stay, the spinner must
        // stop, and no further service may be started.
        refresh.putExtra("document_id", "9999");
        Robolectric.setupService(RefreshArticleService.class).onHandleIntent(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        assertTrue(fragment.mAdapter == before);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void liveTrackerPollsAndShowsTheNewUpdatesBanner() throws Exception {
        Article tracker = store("1003");
        // Only the first post of the stored tracker is kept, so that the poll finds updates the
        // screen does not have.
        tracker.setPosts(Arrays.copyOf(tracker.getPosts(), 1));
        NativeArticleActivity activity = open("News", 0, "1003");
        waitForArticle(activity);
        final TextView banner = activity.findViewById(R.id.article_text_see_updates);
        assertEquals(View.GONE, banner.getVisibility());

        // Advancing the looper clock by 30 s lets the delayed poll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("2 new updates", banner.getText().toString());
    }

    @Test
    public void galleryPagesThroughTheArticlesImagesWithCaptions() throws Exception {
        NativeArticleActivity activity = open("Entertainment", 0, "1011");
        waitForArticle(activity);
        // A tap on the header's gallery view must start ImageDetailActivity.
        page(activity).mAdapter.headerView.galleryView.performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), gallery.getComponent().getClassName());

        // Sent across as the platform does: the article travels parcelled.
        Parcel parcel = Parcel.obtain();
        // The intent is written to a parcel and read back. setExtrasClassLoader lets the Article
        // extra unparcel with the app's class loader.
        gallery.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        gallery = Intent.CREATOR.createFromParcel(parcel);
        gallery.setExtrasClassLoader(Article.class.getClassLoader());
        ImageDetailActivity images = Robolectric.buildActivity(ImageDetailActivity.class, gallery).setup().get();
        TextView caption = images.findViewById(R.id.image_gallery_caption);
        // The gallery starts on image 1 of 3 with its caption; moving the pager to item 1 must
        // change the caption.
        assertEquals("1 / 3", ((TextView) images.findViewById(R.id.image_gallery_pagination_view)).getText().toString());
        assertEquals("The winning garden", caption.getText().toString());
        ((ViewPager) images.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("Visitors on opening day", caption.getText().toString());
    }

    @Test
    public void swipeAdPageSitsAfterTheOpenedArticleAndLoadsWhenShown() throws Exception {
        // The config gives Business an interstitial between articles.
        NativeArticleActivity activity = open("Business", 0, "1007", "1001");
        waitForArticle(activity);

        // The first right arrow from the opened article lands on the ad page, which loads its
        // interstitial when shown and puts it inside its scroll view.
        activity.findViewById(R.id.iv_right_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NativeArticleFragment ad = page(activity);
        assertTrue(ad.isInterPageAd());
        assertTrue(ad.interstitialAdLoaded);
        assertTrue(ad.interstitialAdView.getParent() == ad.interstitialScrollView);

        activity.findViewById(R.id.iv_right_arrow).performClick(); // leaving the ad page stops its tracker check
        shadowOf(Looper.getMainLooper()).idle();
        // After the ad page, the next page must be the second id, 1001.
        assertEquals("1001", page(activity).getCurrentArticleID());
    }

    @Test
    public void codeRunKeepsItsParagraphAndAnHttpsMapLinkBuilds() throws Exception {
        // A bare Activity is enough context to build paragraphs outside the article screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextParagraph text = new TextParagraph(
                activity, Jsoup.parseBodyFragment("<p>Run <code>ls -l</code> now</p>").body().child(0), null);
        // The parsed text is read through reflection from the private "text" field; the code run
        // must stay inline within the sentence.
        Field parsed = text.getClass().getDeclaredField("text");
        parsed.setAccessible(true);
        assertEquals("Run ls -l now", parsed.get(text).toString().trim());
        // An https maps link must build a MapsParagraph; the test passes if the constructor does
        // not throw.
        new MapsParagraph(activity, Jsoup.parseBodyFragment(
                "<div data-embed=\"google-maps\" data-id=\"https://maps.google.com/maps?q=Eyre+Square\"></div>").body().child(0));
    }

    @Test
    public void unknownArticleAndServerDownEndWithoutASpinner() throws Exception {
        // For an unknown id, the spinner must go and no adapter may be made.
        NativeArticleActivity missing = open("News", 0, "9999");
        final View spinner = missing.findViewById(R.id.article_progressBar);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getVisibility() == View.GONE;
            }
        });
        assertNull(page(missing).mAdapter);

        // The port is remembered so that the finally block can restart the server where the other
        // URLs expect it.
        int port = Uri.parse(TestSupport.server.baseUrl()).getPort();
        TestSupport.server.stop();
        try {
            NativeArticleActivity offline = open("News", 0, "1001");
            final View offlineSpinner = offline.findViewById(R.id.article_progressBar);
            // Retried, then given up (before the retry mend, the spinner stayed).
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return offlineSpinner.getVisibility() == View.GONE;
                }
            });
            assertNull(page(offline).mAdapter);
        } finally {
            // The server is restarted even if an assertion fails, so the other tests in this class
            // keep a server.
            TestSupport.server = NewsApiServer.start(new File("stubs/newsapi/data"), port);
        }
    }

    @Test
    public void savedFromTheToolbarTheStoriesListOnSavedStories() throws Exception {
        NativeArticleActivity activity = open("News", 0, "1001", "1004");
        waitForArticle(activity);
        // The label shows Save, flips to Saved on tap, and shows Save again on the next unsaved
        // article, which is then saved too.
        TextView label = activity.findViewById(R.id.article_bookmark_text);
        assertEquals("Save", label.getText().toString());
        activity.findViewById(R.id.ll_save).performClick();
        assertEquals("Saved", label.getText().toString());
        activity.findViewById(R.id.iv_right_arrow).performClick();
        waitForArticle(activity);
        assertEquals("Save", label.getText().toString());
        activity.findViewById(R.id.ll_save).performClick();

        HomePageActivity home = TestSupport.startHome().get();
        ViewGroup list = TestSupport.openFromMenu(home, R.id.menu_btn_saved).getView().findViewById(R.id.favorites_list);
        // The saved stories list on the home screen must hold both articles in the order they were
        // saved.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Government publishes new housing plan", "Dublin win Leinster football final"), TestSupport.texts(list, "tv_title"));
    }

    @Test
    public void shareSendsTheStorysTitleAndUrlToTheChooser() throws Exception {
        NativeArticleActivity activity = open("News", 0, "1001");
        waitForArticle(activity);
        activity.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share must start a chooser that wraps an ACTION_SEND carrying the title, a newline, and
        // the story URL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Government publishes new housing plan\nhttps://www.news.example/news/2024/0501/1001-government-publishes-new-housing-plan/",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSeekbarStoresTheTextSizeAndRedrawsTheOpenPage() throws Exception {
        NativeArticleActivity activity = open("News", 0, "1001");
        waitForArticle(activity);
        NativeArticleFragment fragment = page(activity);
        // This uses the same one-position offset as in the link test to find the first text
        // paragraph's holder.
        int first = types(fragment).indexOf(0) + 1;
        TextView paragraph = ((TextParagraphViewHolder) fragment.articleList.findViewHolderForAdapterPosition(first)).text;
        float before = paragraph.getTextSize();

        activity.findViewById(R.id.ll_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.article_font_size_layout).getVisibility());
        ((SeekBar) activity.findViewById(R.id.article_seekbar)).setProgress(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, RTEPrefs.getInstance(app).getTextSize());
        // The holder is fetched again because the redraw can rebind the position to a different
        // view.
        paragraph = ((TextParagraphViewHolder) fragment.articleList.findViewHolderForAdapterPosition(first)).text;
        assertTrue(paragraph.getTextSize() > before);
    }
}
