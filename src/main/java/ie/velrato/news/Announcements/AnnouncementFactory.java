/*
 * Builds announcements and their handlers by matching the lowercased type string against each
 * subclass's type tag, and keeps one announcement in shared preferences. The handler made for a
 * content announcement shows its dialog as soon as it is constructed, so creating that handler is
 * what puts the dialog on screen. Unknown types give null from both builders, and callers must
 * check for it.
 */
package ie.velrato.news.Announcements;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import ie.velrato.news.Announcements.Content.AnnouncmentCategoryChangedHandler;
import ie.velrato.news.Announcements.Content.ContentAnnouncement;
import ie.velrato.news.Announcements.Push.AnnouncementPushHandler;
import ie.velrato.news.Announcements.Push.PushAnnouncement;
import ie.velrato.news.helpers.RTEPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementFactory {

    public static Announcement createAnnouncementFromJSON(JSONObject _json) throws JSONException {
        // A missing "type" key throws JSONException here rather than yielding null.
        String typeValue = _json.getString((Announcement.getTypeNameJSONTag()));

        if (typeValue != null) {
            // Lowercasing lets "Content" or "CONTENT" match the lowercase "content" tag.
            typeValue = typeValue.toLowerCase();
            if (typeValue.equals(ContentAnnouncement.getTypeValueJSONTag())) {
                return new ContentAnnouncement(_json);
            } else if (typeValue.equals(PushAnnouncement.getTypeValueJSONTag())) {
                return new PushAnnouncement(_json);
            }
        }
        return null;
    }

    public static AnnouncementHandler createAnnoucementHandler(Context _context, FragmentManager _fragmentManager, Announcement _announcement, AnnouncementHandler.AnnoucementDialogComplete _callback) {
        String type = _announcement.getType();

        if (type != null) {
            type = type.toLowerCase();
            if (type.equals(ContentAnnouncement.getTypeValueJSONTag())) {
                return new AnnouncmentCategoryChangedHandler(_context, _fragmentManager, _announcement, _callback);
            }
            else if (type.equals(PushAnnouncement.getTypeValueJSONTag())) {
                return new AnnouncementPushHandler(_context, _fragmentManager, _announcement, _callback);
            }
        }
        return null;
    }

    /*
        getSavedAnnoucement
        Description:    attempts to recreate an annoucement which was previosly saved to shared prefs.
                        NOTE: on a first app run, the annoucement may not exist since it has never been created
        Return: Announcement object (if successful, otherwise null);
     */
    public static Announcement getSavedAnnoucement(Context _context) {
        String savedAnnoucement = RTEPrefs.getInstance(_context).getAnnouncementsObject();
        if (savedAnnoucement != null && !savedAnnoucement.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(savedAnnoucement);

                return createAnnouncementFromJSON(jsonObject);
            } catch (JSONException e) {
                // Saved JSON that cannot be parsed is logged and treated as having no saved
                // announcement.
                Log.d("JSON", e.toString());
            }
        }
        return null;
    }

    public static void saveAnnoucement(Announcement _announcement, Context _context) {
        // AnnouncementHandler passes null here to clear the stored announcement.
        RTEPrefs.getInstance(_context).setAnnouncementObject(_announcement);
    }

}
