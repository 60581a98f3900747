/*
 * Shows an announcement in a dialog as soon as the handler is constructed, then turns the chosen
 * button into stored settings plus a completion callback. The positive button reads the
 * announcement's action text as a comma-and-space separated list of categories, keeps those found
 * among the configured push tags, saves them and stops further reminders. Neutral starts a
 * reminder and saves the announcement; negative only stops reminders. mAnnouncement, mContext and
 * mCallback come from AnnouncementHandler, so they are read only after super has run.
 */
package ie.velrato.news.Announcements.Push;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import ie.velrato.news.Announcements.Announcement;
import ie.velrato.news.Announcements.AnnouncementDialogFragment;
import ie.velrato.news.Announcements.AnnouncementFactory;
import ie.velrato.news.Announcements.AnnouncementHandler;
import ie.velrato.news.Announcements.Content.AnncouncementCatrgoryChangedDialog;
import ie.velrato.news.helpers.PushNotificationSettingsHelper;

import java.util.ArrayList;

public class AnnouncementPushHandler extends AnnouncementHandler {


    public AnnouncementPushHandler(Context context, FragmentManager fragManager, Announcement announnement, AnnoucementDialogComplete callback) {

        super(context, fragManager, announnement, callback);

        // Arguments are the announcement text followed by the labels for buttons one to three.
        AnncouncementCatrgoryChangedDialog dialog = AnncouncementCatrgoryChangedDialog.newInstance(mAnnouncement.getText(),
                mAnnouncement.getButton1Text(), mAnnouncement.getButton2Text(), mAnnouncement.getButton3Text());

        //add the callback
        dialog.setAnncouncementCatrgoryChangedDialogCallback(new AnnouncementDialogFragment.AnncouncementDialogCallback() {

            //save push tags button = 1
            //dont remind button = 2
            //remindlater button = 3
            @Override
            public void onDialogButtonPressed(int whichButton) {


                // Any other value is ignored, so nothing is saved and no callback fires.
                switch (whichButton) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //save enabled push tags
                        saveEnabledPushTags(mAnnouncement.getAction());

                        //dont remind
                        dontRemind();

                        if (mCallback != null) {
                            mCallback.onAnnoucementDialogPositive(null);
                        }

                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        mAnnouncement.startReminder();
                        // The cast needs the announcement to be a PushAnnouncement; any other
                        // subclass throws ClassCastException here, after the reminder has already
                        // started.
                        AnnouncementFactory.saveAnnoucement((PushAnnouncement) mAnnouncement, mContext);

                        if (mCallback != null) {
                            mCallback.onAnnouncementRemindLater();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dontRemind();

                        if (mCallback != null) {
                            mCallback.onAnnouncementNegative();
                        }

                        break;
                }
            }
        });

        // The handler's class name is used as the fragment tag.
        dialog.show(fragManager, AnnouncementPushHandler.class.getName());
    }



    /**
     * String.split treats the separator as a regular expression and drops trailing empty strings;
     * a null input or separator yields an empty list. For example "news, sport, weather" gives
     * [news, sport, weather], while "news,sport" without the space stays one element.
     */
    public final ArrayList<String> splitToList(String inputstr, String splitchar){

        ArrayList<String> mStringsSplitUp = new ArrayList<String>();


        if ((inputstr != null) && (splitchar != null)) {
            String[] paramaters = inputstr.split(splitchar);					// split string into substrings

            for (String str1: paramaters){
                if (str1 != null) {
                    mStringsSplitUp.add(new String(str1));
                }
            }
        }

        return mStringsSplitUp;

    }

    /**
     * Only categories that also appear in the configured push tags are kept, in input order and
     * with duplicates; for input "news, recipes" with configured tags [news, sport], only [news]
     * is written.
     */
    public final void saveEnabledPushTags(String categoryString) {

        //convert category string to ArrayList
        ArrayList<String> categories = splitToList(categoryString, ", ");

        //get all push tags
        PushNotificationSettingsHelper helper = new PushNotificationSettingsHelper(mContext);


        ArrayList<String> pushCategoriesFromSharedPrefs = new ArrayList<>();
        ArrayList<String> possibleCategories = helper.getAllPushTagsInConfig();


        for (String cat : categories){

            if (cat !=null)
            {
                if (possibleCategories.contains(cat)){
                    pushCategoriesFromSharedPrefs.add(cat);
                }
            }
        }

        // When nothing matches, no write happens and the stored push settings stay as they were.
        if (pushCategoriesFromSharedPrefs.size() > 0){
            helper.writePushSettingsEnabledToSharedPrefsAndUpdateConfigFile(pushCategoriesFromSharedPrefs);
        }
    }
}
