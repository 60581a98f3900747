package ie.velrato.news.Announcements.Content;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One section to add, with its one-based target position in the favourites list.
 */
public class ContentAnnouncementCategory {

    @SerializedName("section")
    public String section;

    @SerializedName("position")
    public int position;    // position of the category in the list (ONE BASED: so the first category would be at position 1 but the list index is position - 1)

    public ContentAnnouncementCategory(JSONObject _jsonObject) throws JSONException {
        // Both fields are required; a missing one throws JSONException.
        section = _jsonObject.getString("section");
        position = _jsonObject.getInt("position");
    }

    public int getPosition() {
        return position;
    }

    public String getSection() {
        return section;
    }
}
