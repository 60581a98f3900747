/*
 * Announcement subtype whose JSON parsing is all inherited; it adds only the "push" type value, as
 * a constant and a static getter.
 */
package ie.velrato.news.Announcements.Push;

import ie.velrato.news.Announcements.Announcement;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAnnouncement extends Announcement {

    public static final String sPUSHANNOUNCEMENTTYPE = "push" ;

    public static String getTypeValueJSONTag(){
        return sPUSHANNOUNCEMENTTYPE;
    }


    public PushAnnouncement(JSONObject json) throws JSONException{
        super(json);
    }

}
