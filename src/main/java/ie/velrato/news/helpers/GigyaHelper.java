/*
 * Keeps a user's app settings in step with a per-user record in the Gigya data store.
 * buildSettingsJson gathers local preferences, push tags, category choices and favourites into one
 * JSON object, and saveJsonToServer stores it as a string under an object id built from the user
 * ID. The two fetch methods read that same record back and hand its inner settings object to
 * persistRemoteJsonToPrefs, which writes each key it finds back to local storage. The static
 * context, prefs and push helper are set only by getInstance, so it must run before any other
 * method is used, and every network call is skipped when no user ID is stored.
 */
package ie.velrato.news.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    This class is responsible for storing a user's data on Gigya servers.
    See uploadUserData
    It is also responsible for retrieving (after login) user's data from server to local storage.
    See getLatestStoreFromServerOnLogin and getLatestStoreFromServer
 */
public class GigyaHelper {

    private final static String TAG = GigyaHelper.class.getSimpleName();

    /**
     * Run after server settings have been written to prefs during a login fetch, so the caller can
     * reload whatever depends on them.
     */
    public interface ReloadCallback {
        public void reload();
    }

    /**
     * Static state shared by the single instance; each getInstance call replaces context, prefs
     * and push helper with ones built from the latest context.
     */
    private static GigyaHelper instance;
    private static Context context;
    private static RTEPrefs prefs;
    private static PushNotificationSettingsHelper pushSettingsHelper;

    /**
     * Set at the start of a login fetch and cleared once a successful response has been handled;
     * an error response leaves it set.
     */
    private ReloadCallback reloadCallback;

