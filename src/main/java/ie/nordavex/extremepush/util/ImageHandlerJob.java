/*
 * Adds downloaded images to a notification before posting it. ImageHandlerJob carries the builder,
 * message, intent and carousel flag, and handleNotificationImage hands it to an AsyncTask. The
 * task downloads the icon, picture and wear background off the main thread. Back on the main
 * thread it sets the large icon, a big-picture or big-text style and a wearable background, then
 * passes everything to UrlUtils.postNotification. On API 23 and later it posts only while a
 * notification with the message-derived id is still active, so one dismissed during the download
 * is not shown again.
 */
package ie.nordavex.extremepush.util;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import ie.nordavex.extremepush.api.model.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageHandlerJob {
    public static final String TAG = ImageHandlerJob.class.getSimpleName();
    public NotificationCompat.Builder mBuilder;
    public Message mMessage;
    public Intent mIntent;
    public boolean mCarouselNav;


    public ImageHandlerJob(NotificationCompat.Builder builder, Message message, Intent intent, boolean carouselNav){
        this.mBuilder = builder;
        this.mMessage = message;
        this.mIntent = intent;
        this.mCarouselNav = carouselNav;
    }

    /**
     * Derives an int id from message.id and looks for an active notification with that id. A
     * NullPointerException (null context, manager or id) is reported as false; a non-numeric id
     * throws NumberFormatException to the caller.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkNotificationExists(Context context, Message message) {
        try {
            NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);

            for (StatusBarNotification sbNotification : mNotificationManager.getActiveNotifications()) {
                int messageId;
                // Only the last nine characters are parsed, because any nine-digit number fits in
                // an int. For example, "12345678901" becomes "345678901", which parses to
                // 345678901; shorter ids are parsed whole.
                if(message.id.length() >= 9) {
                    String messageIdString = message.id;
                    String messageIdStr = messageIdString.substring(messageIdString.length() - 9);
                    messageId = Integer.parseInt(messageIdStr);
                } else {
                    messageId = Integer.parseInt(message.id);
                }
                if (sbNotification.getId() == messageId) {
                    return true;
                }
            }
        } catch (NullPointerException e) {

        }

        return false;
    }

    /**
     * Holds the Context through a WeakReference so the pending download does not keep an Activity
     * alive. Results pass from doInBackground to onPostExecute through the bitmap fields rather
     * than the return value.
     */
    public static class NotificationImageHandler extends AsyncTask<Void, Void, Bitmap> {

        public WeakReference<Context> contextRef;
        public Bitmap iconBitmap;
        public Bitmap pictureBitmap;
        public Bitmap wearBackgroundBitmap;
        public NotificationCompat.Builder builder;
        public Message message;
        public Intent intent;
        public boolean carouselNav;

        public NotificationImageHandler(ImageHandlerJob imageHandlerJob, Context context) {
            this.builder = imageHandlerJob.mBuilder;
            this.message = imageHandlerJob.mMessage;
            this.contextRef = new WeakReference<>(context);
            this.intent = imageHandlerJob.mIntent;
            this.carouselNav = imageHandlerJob.mCarouselNav;
        }

        /**
         * Returns null for a null or empty url, an IOException, or data that BitmapFactory cannot
         * decode. Callers treat each null as "no image".
         */
        public final Bitmap downloadBitmap(String url) {
            if(!TextUtils.isEmpty(url)) {
                HttpURLConnection connection;

                try {
                    URL uri = new URL(url);
                    connection = (HttpURLConnection) uri.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    return BitmapFactory.decodeStream(inputStream);
                } catch (IOException exception) {
                    LogEventsUtils.sendLogErrorMessage(TAG, exception);
                }
            }

            return null;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            iconBitmap = downloadBitmap(message.icon);
            pictureBitmap = downloadBitmap(message.picture);
            // The wear background URL comes from the message's data map under the key
            // "wearBackground".
            wearBackgroundBitmap = downloadBitmap(message.data.get("wearBackground"));
            // The return value is unused; onPostExecute reads the three fields instead.
            return null;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);


            // getActiveNotifications needs API 23, so older devices skip the existence check and
            // always post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // If the Context has been collected, get() returns null and
                // checkNotificationExists catches the resulting NPE and returns false, so nothing
                // is posted.
                if(contextRef == null || !checkNotificationExists(contextRef.get(), message)) {
                    return;
                }
            }

            if(iconBitmap != null) {
                builder.setLargeIcon(iconBitmap);
            }

            // Add a BigPicture if one was sent in the message json
            // otherwise default to Big Text
            if(pictureBitmap != null) {
                // The message text goes in as the summary so it stays visible beneath the expanded
                // picture.
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                        .bigPicture(pictureBitmap)
                        .setSummaryText(message.text);

                builder.setStyle(style);
            } else {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(message.text);

                builder.setStyle(style);
            }

            // Add a Wear specific background if one was sent in the message json
            if(wearBackgroundBitmap != null) {
                NotificationCompat.WearableExtender wearableExtender =
                        new NotificationCompat.WearableExtender()
                                .setBackground(wearBackgroundBitmap);

                builder.extend(wearableExtender);
            }

            // Posting is left to UrlUtils, which receives the enriched builder along with the
            // original intent and carousel flag.
            UrlUtils.postNotification(builder, message, contextRef.get(), intent, carouselNav);
        }
    }
    /**
     * Starts the download task. AsyncTask.execute must be called from the main thread, and the
     * work returns asynchronously, so the caller gets no result here.
     */
    public static void handleNotificationImage(ImageHandlerJob imageHandlerJob, Context context) {
        NotificationImageHandler notificationImageHandler = new NotificationImageHandler(imageHandlerJob, context);
        notificationImageHandler.execute();


    }

}
