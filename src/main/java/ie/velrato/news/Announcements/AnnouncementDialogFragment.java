/*
 * Base dialog fragment that holds one button callback, which subclasses call with the pressed
 * button's id, as the category dialog does for its positive, negative and neutral buttons.
 */
package ie.velrato.news.Announcements;

import androidx.fragment.app.DialogFragment;

public class AnnouncementDialogFragment extends DialogFragment {

    protected AnncouncementDialogCallback mAnncouncementCatrgoryChangedDialogCallback;


    public interface AnncouncementDialogCallback {
        public void onDialogButtonPressed(int which);     // NOTE: Should check which for button which was pressed
    }

    public void setAnncouncementCatrgoryChangedDialogCallback(AnncouncementDialogCallback _callback) {
        mAnncouncementCatrgoryChangedDialogCallback = _callback;
    }

}
