/*
 * Keeps all SDK settings in one private preferences file, read and written through static methods
 * that take a Context. String settings default to an empty string, so an empty value means never
 * stored: an empty private key marks a first run and an empty server device id marks an
 * unregistered device. Writes use apply, which updates the in-memory values at once and saves to
 * disk later, so a read right after a write sees the new value.
 */
package ie.nordavex.extremepush.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * The SDK's stored settings and state.
 */
public class SharedPrefUtils {
    private static final String PREFS = "extremepush";

    /**
     * Fetched on every call; the platform returns the same shared object for the same name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as an empty string.
     */
    private static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getServerDeviceId(Context context) {
        return getString(context, "server_device_id");
    }

    public static void setServerDeviceId(Context context, String id) {
        // UnauthorizedHandler writes an empty id here, which reads the same as never registered.
        putString(context, "server_device_id", id);
    }

    public static String getSenderId(Context context) {
        return getString(context, "sender_id");
    }

    public static void setSenderId(String senderId, Context context) {
        putString(context, "sender_id", senderId);
    }

    public static String getToken(Context context) {
        return getString(context, "token");
    }

    /**
     * Written by XPFirebaseMessagingService when FCM issues a new token.
     */
    public static void setToken(String token, Context context) {
        putString(context, "token", token);
    }

    public static boolean getSubscription(Context context) {
        // Defaults to subscribed until the host calls PushConnector.setSubscription.
        return prefs(context).getBoolean("subscription", true);
    }

    public static void setSubscription(boolean subscription, Context context) {
        prefs(context).edit().putBoolean("subscription", subscription).apply();
    }

    /** Class name of the host's receiver for notification taps. */
    public static String getIntentReceiver(Context context) {
        return getString(context, "intent_receiver");
    }

    /**
     * Written by PushConnector.init, on its first call only.
     */
    public static void setIntentReceiver(String className, Context context) {
        putString(context, "intent_receiver", className);
    }

    public static String getOldLocations(Context context) {
        return getString(context, "old_locations");
    }

    public static void setOldLocations(String locations, Context context) {
        // Holds the raw location check reply text, as LocationsResponseHandler stores it.
        putString(context, "old_locations", locations);
    }

    public static String getFallbackLocations(Context context) {
        return getString(context, "fallback_locations");
    }

    public static void setFallbackLocations(String locations, Context context) {
        putString(context, "fallback_locations", locations);
    }

    public static void setLastLocation(Location location, Context context) {
        // Stored as decimal strings, not doubles.
        prefs(context).edit().putString("last_latitude", String.valueOf(location.getLatitude()))
                .putString("last_longitude", String.valueOf(location.getLongitude())).apply();
    }

    /** Radius in metres of the fence around the device whose exit triggers a new location check. */
    public static float getLocationDistance(Context context) {
        // 1000 metres until a device update reply sends location_distance.
        return prefs(context).getFloat("location_distance", 1000f);
    }

    public static void setLocationDistance(float distance, Context context) {
        prefs(context).edit().putFloat("location_distance", distance).apply();
    }

    public static boolean getGeoEnabled(Context context) {
        // Off until a device update reply sets geo_enabled; read by
        // PushConnector.requestPermissions and ResponseParser.parseDeviceUpdate.
        return prefs(context).getBoolean("geo_enabled", false);
    }

    public static void setGeoEnabled(boolean enabled, Context context) {
        prefs(context).edit().putBoolean("geo_enabled", enabled).apply();
    }

    public static boolean getBeaconsEnabled(Context context) {
        // Defaults to off; nothing in this class sets it.
        return prefs(context).getBoolean("beacons_enabled", false);
    }

    public static boolean getNotificationBadgeEnabled(Context context) {
        return prefs(context).getBoolean("notification_badge", true);
    }

    public static String getNotificationChannelName(Context context) {
        return getString(context, "notification_channel_name");
    }

    public static String getNotificationSoundChannels(Context context) {
        // Unlike the other string settings, this defaults to null, not an empty string.
        return prefs(context).getString("notification_sound_channels", null);
    }

    public static void setNotificationSoundChannels(String channels, Context context) {
        putString(context, "notification_sound_channels", channels);
    }

    public static boolean getRequestedFirstNotification(Context context) {
        return prefs(context).getBoolean("requested_first_notification", false);
    }

    public static void setRequestedFirstNotification(boolean requested, Context context) {
        prefs(context).edit().putBoolean("requested_first_notification", requested).apply();
    }

    public static String getPushRSAPrivate(Context context) {
        // Empty until a key pair is stored; PushConnector.init treats empty as a first run, and
        // ResponseParser uses it to decrypt the AES key.
        return getString(context, "push_rsa_private");
    }

    public static void setPushRSAPrivate(String key, Context context) {
        putString(context, "push_rsa_private", key);
    }

    public static String getPushRsaPublic(Context context) {
        // Sent as public_key in every device update body.
        return getString(context, "push_rsa_public");
    }

    public static void setPushRsaPublic(String key, Context context) {
        putString(context, "push_rsa_public", key);
    }
}
