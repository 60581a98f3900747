/*
 * Turns FCM callbacks into SDK work. A new token is stored and reported through a device update. A
 * push is parsed, turned into a tap intent and posted as a notification titled with the app name.
 * Image loading goes to ImageHandlerJob only when the push names an icon, a picture or a wear
 * background.
 */
package ie.nordavex.extremepush.google;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ie.nordavex.extremepush.api.model.Message;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.network.ResponseParser;
import ie.nordavex.extremepush.util.ImageHandlerJob;
import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.NotificationUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;
import ie.nordavex.extremepush.util.UrlUtils;

import java.util.Map;

/**
 * Receives FCM tokens and pushes. A push is shown as a notification whose tap broadcasts the
 * push ("id", "text" and each custom data value as extras) to the host's receiver.
 */
public class XPFirebaseMessagingService extends FirebaseMessagingService {
	public static final String TAG = XPFirebaseMessagingService.class.getSimpleName();

	@Override
	public void onNewToken(String token) {
		// Stored first because the device update body reads the token from the stored settings.
		SharedPrefUtils.setToken(token, this);
		ConnectionManager.getInstance().updateDevice(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Message message;
		try {
			message = ResponseParser.parseMessage(remoteMessage.getData(), this);
		} catch (Exception e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(this, SharedPrefUtils.getIntentReceiver(this));
		// Custom data goes in first, so the push's own id and text overwrite any custom keys with
		// the same names.
		for (Map.Entry<String, String> entry : message.data.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		intent.putExtra("id", message.id);
		intent.putExtra("text", message.text);

		// An app without an icon reports 0, so a system icon is used instead.
		int icon = getApplicationInfo().icon;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationUtils.DEFAULT_CHANNEL_ID)
				.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_more)
				.setContentTitle(NotificationUtils.attemptToGetAppName(this))
				.setContentText(message.text)
				.setOnlyAlertOnce(true)
				.setAutoCancel(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationUtils.addChannelToNotification(this, builder, NotificationUtils.DEFAULT_CHANNEL_ID, 0);
		}
		UrlUtils.postNotification(builder, message, this, intent, false);
		if (!TextUtils.isEmpty(message.icon) || !TextUtils.isEmpty(message.picture)
				|| !TextUtils.isEmpty(message.data.get("wearBackground"))) {
			ImageHandlerJob.handleNotificationImage(new ImageHandlerJob(builder, message, intent, false), this);
		}
	}
}
