/*
 * Announcement of type "content" that also carries categories, each a section name with a
 * one-based position, read from the optional "categories" array. Without that array the list stays
 * null, and AnnouncmentCategoryChangedHandler then applies no categories.
 */
package ie.velrato.news.Announcements.Content;

import com.google.gson.annotations.SerializedName;

import ie.velrato.news.Announcements.Announcement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentAnnouncement extends Announcement {

    public static final String sCONTENTANNOUNCEMENTTYPE = "content";

    @SerializedName("categories")
    public ArrayList<ContentAnnouncementCategory> categories;

    public ContentAnnouncement(JSONObject _jsonObject) throws JSONException {
        super(_jsonObject);

        JSONArray categoriesArray = _jsonObject.optJSONArray("categories");
        if (categoriesArray != null) {
            parseCategories(categoriesArray);
        }
    }

    /**
     * Clears any earlier list before filling it. Each array element must be an object holding
     * "section" and "position", or JSONException is thrown and the announcement is not built.
     */
    public final void parseCategories(JSONArray categoriesArray) throws JSONException {
        if (categoriesArray != null) {

            if (categories == null)
                categories = new ArrayList<>();
            else
                categories.clear();


            int len = categoriesArray.length();
            for (int i = 0; i < len; ++i) {
                JSONObject jsonObect = categoriesArray.getJSONObject(i);
                if (jsonObect != null) {
                    ContentAnnouncementCategory category = new ContentAnnouncementCategory(jsonObect);

                    categories.add(category);
                }
            }
        }
    }

    public ArrayList<ContentAnnouncementCategory> getCatagories() {
        return categories;
    }

    /**
     * AnnouncementFactory compares this tag with the lowercased type, so it must stay lowercase.
     */
    public static String getTypeValueJSONTag() {
        return sCONTENTANNOUNCEMENTTYPE;
    }
}
