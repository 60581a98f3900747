package ie.velrato.news.Announcements;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

/**
 * Holds the announcement and callback for one dialog; subclasses decide what each button does.
 */
public class AnnouncementHandler {

    protected AlertDialog mDialog;

    protected AnnoucementDialogComplete mCallback;

    protected Announcement mAnnouncement;

    protected Context mContext;

    public AnnouncementHandler(Context _context, FragmentManager _fragmentManager, Announcement _annoucement, AnnoucementDialogComplete _callback) {
        mCallback = _callback;
        mAnnouncement = _annoucement;
        mContext = _context;
    }

    public interface AnnoucementDialogComplete {
        void onAnnouncementNegative();
        void onAnnoucementDialogPositive(String _action);
        void onAnnouncementRemindLater();
    }

    /*
        dontRemind
        Description:    tells the annoucement handler  that the user doesn't want to see the
                        announcement again until its counter is incremented (i.e. the news has been updated)
     */
    public void dontRemind() {
        mAnnouncement.stopReminder();
        // Saves the stopped state so the dialog does not come back until a higher counter arrives.
        AnnouncementFactory.saveAnnoucement(mAnnouncement, mContext);
    }

    public void removeAnnouncementFromSharedPrefs() {
        if (mContext != null) {
            AnnouncementFactory.saveAnnoucement(null, mContext);
        }
    }
}
