/*
 * Checks that a reader's feed choice, feed order and bookmarks are uploaded to Gigya as one JSON
 * record per user and restored on sign-in. Each test starts and ends by clearing Gigya's static
 * instance field by reflection, so no record carries over between tests. Signing in goes through
 * the account page's add button and the positive button of the dialog it opens, followed by an
 * idle. stored reads the record back with a ds.get call and parses the configuration string nested
 * in it. Sign-in events are checked through the GoogleAnalytics log tag.
 */
package ie.velrato.news.helpers;

import static ie.velrato.news.TestSupport.openFromMenu;
import static ie.velrato.news.TestSupport.row;
import static ie.velrato.news.TestSupport.startHome;
import static ie.velrato.news.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;
import ie.velrato.news.UserDataUploader;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.FavouriteArticle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Settings sync through the Gigya stand-in: restored after sign-in, uploaded on change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class GigyaHelperTest {

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    /**
     * Set in setUp before each test.
     */
    private RNA app;
    /**
     * The app's preference singleton. Tests write and remove its keys directly to set up what the
     * device holds.
     */
    private RTEPrefs prefs;

    @Before
    public void setUp() throws Exception {
        app = (RNA) RuntimeEnvironment.getApplication();
        prefs = RTEPrefs.getInstance(app);
        // Cleared before the first test as well, in case an earlier class left records behind.
        emptyGigya();
    }

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @After
    public void emptyGigyaAfter() throws Exception {
        emptyGigya();
    }

    /** The stand-in keeps its records in its singleton: a new one holds none. */
    private static void emptyGigya() throws Exception {
        // The field is looked up by name and is not public, hence setAccessible. A renamed field
        // makes this throw NoSuchFieldException and fails every test.
        Field store = Gigya.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    @Test
    public void signInRestoresWhatAnotherDeviceUploadedAndAChangeIsUploaded() throws Exception {
        // Sets up settings as another device would have them and uploads them under the user id
        // "reader".
        prefs.setUserID("reader");
        prefs.setUserHasCustomisedCategories(true);
        prefs.setFaveOrdering("Business,News");
        // The title contains escaped quotes, so the test also checks that they survive the round
        // trip through the record's string form.
        prefs.setFaveList("[{\"id\":\"1001\",\"title\":\"Plan \\\"B\\\" for housing\"}]");
        GigyaHelper.getInstance(app).uploadUserData();
        // The upload finishes through main looper work, so it must run before the local copies are
        // removed.
        idle();
        // commit writes synchronously, leaving no user and no settings on this device. Whatever
        // sign-in shows afterwards can only come from the uploaded record.
        prefs.preferences.edit().remove("USER_ID").remove("hasusercustomisedcategories").remove("fav_ordering2")
                .remove("favourites_list").commit(); // this device has none of it

        HomePageActivity home = signIn();
        // The tab order shows the restored ordering, and the first bookmark's title comes back
        // with its quotes intact.
        assertEquals(Arrays.asList("Business", "News"), texts(home.tabsBinding.slidingTabsIndex, "text_id"));
        assertEquals("Plan \"B\" for housing", RTEArticleBookMarker.getAllBookMarks(app).get(0).getTitle());

        // A feed added after the restore is uploaded straight away, so the stored list becomes the
        // two restored feeds plus Sport.
        new FavOrderingHelper(app).addFavItem("Sport");
        idle();
        assertEquals("[\"Business\",\"News\",\"Sport\"]", stored("reader").getJSONArray("selected-categories").toString());
    }

    /** The first sign-in finds no record and uploads; feeds added then come back at the next sign-in. */
    @Test
    public void feedsAddedAfterSignInComeBackAtTheNextSignIn() throws Exception {
        HomePageActivity home = signIn();
        // With no record to find, the first sign-in uploads the default Home, News and Sport. It
        // logs both the prompt hit and the successful sign-in hit.
        assertEquals("[\"Home\",\"News\",\"Sport\"]", stored("reader").getJSONArray("selected-categories").toString());
        assertNotNull(hit("action=prompt"));
        assertNotNull(hit("action=successful"));

        // Back closes the account page so that Edit my feed can be opened from the menu.
        home.onBackPressed();
        RecyclerView discover = openFromMenu(home, R.id.menu_btn_edit_my_feed).getView().findViewById(R.id.discover_list);
        row(discover, "row_notification_text", "Business").performClick();
        // Business, added while signed in, is uploaded at once and appended after the defaults.
        idle();
        assertEquals("[\"Home\",\"News\",\"Sport\",\"Business\"]", stored("reader").getJSONArray("selected-categories").toString());
        // Entertainment is added while signed in. The reader then signs out and removes Business
        // on this device only; the tabs show that local state after back.
        row(discover, "row_notification_text", "Entertainment").performClick();
        home.signOutTapped();
        row(discover, "row_notification_text", "Business").performClick();
        home.onBackPressed();
        assertEquals(Arrays.asList("Home", "News", "Sport", "Entertainment"), texts(home.tabsBinding.slidingTabsIndex, "text_id"));

        home.onBackPressed();
        // Signing in again brings the uploaded list back. Business returns despite its removal
        // while signed out, and Entertainment stays after it.
        signIn(home);
        assertEquals(Arrays.asList("Home", "News", "Sport", "Business", "Entertainment"), texts(home.tabsBinding.slidingTabsIndex, "text_id"));
    }

    @Test
    public void aClosedSignInScreenLeavesTheReaderSignedOut() {
        HomePageActivity home = startHome().get();
        openFromMenu(home, R.id.menu_btn_account).getView().findViewById(R.id.account_view_add).performClick();
        // Cancelling the dialog instead of confirming it must leave the user id empty and log a
        // dismissed hit.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals("", prefs.getUserID());
        assertNotNull(hit("action=dismissed"));
    }

    @Test
    public void aFullBookmarkListDropsItsOldestForTheNewOneAndUploads() throws Exception {
        prefs.setUserID("reader");
        // Builds a full list of exactly 50 bookmarks, with ids old0 to old49.
        StringBuilder fifty = new StringBuilder("[");
        for (int i = 0; i < 50; i++) {
            fifty.append(i == 0 ? "" : ",").append("{\"id\":\"old").append(i).append("\"}");
        }
        prefs.setFaveList(fifty.append("]").toString());
        // One more bookmark keeps the list at 50. old0 is dropped, so old1 comes first and the new
        // article sits last, at index 49, both locally and in the uploaded favourites.
        RTEArticleBookMarker.bookmarkArticle(app, app, Article.fromJSON(new JSONObject("{\"id\":\"1001\",\"title\":\"Housing\"}")));
        idle();
        List<FavouriteArticle> bookmarks = RTEArticleBookMarker.getAllBookMarks(app);
        assertEquals(50, bookmarks.size());
        assertEquals("old1", bookmarks.get(0).getId());
        assertEquals("1001", bookmarks.get(49).getId());
        assertEquals("1001", stored("reader").getJSONArray("favourites").getJSONObject(49).getString("id"));
    }

    @Test
    public void anOfflineUploadKeepsTheSyncTimestamp() {
        // Marks the timestamp with a known value, 42. With the network reported unavailable, the
        // uploader must leave it unchanged.
        prefs.setLocalSettingsTimeStamp(42L);
        app.isNetworkAvailable = false;
        UserDataUploader uploader = new UserDataUploader(app);
        // The task's two steps are called by hand, in order, on this thread, so the check runs
        // synchronously.
        uploader.onPostExecute(uploader.doInBackground());
        assertEquals(42L, prefs.getLocalSettingsTimeStamp());
    }

    private HomePageActivity signIn() {
        return signIn(startHome().get());
    }

    /** Sign in on the account page, in the stand-in's sign-in screen. */
    private static HomePageActivity signIn(HomePageActivity home) {
        // Taps add account, confirms with the dialog's positive button, then idles so the sign-in
        // callbacks finish before returning.
        openFromMenu(home, R.id.menu_btn_account).getView().findViewById(R.id.account_view_add).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return home;
    }

    /** The last sign-in event hit that Google Analytics logged with the given part, or null. */
    private static String hit(String part) {
        // Each match overwrites found, so the last matching sign-in hit is returned.
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            if (item.msg.contains("category=sign-in") && item.msg.contains(part)) {
                found = item.msg;
            }
        }
        return found;
    }

    /** The settings the stand-in holds for the user, or null when it holds none. */
    private static JSONObject stored(String userId) throws Exception {
        // A one-element array lets the anonymous callback hand back the reply, because a captured
        // local must be effectively final.
        final String[] reply = new String[1];
        // The object id is the user id plus "UserProfile", for example readerUserProfile for
        // "reader".
        Gigya.getInstance().send("ds.get", Collections.<String, Object>singletonMap("oid", userId + "UserProfile"),
                new GigyaCallback<GigyaApiResponse>() {
                    @Override
                    public void onSuccess(GigyaApiResponse response) {
                        reply[0] = response.asJson();
                    }

                    @Override
                    public void onError(GigyaError error) {
                    }
                });
        // The reply is delivered on the main looper, so the looper is idled before the reply is
        // read.
        idle();
        if (reply[0].isEmpty()) {
            return null;
        }
        JSONObject record = new JSONObject(reply[0]);
        // The settings are held as a JSON string under data.userConfigurationDataString, so that
        // string is parsed a second time. A record without data also yields null.
        return record.has("data") ? new JSONObject(record.getJSONObject("data").getString("userConfigurationDataString")) : null;
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
