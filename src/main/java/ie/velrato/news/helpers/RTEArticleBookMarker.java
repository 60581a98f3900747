package ie.velrato.news.helpers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ie.velrato.news.RNA;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.objects.FavouriteArticle;

import java.util.ArrayList;
import java.util.List;

public class RTEArticleBookMarker {

    //----------------------------------------------------------------------------------------------------------------//
    // PUBLIC METHODS.
    //----------------------------------------------------------------------------------------------------------------//
    /**
     * Return key value to be used when making the FavouriteArticle from an Article.
     * <p>
     * If the Article Url doesn't exist, then use the global Analytics label from the config file.
     * @param article   <code>NewsArticle</code>
     * @return <code>String</code>  Url value if not null or blank, otherwise the Analytics label.
     */
    @Nullable
    public static String getBookmarkKey(@NonNull Article article, @NonNull ConfigFile configFile) {

        final String articleUrl = article.getUrl();
        // A blank or whitespace-only URL also falls back to the config label, which may itself be
        // null.
        return (articleUrl != null && !articleUrl.trim().equals("")) ?
                articleUrl : configFile.getAnalyticsLabelRteVsAn();
    }

    /**
     * Add an article to the Bookmarks List
     * @param context   <code>Context</code>
     * @param app       <code>RNA</code>
     * @param article   <code>NewsArticle</code>
     */
    public static void bookmarkArticle(@NonNull Context context, @NonNull RNA app, @NonNull Article article) {

        if (context == null || app == null || article == null) {
            return ;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        RTEPrefs pref  = RTEPrefs.getInstance(context);
        String json = pref.getFaveList();

        //Retrieve the current favourites, or just make a new list.
        ArrayList<FavouriteArticle> favourites = (json != null) ?
                gson.fromJson(json, new TypeToken<ArrayList<FavouriteArticle>>() {}.getType()) :
                null;

        // Missing or unparsable-to-null stored data starts an empty list.
        favourites = (favourites != null) ? favourites : new ArrayList<FavouriteArticle>();

        //Convert the article to a Favourite Article
        FavouriteArticle favourite = new FavouriteArticle(article);
        String key = getBookmarkKey(article, app.getConfigFile());
        //If a usable key exists then log the Analytics favourite event
        if (key != null) {
            AnalysticHelper.favourite(key, article.getTitle());
        }

        //Add the favourite, then remove the oldest entries until the list is within the favourites limit.
        favourites.add(favourite);
        favourites.trimToSize();
        // A limit of zero or less empties the list.
        while (favourites.size() > app.getConfigFile().getFavouritesLimit()) {
            favourites.remove(0);
            favourites.trimToSize();
        }

        //Update saved data, and upload favourites
        pref.setFaveList(gson.toJson(favourites));
        GigyaHelper gigyaHelper = GigyaHelper.getInstance(context);
        gigyaHelper.uploadUserData();
    }

    /**
     * Get a list of All the Bookmarked articles
     * @param context   <code>Context</code>
     * @return <code>List</code> of Article Bookmarks, <code>null</code> non list can be found
     */
    @Nullable
    public static final List<FavouriteArticle> getAllBookMarks(@NonNull Context context) {

        if (context == null) {
            return null;
        }

        RTEPrefs prefs = RTEPrefs.getInstance(context);
        Gson gson = new GsonBuilder().serializeNulls().create();

        if (prefs == null || gson == null) {
            return null;
        }

        String json = prefs.getFaveList();

        // Returns null rather than an empty list when nothing is stored.
        return json != null ? gson.fromJson(json, new TypeToken<ArrayList<FavouriteArticle>>() {}.getType()) : null;
    }

    /**
     * Get a saved bookmark matching id value
     * @param context   <code>Context</code>
     * @param id    <code>String</codes>
     * @return <code>FavouriteArticle</code> if matching articles exists otherwise <code>null</code>
     */
    @Nullable
    public static FavouriteArticle getBookmarkedArticle(@NonNull Context context, @NonNull String id) {

        if (context == null || id == null) {
            return null;
        }

        RTEPrefs pref  = RTEPrefs.getInstance(context);
        Gson gson = new GsonBuilder().serializeNulls().create();

        if (pref == null || gson == null) {
            return null;
        }

        //Retrieve favourites list and try to find article id given.
        String json = pref.getFaveList();
        ArrayList<FavouriteArticle> favourites = json != null ?
                gson.fromJson(json, new TypeToken<ArrayList<FavouriteArticle>>() {}.getType()) :
                null;

        favourites = (favourites != null) ? favourites : new ArrayList<FavouriteArticle>();

        // Returns the first entry with a matching id; entries with a null id are skipped.
        for (FavouriteArticle article : favourites) {
            String getId = article.getId();
            if (getId != null && getId.equals(id)) {
                return article;
            }
        }
        return null;
    }

    /**
     * Is a provided article a Bookmarked Feed object
     * @param context   <code>Context</code>
     * @param id    <code>String</codes>
     * @return  <code>true</code> if search id is a Bookmark Feed object, otherwise <code>false</code>
     */
    public static boolean isArticleAlreadyInBookmarks(@NonNull Context context, @NonNull String id) {

        if (context == null || id == null) {
            return false;
        }

        RTEPrefs pref  = RTEPrefs.getInstance(context);
        Gson gson = new GsonBuilder().serializeNulls().create();

        if (pref == null || gson == null) {
            return false;
        }

        //Retrieve favourites list and try to find article id given.
        String json = pref.getFaveList();
        ArrayList<FavouriteArticle> favourites = json != null ?
                gson.fromJson(json, new TypeToken<ArrayList<FavouriteArticle>>() {
                }.getType()) :
                null;

        favourites = (favourites != null) ? favourites : new ArrayList<FavouriteArticle>();

        for (FavouriteArticle article : favourites) {
            if (article.getId() != null) {
                if (article.getId().equals(id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Remove an article from the Bookmark List
     * @param context   <code>Context</code>
     * @param app   <code>RNA</code>
     * @param id    <code>String</code>
     */
    public static void removeBookmarkedArticle(@NonNull Context context, @NonNull RNA app, @NonNull String id) {

        if (context == null || app == null || id == null) {
            return;
        }

        RTEPrefs pref  = RTEPrefs.getInstance(context);
        Gson gson = new GsonBuilder().serializeNulls().create();

        if (pref == null || gson == null) {
            return;
        }

        //Retrieve favourites list and try to find article id given.
        String json = pref.getFaveList();
        ArrayList<FavouriteArticle> favourites = json != null ?
                gson.fromJson(json, new TypeToken<ArrayList<FavouriteArticle>>() {}.getType()) :
                null;

        favourites = favourites != null ? favourites : new ArrayList<FavouriteArticle>();

        // Removes only the first match, then returns at once, which avoids continuing to iterate
        // the list after modifying it.
        for (FavouriteArticle article : favourites) {
            String articleId = article.getId();
            if (articleId != null && articleId.equals(id)) {
                favourites.remove(article);
                favourites.trimToSize();
                // Nothing is saved or uploaded when no entry matches.
                pref.setFaveList(gson.toJson(favourites));
                GigyaHelper gigyaHelper = GigyaHelper.getInstance(context);
                gigyaHelper.uploadUserData();
                return;
            }
        }

    }

}
