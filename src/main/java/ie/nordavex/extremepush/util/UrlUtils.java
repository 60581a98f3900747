/*
 * Posts a message's notification under a number taken from the message's id string. The same
 * number is the broadcast PendingIntent's request code, so posting again for the same message
 * replaces both the notification and that intent's extras.
 */
package ie.nordavex.extremepush.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import ie.nordavex.extremepush.api.model.Message;

public class UrlUtils {

    /**
     * The notification id of a message: its numeric id, or the last nine digits of a longer one.
     */
    private static int getNotificationId(Message message) {
        // Keeps at most the last nine characters, so any all-digit id fits an int: 1234567890123
        // gives 567890123. A shorter id is parsed whole, and a non-numeric one makes parseInt
        // throw NumberFormatException.
        String id = message.id.length() >= 9 ? message.id.substring(message.id.length() - 9) : message.id;
        return Integer.parseInt(id);
    }

    /**
     * Posts (or replaces) the message's notification; tapping it broadcasts the intent.
     */
    public static void postNotification(NotificationCompat.Builder builder, Message message, Context context,
                                        Intent intent, boolean carouselNav) {
        if (context == null) {
            return;
        }
        int id = getNotificationId(message);
        builder.setContentIntent(PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());
    }
}
