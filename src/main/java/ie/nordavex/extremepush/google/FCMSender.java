/*
 * Builds a Firebase upstream message from a data map on an AsyncTask and hands it to
 * FirebaseMessaging, logging the map before sending and a fixed result text afterwards. The
 * message id joins the stored server device id, the current time and a counter shared by every
 * sender. The destination is the stored sender id at fcm.googleapis.com. The context is kept in an
 * instance field, so a running task reads whichever context was last passed to this sender.
 */
package ie.nordavex.extremepush.google;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends upstream messages via Firebase Cloud Messaging.
 */
public class FCMSender {
	/**
	 * The tag is the simple name of XPFirebaseMessagingService, so these logs share that service's
	 * tag.
	 */
	public static final String TAG = XPFirebaseMessagingService.class.getSimpleName();
	/**
	 * Static, so all FCMSender instances draw from one counter, and incrementAndGet keeps ids
	 * distinct even when two sends fall in the same millisecond.
	 */
	public static AtomicInteger msgId = new AtomicInteger();
	protected WeakReference<Context> contextHolder;

	public void sendUpstream(Context context, final Map data) {
		contextHolder = new WeakReference<Context>(context);
		new AsyncTask<Void, Void, String>() {

			@Override
			public String doInBackground(Void... params) {
				LogEventsUtils.sendLogTextMessage(getTag(), data.toString());
				// Example: device id "abc", time 1000 and a counter that was at 1 give the id
				// "abc-1000-2".
				String id = SharedPrefUtils.getServerDeviceId(contextHolder.get()) + "-" + System
						.currentTimeMillis() + "-" + getMessageIdCounter().incrementAndGet();
				RemoteMessage fm = new RemoteMessage.Builder(
						SharedPrefUtils.getSenderId(contextHolder.get()) + "@fcm.googleapis.com")
						.setMessageId(id)
						.setData(data)
						.setTtl(600)
						.build();
				FirebaseMessaging.getInstance().send(fm);
				return "Sent message";
			}
			@Override
			public void onPostExecute(String msg) {
				LogEventsUtils.sendLogTextMessage(getTag(), msg);
			}
		}.execute(null, null, null);

	}

	public static String getTag() {
		return TAG;
	}

	public static AtomicInteger getMessageIdCounter() {
		return msgId;
	}


}
