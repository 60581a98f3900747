/*
 * Stores app settings and signed-in user details in one private SharedPreferences file, through
 * typed getter and setter pairs that each map to a fixed key. A single instance, built from the
 * first Context passed to getInstance, keeps one Editor that every setter reuses. Most setters
 * write with apply, so changes reach memory at once and disk in the background; push settings use
 * commit instead. Some keys carry extra rules: first-run state is read from two keys, push
 * settings live under a prefix, and the interstitial check compares a stored millisecond time with
 * a quiet time in seconds taken from the app's config.
 */
package ie.velrato.news.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ie.velrato.news.Announcements.Announcement;
import ie.velrato.news.RNA;

public class RTEPrefs {

    public static final String TAG = "RTEPrefs";

    /**
     * Set once by getInstance and never replaced, so the Context given on any later call is
     * ignored.
     */
    public static RTEPrefs instance;
    public SharedPreferences preferences;
    /**
     * One Editor is shared by all setters, so a pending put from one method is written by the next
     * apply or commit from any method.
     */
    public SharedPreferences.Editor editor;

    public RTEPrefs(Context context) {
        preferences = context.getSharedPreferences("RTE_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Applies with nothing pending, so nothing is written here.
        editor.apply();
    }

    public static RTEPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new RTEPrefs(context);
        }
        return instance;
    }

    public boolean getHasFirstRunCompleted() {
        // have a look at both "has_first_run_completed" and "FirstRunCompleted"
        boolean hasFirstRunCompleted = preferences.getBoolean("has_first_run_completed", false);
        boolean firstRunCompleted = preferences.getBoolean("FirstRunCompleted", false);

        // True if either key holds true. The setter below writes only "FirstRunCompleted", so
        // setting false cannot clear a true stored under "has_first_run_completed".
        return hasFirstRunCompleted || firstRunCompleted;
    }

    public void setHasFirstRunCompleted(boolean value) {
        editor.putBoolean("FirstRunCompleted", value).apply();
    }

    public boolean getHasHomePageLaunchedFully() {
        return preferences.getBoolean("has_homepage_launched_fully", false);
    }

    public void setHasHomePageFullyLaunched(boolean value) {
        editor.putBoolean("has_homepage_launched_fully", value).apply();
    }

    public boolean hasUpgradedToNativeIndex() {
        return preferences.getBoolean("has_upgraded_to_version_6_0_0", false);
    }

    /**
     * Only ever writes true; nothing in this class resets the flag.
     */
    public void setHasUpgradedToNativeIndex() {
        editor.putBoolean("has_upgraded_to_version_6_0_0", true).apply();
    }

    /**
     * Empty string when no user ID is stored; signOut removes this key.
     */
    public String getUserID() {
        return preferences.getString("USER_ID", "");
    }

    public void setUserID(String userID) {
        editor.putString("USER_ID", userID).apply();
    }

    public boolean isPushDisabled() {
        return preferences.getBoolean("elementwave_disabled", false);
    }

    public void setPushDisabled(boolean pushDisabled) {
        editor.putBoolean("elementwave_disabled", pushDisabled).apply();
    }

    /**
     * The whole list is kept as one string and is empty when unset.
     */
    public String getFaveList() {
        return preferences.getString("favourites_list", "");
    }

    public void setFaveList(String value) {
        editor.putString("favourites_list", value).apply();
    }

    public String getFaveOrdering() {
        return preferences.getString("fav_ordering2", "");
    }

    public void setFaveOrdering(String faveOrdering) {
        editor.putString("fav_ordering2", faveOrdering).apply();
    }

    /**
     * Example: an empty or never-set ordering gives false, and any stored text gives true.
     */
    public boolean areCategoriesOrdered() {
        return !getFaveOrdering().equals("") || getFaveOrdering() == null;
    }

    public String getDefaultCategoryOrdering() {
        return preferences.getString("default_category_ordering2", "");
    }

    public void setDefaultCategoryOrdering(String value) {
        editor.putString("default_category_ordering2", value).apply();
    }

    /**
     * 0 when never set.
     */
    public int getHomeLimit() {
        return preferences.getInt("home_limit", 0);
    }

    public void setHomeLimit(int homeLimit) {
        editor.putInt("home_limit", homeLimit).apply();
    }

    /**
     * Defaults to true, unlike most flags here.
     */
    public boolean getHomeUseDefaultFeed() {
        return preferences.getBoolean("home_use_default_feed", true);
    }

    public void setHomeUseDefaultFeed(boolean useDefaultFeed) {
        editor.putBoolean("home_use_default_feed", useDefaultFeed).apply();
    }

    public boolean isFirstFloodlightSent() {
        return preferences.getBoolean("FloodlightSent", false);
    }

    public void setFloodlightSent(boolean isSent) {
        editor.putBoolean("FloodlightSent", isSent).apply();
        // This second apply finds nothing pending after the first one.
        editor.apply();
    }

    /**
     * 0 means no download time has been stored.
     */
    public long getConfigFileDownloadedTimestamp() {
        return preferences.getLong("configFileDownloadTimestamp", 0);
    }

    public void setConfigFileDownloadedTimestamp(long value) {
        editor.putLong("configFileDownloadTimestamp", value).apply();
    }

    public boolean is3gEnabled() {
        return preferences.getBoolean("SETTINGS_3G_ENABLED", false);
    }

    public void set3gEnabled(boolean value) {
        editor.putBoolean("SETTINGS_3G_ENABLED", value).apply();
    }

    public boolean hasFirstCategoryLoaded() {
        return preferences.getBoolean("category_loaded", false);
    }

    public void setHasFirstCategoryLoaded(boolean value) {
        editor.putBoolean("category_loaded", value).apply();
    }

    /**
     * Kept in preferences rather than in memory, so the last stored value outlives the process.
     */
    public boolean isAppInForeGround() {
        return preferences.getBoolean("is_app_in_foreground", false);
    }

    public void setIsAppInForeGround(boolean value) {
        editor.putBoolean("is_app_in_foreground", value).apply();
    }

    /**
     * 0 when no pause time has been stored.
     */
    public long getPausedSince() {
        return preferences.getLong("paused_since", 0);
    }

    public void setPausedSince(long value) {
        editor.putLong("paused_since", value).apply();
    }

    /**
     * Returns false for a null activity. Returns true when no request time has been stored or the
     * configured quiet time is 0. Otherwise it returns true only once the quiet time has passed
     * since the last stored request. The activity's Application must be an RNA, or the cast
     * throws.
     */
    public boolean canRequestInterstitialRightNow(Activity activity) {
        if (activity == null) {
            return false;
        }

        //If there is no recorded time for last interstitial, then it is safe to request an interstitial
        long interstitialQuietTime = preferences.getLong("interstitial_requested_time", 0);
        if (interstitialQuietTime == 0) {
            Log.i(TAG, "First time index-article interstitial requested, returning true...");
            return true;
        }

        //Now the config file must tell us what the quiet time is, if it is zero, then we return always true.
        int preConfiguredQuietTimeSeconds = ((RNA) activity.getApplication()).getConfigFile().getInterstitialQuietTime();
        if (preConfiguredQuietTimeSeconds == 0) {
            return true;
        }

        //Now have we waited long enough ?
        long now = System.currentTimeMillis();
        long timePastSinceLastInterstitial = now - interstitialQuietTime;
        // Example: a 60 s quiet time with the last request stored 45,000 ms ago gives 45,000 <
        // 60,000, so false; at 60,000 ms or more the result is true.
        boolean showNextInterstitialNow = timePastSinceLastInterstitial >= (preConfiguredQuietTimeSeconds * 1000);

        if (showNextInterstitialNow) {
            Log.i(TAG, "More than the interstitialQuietTime has elapsed. index-article interstitial requested, returning true...");
            return true;
        } else {
            Log.i(TAG, "Not enough interstitialQuietTime has elapsed. index-article interstitial requested, returning false...");
            return false;
        }
    }

    /**
     * Stores the current time in milliseconds, the value canRequestInterstitialRightNow measures
     * against. Until this is called, that check always allows a request.
     */
    public void setInterstitialRequestedAtTime() {
        Log.i(TAG, "Setting interstitial requested at time...");
        editor.putLong("interstitial_requested_time", System.currentTimeMillis()).apply();
    }

    public int getBookmnarkSignInPromptCount() {
        return preferences.getInt("bookmark_sign_in_prompt_count", 0);
    }

    public void setBookmnarkSignInPromptCount(int value) {
        editor.putInt("bookmark_sign_in_prompt_count", value).apply();
    }

    public int getSettingsDoneSigninPromptCount() {
        return preferences.getInt("settings_done_sign_in_prompt_count", 0);
    }

    public void setSettingsDoneSigninPromptCount(int value) {
        editor.putInt("settings_done_sign_in_prompt_count", value).apply();
    }

    /**
     * Defaults to 1 rather than 0.
     */
    public int getTextSize() {
        return preferences.getInt("text_size", 1);
    }

    public void setTextSize(int value) {
        editor.putInt("text_size", value).apply();
    }

    public boolean hasConfigFileDownloadedAfterFirstRun() {
        return preferences.getBoolean("ConfigFileDownloadedAfterFirstRun", false);
    }

    public void setConfigFileDownloadedAfterFirstRun(boolean value) {
        editor.putBoolean("ConfigFileDownloadedAfterFirstRun", value).apply();
    }

    /**
     * The key is the feed name followed by "AD_UNIT", so feed "home" uses "homeAD_UNIT"; returns
     * null when nothing is stored.
     */
    public String getAdUnitForFeedName(String feedName) {
        return preferences.getString(feedName + "AD_UNIT", null);
    }

    public void setAdUnitForFeedName(String feedName, String value) {
        editor.putString(feedName + "AD_UNIT", value).apply();
    }

    /**
     * Names are stored under "PUSH:" plus the given name. An empty name, or one never set, returns
     * false, so the true default below is never reached.
     */
    public boolean getPushNotificationEnabledState(@NonNull String key) {
        if (key == null || key.isEmpty()) {
            return false;
        } else {
            key = "PUSH:" + key;
        }
        
        if (key == null || !preferences.contains(key)) {
            return false;
        }

        return preferences.getBoolean(key, true);
    }

    public void setPushNotification(@NonNull String key, boolean newSetting) {
        if (key == null || key.isEmpty()) {
            return;
        } else {
            key = "PUSH:" + key;
        }
        
        // commit writes to disk synchronously on this thread, unlike the apply calls elsewhere. It
        // also writes any other edit pending on the shared editor.
        editor.putBoolean(key, newSetting).commit(); // Save your preferences
    }

    /**
     * True only if a value has been stored under "PUSH:" plus the name, whatever that value is.
     */
    public boolean hasPushNotificationNameBeenRegistered(@NonNull String key) {
        if (key == null || key.isEmpty())
        {
            return false;
        }
        else
        {
            key = "PUSH:" + key;
        }
        
        if (key == null || !preferences.contains(key))
        {
            return false;
        }


        return true;
    }

    /**
     * Reads the key exactly as given, with no prefix, so it shares the namespace with every other
     * key in this file.
     */
    public boolean isFavourite(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setUserHasCustomisedCategories(boolean value) {
        editor.putBoolean("hasusercustomisedcategories", value);
        editor.apply();
    }

    public boolean hasUserCustomisedCategories() {
        return preferences.getBoolean("hasusercustomisedcategories", false);
    }

    /**
     * Stores the value as given, while saveCurrentAsTimestamp writes seconds to the same key.
     */
    public void setLocalSettingsTimeStamp(long l) {
        editor.putLong("local_settings_timestamp", l);
        editor.apply();
    }

    /**
     * Reads the value as a long and falls back to a string stored under the same key. Text that
     * does not parse as a long gives 0.
     */
    public long getLocalSettingsTimeStamp() {
        long localSettingsUpdatedMillis;
        try {
            localSettingsUpdatedMillis = preferences.getLong("local_settings_timestamp", 0);
        } catch (ClassCastException e) {
            // This is needed to support cases where the local_settings_timestamp was stored
            // as string.
            String currentValue = preferences.getString("local_settings_timestamp", "0");
            try {
                localSettingsUpdatedMillis = Long.valueOf(currentValue);
            } catch (NumberFormatException e1) {
                Log.e(TAG, "NumberFormatException reading timestamp from shared Prefs!!!");
                return 0;
            }
        }
        
        return localSettingsUpdatedMillis;
    }

    public void saveCurrentAsTimestamp() {
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        // Dropping the last three digits of the millisecond count truncates it to whole seconds;
        // for example "1234567" becomes 1234.
        long currentTimestampLong = Long.valueOf(currentTimeMillis.substring(0, currentTimeMillis.length() - 3));
        editor.putLong("local_settings_timestamp", currentTimestampLong);
        editor.apply();
    }

    public void setUserInfoID(int value) {
        editor.putInt("USER_INFO_ID", value);
        editor.apply();
    }

    public void setUserInfoCounty(String value) {
        editor.putString("user_info_county", value);
        editor.apply();
    }

    public void setUserInfoDisplayName(String value) {
        editor.putString("user_info_display_name", value);
        editor.apply();
    }

    public void setUserInfoAgeBracket(String value) {
        editor.putString("user_info_age_bracket", value);
        editor.apply();
    }

    public String getUserInfoAgeBracket() {
        return preferences.getString("user_info_age_bracket", null);
    }

    public void setUserInfoCountry(String value) {
        editor.putString("user_info_country", value);
        editor.apply();
    }

    public String getUserInfoCountry() {
        return preferences.getString("user_info_country", null);
    }

    public void setUserInfoPhoto(String value) {
        editor.putString("user_info_photo", value);
        editor.apply();
    }

    public void setUserInfoUserName(String value) {
        editor.putString("user_info_display_username", value);
        editor.apply();
    }

    public String getUserInfoUserName() {
        return preferences.getString("user_info_display_username", null);
    }

    public int getUserInfoAge() {
        return preferences.getInt("user_info_age", 0);
    }

    public void setUserInfoAge(int value) {
        editor.putInt("user_info_age", value);
        editor.apply();
    }

    public String getUserInfoGender() {
        return preferences.getString("user_info_gender", null);
    }

    public void setUserInfoGender(String value) {
        editor.putString("user_info_gender", value);
        editor.apply();
    }

    public String getUserInfoEmail() {
        return preferences.getString("user_info_email", null);
    }

    public void setUserInfoEmail(String value) {
        editor.putString("user_info_email", value);
        editor.apply();
    }

    public String getUserInfoDisplayName() {
        return preferences.getString("user_info_display_name", null);
    }

    public String getUserInfoPhoto() {
        return preferences.getString("user_info_photo", null);
    }

    public String getUserInfoCounty() {
        return preferences.getString("user_info_county", null);
    }

    /**
     * Returns -1 when no user info ID is stored, unlike the 0 defaults of the other numbers.
     */
    public int getUserInfoID() {
        return preferences.getInt("USER_INFO_ID", -1);
    }

    public int getUserInfoBirthYear() {
        return preferences.getInt("user_info_birth_year", 0);
    }

    public void setUserInfoBirthYear(int value) {
        editor.putInt("user_info_birth_year", value);
        editor.apply();
    }

    /**
     * Removes the account ID and user detail keys in one apply. The photo, birth year and
     * gigya_user_id entries stay in place.
     */
    public void signOut() {
        editor.remove("USER_ID");
        editor.remove("USER_INFO_ID");
        editor.remove("user_info_display_username");
        editor.remove("user_info_county");
        editor.remove("user_info_display_name");
        editor.remove("user_info_age_bracket");
        editor.remove("user_info_age");
        editor.remove("user_info_gender");
        editor.remove("user_info_email");
        editor.apply();
    }

    /**
     * A null announcement stores an empty string, so getAnnouncementsObject returns "" both after
     * clearing and when nothing was ever set.
     */
    public void setAnnouncementObject(Announcement announcement) {
        if (announcement != null) {
            // Serialised to JSON with Gson; getAnnouncementsObject hands the stored string back as
            // raw text.
            String announcementString = new Gson().toJson(announcement);
            if (announcementString != null) {
                editor.putString("announcements", announcementString);
                editor.apply();
            }
        } else {
            // If null set to empty string
            editor.putString("announcements", "");
            editor.apply();
        }
    }

    public String getAnnouncementsObject() {
        return preferences.getString("announcements", "");
    }

    public int getLocationPermissionDeniedCount() {
        return preferences.getInt("permission_location_deny_count", 0);
    }

    /**
     * Read-modify-write from a default of 0, so the first call stores 1.
     */
    public void incrementLocationPermissionDeniedCount() {
        editor.putInt("permission_location_deny_count", getLocationPermissionDeniedCount() + 1);
        editor.apply();
    }

    /**
     * Defaults to true, so the dialog is allowed until set otherwise.
     */
    public boolean shouldShowLocationsPermissionsSettingsDialog() {
        return preferences.getBoolean("permission_location_show_settings_dialog", true);
    }

    public void setShouldShowLocationsPermissionsSettingsDialog(boolean show) {
        editor.putBoolean("permission_location_show_settings_dialog", show);
        editor.apply();
    }

    public void setGigyaUserId(String userId) {
        editor.putString("gigya_user_id", userId);
        editor.apply();
    }

    public String getGigyaUserId() {
        return preferences.getString("gigya_user_id", "");
    }

    /**
     * Uses contains, so any stored value counts as displayed; the setter only ever writes true.
     */
    public boolean hasDisplayedContextualGuide1() {
        return preferences.contains("has_displayedcont_guide_1");
    }

    public void setHasDisplayedContextualGuide1() {
        editor.putBoolean("has_displayedcont_guide_1", true)
                .apply();
    }

    /**
     * Same contains rule as the first guide.
     */
    public boolean hasDisplayedContextualGuideArticle() {
        return preferences.contains("has_displayedcont_guide_article");
    }

    public void setHasDisplayedContextualArticle() {
        editor.putBoolean("has_displayedcont_guide_article", true)
                .apply();
    }

    /**
     * Same contains rule as the first guide.
     */
    public boolean hasDisplayedContextualGuideMenu() {
        return preferences.contains("has_displayedcont_guide_menu");
    }

    public void setHasDisplayedContextualMenu() {
        editor.putBoolean("has_displayedcont_guide_menu", true)
                .apply();
    }

}
