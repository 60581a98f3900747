/*
 * Fetches the signed-in user's data with an OAuth 1.0 PLAINTEXT-signed GET, and compares its
 * favourites with a JSON copy cached under "favourites_list" in the "RTE_prefs" preferences. A
 * differing download replaces the cache and the task returns 1, after which onPostExecute calls
 * favouritesUpdated on the activity; every other path returns 0. The context passed in must be an
 * Activity, and for the callback it must be a HomePageActivity.
 */
package ie.velrato.news;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ie.velrato.news.helpers.DownloadedUserData;
import ie.velrato.news.oauth.RestClient;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.objects.FavouriteArticle;
import ie.velrato.news.objects.UserData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserFavouritesRetriever extends AsyncTask<String, Integer, Integer> {

    public static String LOG_TAG = "UserDataRetriever";
    public Activity activity;

    public UserFavouritesRetriever(Context context) {
        activity = (Activity) context;
    }

    @Override
    public Integer doInBackground(String... params) {
        RNA app = ((RNA) activity.getApplication());
        //get the config file.
        ConfigFile config = app.getConfigFile();

        //get the oauth token from storage.
        String ACCESS_TOKEN = activity.getSharedPreferences("RTE_prefs", Context.MODE_PRIVATE).getString("oauth_access_token", "");

        // Without a stored access token, or without a network, no request is made.
        if(ACCESS_TOKEN.equals("")) {
            return 0;
        }

        if(!app.isNetworkAvailable) {
            return 0;
        }

        String USER_TOKEN = activity.getSharedPreferences("RTE_prefs", Context.MODE_PRIVATE).getString("oauth_verifier", "");
        RestClient client = new RestClient(config.getUserDataUrl());
        client.AddParam("oauth_version", "1.0");
        // The nonce adds the current milliseconds to a fixed prefix, so requests in different
        // milliseconds differ.
        String nonce = "bg202$$" + System.currentTimeMillis();
        client.AddParam("oauth_nonce", nonce);
        Long timeStamp = System.currentTimeMillis();
        String timeStampString = String.valueOf(timeStamp);
        int length = timeStampString.length();
        // Drops the last three digits to turn milliseconds into seconds: 12345678 becomes "12345".
        timeStampString = timeStampString.substring(Math.max(0, 0), Math.min(length - 3, length));
        client.AddParam("oauth_timestamp", timeStampString);
        client.AddParam("oauth_consumer_key", "YOUR_CONSUMER_KEY");
        client.AddParam("oauth_token", ACCESS_TOKEN);
        client.AddParam("oauth_verifier", USER_TOKEN);
        client.AddParam("oauth_signature_method", "PLAINTEXT");
        String ACCESS_TOKEN_SECRET = activity.getSharedPreferences("RTE_prefs", Context.MODE_PRIVATE).getString("oauth_access_token_secret", "");
        // PLAINTEXT signing sends the consumer secret and the token secret joined by "&", without
        // hashing.
        String signature = "YOUR_CONSUMER_SECRET&" + ACCESS_TOKEN_SECRET;
        client.AddParam("oauth_signature", signature);

        try {
            SharedPreferences prefs = activity.getSharedPreferences("RTE_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            client.Execute(RestClient.RequestMethod.GET);
            Gson gson = new GsonBuilder().serializeNulls().create();
            // The hyphenated key is rewritten with an underscore, a form a Java field name can
            // take, before Gson maps the response.
            String response = client.getResponse().replaceAll("selected-categories", "selected_categories");
            DownloadedUserData userData = gson.fromJson(response, DownloadedUserData.class);

            boolean favouritesChanged = false;

            // get the cached copy of the fav list from shared prefs
            // if the new copy is different to the cached version, save it and return true
            if(userData != null && userData.userdata != null && userData.userdata.favourites != null) {
                String cachedFavsList = prefs.getString("favourites_list", "");
                Type listType = new TypeToken<ArrayList<FavouriteArticle>>() {}.getType();
                // With nothing cached, Gson yields null here, which equals no downloaded list, so
                // the first download is stored.
                ArrayList<FavouriteArticle> cachedFavs = gson.fromJson(cachedFavsList, listType);

                if (userData.userdata.favourites.equals(cachedFavs)) {
                    favouritesChanged = false;
                } else {
                    editor.putString("favourites_list", gson.toJson(userData.userdata.favourites));
                    // commit blocks until written; this method runs on the background thread.
                    editor.commit();
                    favouritesChanged = true;
                    Log.w(LOG_TAG, "UserFavouritesRetriever favourites were different");
                }
            }

            return favouritesChanged ? 1 : 0;

        } catch (Exception e) {
            // Any failure in the request or parsing ends in 0, so the activity is not told.
            e.printStackTrace();
            Log.w(LOG_TAG, "UserFavouritesRetriever request failed");
        }


        return 0;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Runs on the UI thread; only a result of 1 reaches favouritesUpdated.
        if (result != 0) {
            ((HomePageActivity) this.activity).favouritesUpdated();
        }
    }

}
