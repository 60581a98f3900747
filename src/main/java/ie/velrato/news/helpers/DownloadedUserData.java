/*
 * Holds the single userdata field that the reply's JSON fills.
 */
package ie.velrato.news.helpers;

import ie.velrato.news.objects.UserData;

/**
 * Gson target for the user-data reply read by UserFavouritesRetriever.
 */
public class DownloadedUserData {

    public UserData userdata;
}
