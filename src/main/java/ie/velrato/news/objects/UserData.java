/*
 * Gson fills both public lists by matching the field names to the reply's keys.
 */
package ie.velrato.news.objects;

import java.util.ArrayList;

/** The "userdata" object of the user-data server's reply (filled by Gson). */
public class UserData {

    public ArrayList<FavouriteArticle> favourites;
    public ArrayList<String> selected_categories;
}
