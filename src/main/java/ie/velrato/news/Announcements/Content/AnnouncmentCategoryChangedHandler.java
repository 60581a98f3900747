/*
 * Shows the category-change dialog for a content announcement and acts on the user's answer. The
 * constructor builds the dialog from the announcement's text and its first three options, attaches
 * a callback and shows it at once. Accepting merges the announced categories into the user's
 * favourite order and stops the reminder, declining only stops the reminder, and remind later
 * starts one. Each path saves the announcement before it notifies the caller.
 */
package ie.velrato.news.Announcements.Content;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import ie.velrato.news.Announcements.Announcement;
import ie.velrato.news.Announcements.AnnouncementDialogFragment;
import ie.velrato.news.Announcements.AnnouncementFactory;
import ie.velrato.news.Announcements.AnnouncementHandler;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;

public class AnnouncmentCategoryChangedHandler extends AnnouncementHandler {

    /**
     * The announcement must be a ContentAnnouncement because the button handling casts it;
     * AnnouncementFactory builds this handler only for the content type.
     */
    public AnnouncmentCategoryChangedHandler(Context _context, FragmentManager _fragmentManager, Announcement _annoucement, AnnoucementDialogComplete _callback) {
        super(_context, _fragmentManager, _annoucement, _callback);

        AnncouncementCatrgoryChangedDialog annoucementDialog = AnncouncementCatrgoryChangedDialog.newInstance(mAnnouncement.getText(), mAnnouncement.getButton1Text(), mAnnouncement.getButton2Text(), mAnnouncement.getButton3Text());

        annoucementDialog.setAnncouncementCatrgoryChangedDialogCallback(new AnnouncementDialogFragment.AnncouncementDialogCallback() {

            @Override
            public void onDialogButtonPressed(int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ContentAnnouncement contentAnnounncement = (ContentAnnouncement) mAnnouncement;
                        applyCategoryPreferences(contentAnnounncement.getCatagories());
                        // Stopping the reminder and saving keeps the stored copy from coming back
                        // through shouldRemindNow.
                        dontRemind();

                        if (mCallback != null)
                            mCallback.onAnnoucementDialogPositive(mAnnouncement.getAction());
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dontRemind();
                        if (mCallback != null)
                            mCallback.onAnnouncementNegative();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:    // remind later was pressed
                        // startReminder sets the due time only in memory; the save below stores it
                        // so it lasts beyond this run.
                        mAnnouncement.startReminder();

                        AnnouncementFactory.saveAnnoucement((ContentAnnouncement) mAnnouncement, mContext);
                        if (mCallback != null)
                            mCallback.onAnnouncementRemindLater();
                }
            }
        });
        // The dialog is added to the fragment manager with this class's name as its tag.
        annoucementDialog.show(_fragmentManager, AnnouncmentCategoryChangedHandler.class.getName());
    }

    /**
     * Turns each category's one-based position into a list index and inserts its section into the
     * favourite order: position 3 becomes index 2, while 1, 0 and negative values all become index
     * 0. A null list does nothing.
     */
    public final void applyCategoryPreferences(ArrayList<ContentAnnouncementCategory> _categories) {

        if (_categories != null) {
            RTEPrefs prefs = RTEPrefs.getInstance(mContext);

            FavOrderingHelper favOrdHelper = new FavOrderingHelper(mContext);

            boolean hasCustomised = prefs.hasUserCustomisedCategories();

            // When the user has already customised, every named section is inserted whether or not
            // its feed is known, and the order is written only if at least one section was added.
            if (hasCustomised) {
                boolean didAdd = false;

                for (ContentAnnouncementCategory category : _categories) {

                    String section = category.getSection();
                    int position = category.getPosition();
                    // user is updating their category preferences so do not check to if feed is customised before adding it
                    if (position > 0)
                        position--;
                    else
                        position = 0;

                    if (section != null) {
                        favOrdHelper.addFavItemAtPosition(section, position, false);
                        didAdd = true;
                    }

                }
                if (didAdd) {
                    favOrdHelper.writeToSharedPrefs(true);
                }
            }
            else {
                // Otherwise a section is inserted only if the application knows its feed. The
                // order is written even when nothing was added, and the customised flag is raised
                // when any matched feed has a visibility that is set and not "default".
                boolean setHasCustomisedToTrue = false;
                // The application object must be an RNA instance, or this cast throws
                // ClassCastException.
                RNA app = (RNA)mContext.getApplicationContext();
                for (ContentAnnouncementCategory category : _categories) {

                    String section = category.getSection();
                    int position = category.getPosition();
                    // only add categories whose feed is known to the app

                    if (position > 0)
                        position--;
                    else
                        position = 0;

                    if (section != null) {
                        Feed feed = app.getFeed(section);

                        if (feed != null) {
                            // found feed
                            favOrdHelper.addFavItemAtPosition(section, position, false);
                            String visible = feed.getVisible();

                            if (visible != null && !visible.equals("default"))
                                setHasCustomisedToTrue = true;
                        }
                    }
                }

                favOrdHelper.writeToSharedPrefs(setHasCustomisedToTrue);
                if (setHasCustomisedToTrue)
                    prefs.setUserHasCustomisedCategories(true);
            }
        }
    }
}
