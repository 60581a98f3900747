/*
 * Manages notification channels, which exist from Android O on. createNotificationChannel(Context)
 * registers a default channel and a high-importance priority channel, using a "no dots" variant of
 * each when badges are disabled in preferences. addChannelToNotification later picks among the
 * same ids, so both places must agree on the id strings. Sound channels are created per raw sound
 * resource and recorded in a JSON map in preferences, keyed by sound name. Registering an id that
 * already exists only updates its name and description; the other settings stay as first created.
 */
package ie.nordavex.extremepush.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for notifications
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationUtils {

    public final static String logTag = NotificationUtils.class.getSimpleName();

    /**
     * These ids have to match what addChannelToNotification selects. The badge-enabled priority id
     * has no constant and is written as the literal "xp_priority_channel" in both places.
     */
    public static final String DEFAULT_CHANNEL_ID = "xp_default_channel";
    public static final String NO_DOTS_CHANNEL_ID = "xp_nd_channel";

    public static final String NO_DOTS_PRIORITY_CHANNEL_ID = "xp_nd_priority_channel";

    /**
     * Returns the app's label, or "default_channel" if it cannot be read
     */
    public static String attemptToGetAppName(Context context){
        String channelId;
        //attempting to get the app name
        try{
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means the label is held as literal text. If nonLocalizedLabel is
            // also null, the NPE is caught and "default_channel" is returned.
            if (stringId == 0) {
                channelId = applicationInfo.nonLocalizedLabel.toString();
            } else {
                channelId = context.getString(stringId);
            }
        } catch (Exception e){
            channelId = "default_channel";
        }
        return channelId;
    }

    /**
     * Registers the default and priority channel pair that matches the current badge preference. A
     * null context does nothing.
     */
    public static void createNotificationChannel(Context context) {
        if (context != null) {

            // Create the NotificationChannel
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId;
            String channelPriorityId;

            // With badges enabled the dotted ids are used; otherwise the no-dots ids are used, so
            // a device can end up holding both pairs after the preference changes.
            if(SharedPrefUtils.getNotificationBadgeEnabled(context)) {
                channelId = DEFAULT_CHANNEL_ID;
                channelPriorityId = "xp_priority_channel";
            } else {
                channelId = NO_DOTS_CHANNEL_ID;
                channelPriorityId = NO_DOTS_PRIORITY_CHANNEL_ID;
            }
            String channelName = SharedPrefUtils.getNotificationChannelName(context);
            // An empty stored name falls back to the app label.
            if(channelName.equals("")){
                channelName = attemptToGetAppName(context);
            }
            // For example, the name "MyApp" gives channels "MyApp" and "priority_MyApp", which
            // become "MyApp_nd" and "priority_MyApp_nd" when badges are off.
            String channelPriorityName = "priority_" + channelName;

            if(!SharedPrefUtils.getNotificationBadgeEnabled(context)) {
                channelName = channelName + "_nd";
                channelPriorityName = channelPriorityName + "_nd";
            }

            String description ="";
            String priorityDescription = "";

            if(SharedPrefUtils.getNotificationBadgeEnabled(context)) {
                description = "The default notification channel used by this app";
                priorityDescription = "The priority notification channel used by this app";
            } else {
                description = description + "The default notification channel used by this app, no dots";
                priorityDescription = priorityDescription + "The priority notification channel used by this app, no dots";
            }

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            // IMPORTANCE_HIGH lets the priority channel show heads-up notifications, while the
            // default channel stays at normal importance.
            NotificationChannel mChannelPriority = new NotificationChannel(channelPriorityId, channelPriorityName, NotificationManager.IMPORTANCE_HIGH);

            // Set the description
            mChannel.setDescription(description);

            mChannelPriority.setDescription(priorityDescription);
            // Set some setting flags
            mChannel.enableLights(true);
            mChannelPriority.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannelPriority.setLightColor(Color.RED);

            mChannel.enableVibration(true);
            mChannelPriority.enableVibration(true);
            // The pattern is in milliseconds, alternating off and on: no delay, buzz 250, pause
            // 250, buzz 250.
            mChannel.setVibrationPattern(new long[]{0, 250, 250, 250});
            mChannelPriority.setVibrationPattern(new long[]{0, 250, 250, 250});

            // Badges are left at the system default unless the preference disables them.
            if(!SharedPrefUtils.getNotificationBadgeEnabled(context)) {
                mChannel.setShowBadge(false);
                mChannelPriority.setShowBadge(false);
            }

            // Register the channel
            mNotificationManager.createNotificationChannel(mChannel);
            // Because an existing channel keeps its importance, lights and vibration, changes to
            // those settings here do not reach channels created by earlier runs.
            mNotificationManager.createNotificationChannel(mChannelPriority);
        }
    }

    /**
     * Registers a channel built by the caller, unchanged; a null context does nothing.
     */
    public static void createOwnNotificationChannel(Context context, NotificationChannel channel) {
        if (context != null) {
        // Register the channel
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns true only when a channel with this id is currently registered, and false for a null
     * context.
     */
    public static boolean getXPNotificationChannel(Context context, String channelId) {
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.getNotificationChannel(channelId) != null;
        }
        return false;
    }

    /**
     * Chooses the channel in this order: a registered API channel, then the priority or default id
     * for the current badge setting. For example, an unregistered "promo" id with badges off and
     * priority 1 leads to "xp_nd_priority_channel"; any priority of 1 or above counts as priority.
     */
    public static NotificationCompat.Builder addChannelToNotification(Context context, NotificationCompat.Builder notification, String apiChannelId, int apiChannelPriority) {
        if(getXPNotificationChannel(context, apiChannelId)) {
            notification.setChannelId(apiChannelId);
        } else if(SharedPrefUtils.getNotificationBadgeEnabled(context) && apiChannelPriority >= 1) {
            notification.setChannelId("xp_priority_channel");
        } else if(SharedPrefUtils.getNotificationBadgeEnabled(context)) {
            notification.setChannelId(DEFAULT_CHANNEL_ID);
        } else if(apiChannelPriority >= 1) {
            notification.setChannelId(NO_DOTS_PRIORITY_CHANNEL_ID);
        } else {
            notification.setChannelId(NO_DOTS_CHANNEL_ID);
        }

        return notification;
    }
    public static void createNotificationChannel(Context context, String channelName, String soundName) {

        if (context != null) {

            JSONObject notificationChannels = null;

            try {
                // If the stored map is missing, a new one is started; if the sound is already in
                // it, the method returns before touching the system, so a new channelName for a
                // known sound is ignored.
                if(SharedPrefUtils.getNotificationSoundChannels(context) != null) {
                    notificationChannels = new JSONObject(SharedPrefUtils.getNotificationSoundChannels(context));
                }

                if (notificationChannels != null) {
                    if (notificationChannels.has(soundName)) {
                        LogEventsUtils.sendLogTextMessage(logTag, "Notification Channel already exists");
                        return;
                    }
                } else {
                    notificationChannels = new JSONObject();
                }

                // The map entry is written first, but it is saved only after both channels are
                // registered, which the last line does.
                notificationChannels.put(soundName, channelName);

            } catch (JSONException e) {
                // Stored JSON that cannot be parsed aborts the whole call, so no channels are
                // created.
                LogEventsUtils.sendLogTextMessage(logTag, "Notification Channel not created due to JSON Exception");
                return;
            }

           NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel(soundName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel notificationChannelPriority = new NotificationChannel(soundName + "priority", channelName + "priority", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notification channel with sound " + soundName);
            notificationChannel.enableLights(true);

            notificationChannelPriority.setDescription("Notification channel with sound " + soundName);
            notificationChannelPriority.enableLights(true);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundName), audioAttributes);

            notificationChannelPriority.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundName), audioAttributes);

            notificationChannel.setLightColor(Color.RED);

            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0, 250, 250, 250});

            notificationManager.createNotificationChannel(notificationChannel);

            notificationChannelPriority.setLightColor(Color.RED);
            notificationChannelPriority.enableVibration(true);
            notificationChannelPriority.setVibrationPattern(new long[]{0, 250, 250, 250});

            notificationManager.createNotificationChannel(notificationChannelPriority);

            SharedPrefUtils.setNotificationSoundChannels(notificationChannels.toString(), context);
        }
    }
}