    /**
     * The instance is created only on the first call, but prefs and the push helper are rebuilt
     * from the given context on every call.
     */
    public static GigyaHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new GigyaHelper();
        }
        context = ctx;

        prefs = RTEPrefs.getInstance(context);

        pushSettingsHelper = new PushNotificationSettingsHelper(context);

        return instance;
    }

    /**
     * Builds the object that is stored as a string and read back by persistRemoteJsonToPrefs, so
     * these keys must match the ones checked there. Push tags are the configured tags enabled in
     * shared prefs, and favourites are the stored prefs text parsed as a JSON array, or an empty
     * array when nothing is stored. Returns null if any put or that parse throws JSONException.
     */
    private JSONObject buildSettingsJson() {

        JSONObject settingsJson = new JSONObject();
        try {

            //User wants to stream on 3G?
            boolean streamOnThreeG = prefs.is3gEnabled();
            settingsJson.put("allow3GUploadAndStreaming", streamOnThreeG);

            //user pushEnabled?
            boolean pushDisabled=pushSettingsHelper.isPushDisabled();
            settingsJson.put("pushNotificationsDisabled", pushDisabled);

            //add pushTags
            ArrayList<String> arrayListOfSelectedPushTags = pushSettingsHelper.getArrayListOfSelectedPushTags();
            JSONArray a = new JSONArray(arrayListOfSelectedPushTags);
            settingsJson.put("pushTags", a);

            //did user personalise categories
            boolean userDidCustomisedCategories = prefs.hasUserCustomisedCategories();
            settingsJson.put("userDidCustomisedCategories", userDidCustomisedCategories);

            //add faved categories
            FavOrderingHelper favOrderingHelper = new FavOrderingHelper(context);
            ArrayList<String> arrayListOfSelectedFaves = favOrderingHelper.getFavItems();
            JSONArray b = new JSONArray(arrayListOfSelectedFaves);
            settingsJson.put("selected-categories", b);

            //add favs
            String fList = prefs.getFaveList();

            JSONArray s;
            if (TextUtils.isEmpty(fList)) {
                s = new JSONArray();
            } else {
                // The stored favourites text must be a JSON array; anything else throws and the
                // method returns null.
                s = new JSONArray(fList);
            }
            settingsJson.put("favourites", s);

            return settingsJson;
        } catch (JSONException e) {
            Log.e(TAG, "GigyaHelper Exception setting up default json", e);
        }


        return null;
    }

    /**
     * Each key is applied only if present, so a record missing a key leaves that local setting as
     * it was. An exception stops processing where it occurs, so keys handled before it are kept
     * and later ones skipped.
     */
    private void persistRemoteJsonToPrefs(JSONObject json) {
        try {
            if (json.has("allow3GUploadAndStreaming")) {
                prefs.set3gEnabled(json.getBoolean("allow3GUploadAndStreaming"));
            }

            if (json.has("pushNotificationsDisabled")) {
                prefs.setPushDisabled(json.getBoolean("pushNotificationsDisabled"));
            }

            if (json.has("pushTags")) {
                JSONArray a = json.getJSONArray("pushTags");
                ArrayList<String> result = new ArrayList<>();
                // Extract data from json and store into ArrayList as strings
                if (a != null) {
                    for (int i = 0; i < a.length(); i++) {
                        result.add(a.getString(i));
                    }
                }
                // setGigyaPushSetting first switches off every configured tag and then switches on
                // the listed ones, so the server list replaces the local selection rather than
                // adding to it.
                pushSettingsHelper.setGigyaPushSetting(result);
            }

            if (json.has("userDidCustomisedCategories")) {
                prefs.setUserHasCustomisedCategories(json.getBoolean("userDidCustomisedCategories"));
            }

            // Joins the array into one comma-separated string, e.g. ["news","sport"] builds
            // "news,sport," and the trim leaves "news,sport". With an empty array the substring
            // call throws and the inner catch leaves the stored ordering unchanged, while the
            // favourites key below is still processed.
            if (json.has("selected-categories")) {
                try {
                    JSONArray selectedCategories = json.getJSONArray("selected-categories");
                    StringBuilder result = new StringBuilder();
                    for (int i = 0; i < selectedCategories.length(); i++) {
                        result.append(selectedCategories.getString(i));
                        result.append(",");
                    }

                    String string = result.toString();

                    //remove the last character which is a comma
                    string = string.substring(0, string.length() - 1);
                    prefs.setFaveOrdering(string);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Stored back as JSON array text, the same form buildSettingsJson parses.
            if (json.has("favourites")) {
                JSONArray favourites = json.getJSONArray("favourites");
                String favouritesJson = favourites.toString();
                prefs.setFaveList(favouritesJson);
            }
        } catch (Exception e) {
            Log.e(TAG, "GigyaHelper Exception in persistRemoteJsonToPrefs");
        }
    }

    /**
     * Sends the settings as a JSON string inside a data object through ds.store, so readers must
     * parse userConfigurationDataString a second time. A response with error code zero sets the
     * local timestamp to the device clock, which getLatestStoreFromServer later compares with the
     * server's lastUpdated.
     */
    private void saveJsonToServer() {

        String gId = getPrefs().getUserID();

        //If a user hasn't yet logged in, ignore this
        if (TextUtils.isEmpty(gId)) {
            return;
        }

        try {
            JSONObject data = new JSONObject();
            JSONObject json = buildSettingsJson();
            data.put("userConfigurationDataString", json.toString());

            // The oid is the user ID with "UserProfile" appended, e.g. user abc gives
            // abcUserProfile; both fetch methods build the same key.
            Map params = new HashMap();
            params.put("data", data);
            params.put("type", "string");
            params.put("oid", (gId + "UserProfile"));

            Gigya.getInstance().send("ds.store", params, new GigyaCallback<GigyaApiResponse>() {

                @Override
                public void onSuccess(GigyaApiResponse response) {
                    int errorCode = response.getErrorCode();
                    if (errorCode == 0) {
                        getPrefs().setLocalSettingsTimeStamp(System.currentTimeMillis());
                        System.out.println("GigyaHelper Success saveJSONToServer.");
                    } else {
                        System.out.println("GigyaHelper Got error saveJSONToServer: " + response.toString());
                    }
                }

                @Override
                public void onError(GigyaError error) {
                    Log.e(TAG, "saveJSONToServer Got error : " + error.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the record with ds.get and applies it only when the server copy is newer than the
     * local timestamp. A missing data or userConfigurationDataString field throws inside the
     * callback and is caught and logged, leaving prefs unchanged.
     */
    public void getLatestStoreFromServer() {
        String gId = getPrefs().getUserID();

        if (TextUtils.isEmpty(gId)) {
            return;
        }

        Map params = new HashMap();
        params.put("oid", (gId + "UserProfile"));
        params.put("type", "string");
        Gigya.getInstance().send("ds.get", params, new GigyaCallback<GigyaApiResponse>() {

            @Override
            public void onSuccess(GigyaApiResponse response) {
                try {
                    int errorCode = response.getErrorCode();
                    if (errorCode == 0) {
                        Log.e(TAG, "GigyaHelper getLatestStoreFromServer Success - " + response.toString());

                        String json = response.asJson();
                        JSONObject gigyaSettings = new JSONObject(json);

                        JSONObject data = gigyaSettings.getJSONObject("data");
                        String settingsString = data.getString("userConfigurationDataString");
                        JSONObject settings = new JSONObject(settingsString);

                        // Read from the top level of the response, not from the inner data object.
                        Long lastUpdated = gigyaSettings.getLong("lastUpdated");

                        if (!TextUtils.isEmpty(json)) {


                            long localSettingsTimeStamp = getPrefs().getLocalSettingsTimeStamp();


                            // Example: a local stamp of 1000 and a server stamp of 1500 applies
                            // the settings and stores 1500 locally; an equal or older server stamp
                            // skips the update.
                            if (lastUpdated > localSettingsTimeStamp) {
                                persistRemoteJsonToPrefs(settings);
                                getPrefs().setLocalSettingsTimeStamp(lastUpdated);
                            } else {
                                Log.d(TAG, "GigyaHelper getLatestStoreFromServer , no need to update. Timestamps match.");
                            }
                        } else {
                            Log.d(TAG, "GigyaHelper getLatestStoreFromServer , no data!");
                        }


                    } else {
                        Log.e(TAG, "GigyaHelper getLatestStoreFromServer Got error : " + response.toString());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "GigyaHelper getLatestStoreFromServer Exception parsing response from server");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(GigyaError error) {
                Log.e(TAG, "getLatestStoreFromServer Got error : " + error.toString());

            }
        });

    }


    /**
     * Unlike getLatestStoreFromServer, it applies the server settings without comparing timestamps
     * and then runs the stored reload callback. An empty response body is taken as no record: the
     * local timestamp is set to now and local settings are uploaded instead, without running the
     * callback.
     */
    public void getLatestStoreFromServerOnLogin(final ReloadCallback callback) {
        String gId = getPrefs().getUserID();

        if (TextUtils.isEmpty(gId)) {
            Log.e(TAG, "GigyaHelper no userId cannot getLatestStoreFromServerOnLogin");
            return;
        }

        // Kept in the field rather than captured, so a setReloadCallback call made before the
        // response arrives changes or removes which callback runs.
        setReloadCallback(callback);

        Map params = new HashMap();
        params.put("oid", (gId + "UserProfile"));
        params.put("type", "string");
        Gigya.getInstance().send("ds.get", params, new GigyaCallback<GigyaApiResponse>() {

            @Override
            public void onSuccess(GigyaApiResponse response) {
                try {
                    int errorCode = response.getErrorCode();
                    if (errorCode == 0) {
                        Log.e(TAG, "GigyaHelper getLatestStoreFromServerOnLogin Success - " + response.toString());

                        String json = response.asJson();

                        if (TextUtils.isEmpty(json)) {
                            //Initialise custom store to current click time
                            long t = System.currentTimeMillis();
                            getPrefs().setLocalSettingsTimeStamp(t);

                            //No data on server, just Upload local settings to server
                            uploadUserData();

                        } else {
                            JSONObject gigyaSettings = new JSONObject(json);
                            JSONObject data = gigyaSettings.getJSONObject("data");
                            String settingsString = data.getString("userConfigurationDataString");
                            JSONObject settings;
                            settings = new JSONObject(settingsString);

                            persistRemoteJsonToPrefs(settings);

                            if (reloadCallback != null) {
                                reloadCallback.reload();
                            }
                        }

                        setReloadCallback(null);

                        Log.d(TAG, "GigyaHelper getLatestStoreFromServerOnLogin - " + json);


                    } else {

                        Log.e(TAG, "GigyaHelper getLatestStoreFromServerOnLogin Got error : " + response.toString());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "GigyaHelper getLatestStoreFromServerOnLogin Exception parsing response from server");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(GigyaError error) {
                Log.e(TAG, "getLatestStoreFromServerOnLogin Got error : " + error.toString());

            }
        });

    }



    /**
     * Returns the prefs set by the most recent getInstance call, or null before the first one.
     */
    public static RTEPrefs getPrefs() {
        return prefs;
    }

    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    /**
     * Does nothing without a stored user ID and gives the caller no result, since the upload
     * completes asynchronously.
     */
    public void uploadUserData() {
        saveJsonToServer();
    }
}
