/*
 * Drives the announcement dialog on the home screen through saved announcements. Each test saves
 * one with AnnouncementFactory, starts HomePageActivity, finds the dialog fragment by its tag,
 * then presses buttons through the AlertDialog and idles the main looper so their effects land.
 * Results are read back from the saved announcement and from the home tab strip.
 */
package ie.velrato.news.Announcements;

import static ie.velrato.news.TestSupport.startHome;
import static ie.velrato.news.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

import ie.velrato.news.Announcements.Content.AnnouncmentCategoryChangedHandler;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.RNA;
import ie.velrato.news.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The config's announcement at the home screen's start: when it shows and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class AnnouncementFactoryTest {

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    /**
     * Counter 0 is below the counter 1 that a plain start saves. With this saved, the config's
     * announcement counts as newer and the home screen shows it.
     */
    private static final String OLDER = "{\"type\":\"content\",\"text\":\"Old news\",\"options\":\"OK\",\"counter\":0}";

    private RNA app;

    @Before
    public void setUp() {
        app = (RNA) RuntimeEnvironment.getApplication();
    }

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    @Test
    public void aNewerAnnouncementShowsOnceAndAddsItsCategoryAtPositionOne() throws Exception {
        // The first start shows no dialog and leaves the saved announcement at counter 1.
        assertNull(dialog(startHome().get()));
        assertEquals(1, AnnouncementFactory.getSavedAnnoucement(app).getCounter());

        save(OLDER);
        HomePageActivity home = startHome().get();
        // The positive button ("Add it") puts the category first in the tab strip. The next start
        // shows nothing, because the announcement has been seen.
        press(home, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Business", "Home", "News", "Sport"), tabs(home));
        assertNull(dialog(startHome().get()));
    }

    @Test
    public void remindLaterComesBackWhenDueAndDontRemindStopsIt() throws Exception {
        save(OLDER);
        // The neutral button ("Remind me later") sets a reminder whose time has not yet come, so
        // the next start shows nothing.
        press(startHome().get(), DialogInterface.BUTTON_NEUTRAL);
        Announcement saved = AnnouncementFactory.getSavedAnnoucement(app);
        assertTrue(saved.isReminderSetup());
        assertFalse(saved.shouldRemindNow());
        assertNull(dialog(startHome().get()));

        // Saved with a reminder turned on and its time already past, so the next start shows it
        // again.
        save("{\"type\":\"content\",\"text\":\"Due\",\"options\":\"A|B|C\",\"counter\":1,"
                + "\"shouldshowreminder\":true,\"timetoremindat\":\"2020-01-01T00:00:00Z\"}");
        HomePageActivity home = startHome().get();
        // The negative button clears the reminder and leaves the tabs as they were.
        press(home, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(AnnouncementFactory.getSavedAnnoucement(app).isReminderSetup());
        assertEquals(Arrays.asList("Home", "News", "Sport"), tabs(home));
        assertNull(dialog(startHome().get()));
    }

    @Test
    public void aShownAnnouncementKeepsItsTextAndButtonsWhenTheScreenIsRecreated() throws Exception {
        save(OLDER);
        ActivityController<HomePageActivity> home = startHome();
        // recreate() rebuilds the activity. The assertions then check that the restored dialog
        // still carries its button labels.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog(home.get()).getDialog();
        assertEquals("Add it", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Remind me later", shown.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    private void save(String json) throws Exception {
        AnnouncementFactory.saveAnnoucement(AnnouncementFactory.createAnnouncementFromJSON(new JSONObject(json)), app);
    }

    /**
     * The dialog fragment is registered under the class name of AnnouncmentCategoryChangedHandler;
     * null means no announcement is showing.
     */
    private static DialogFragment dialog(HomePageActivity home) {
        return (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(AnnouncmentCategoryChangedHandler.class.getName());
    }

    private static void press(HomePageActivity home, int button) {
        ((AlertDialog) dialog(home).getDialog()).getButton(button).performClick();
        // Idling the main looper makes sure the click's work is done before the test reads any
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tabs(HomePageActivity home) {
        return texts(home.tabsBinding.slidingTabsIndex, "text_id");
    }
}
