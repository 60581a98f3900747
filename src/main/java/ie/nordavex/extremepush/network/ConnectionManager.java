/*
 * Sends all SDK requests as JSON posts through one async-http client, and tracks whether the
 * device is registered so that tags can wait for it. Every public call first moves itself onto a
 * looper thread, then posts. Replies go through UnauthorizedHandler, which clears the stored
 * device id on code 901. A successful device update stores the reply through ResponseParser, marks
 * the device registered and replays queued tags.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import ie.nordavex.extremepush.util.LogEventsUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's requests to the push server, whose base URL is the system property
 * "extremepush.server" or else {@link #DEFAULT_SERVER}.
 */
public class ConnectionManager {
	public static final String TAG = "ConnectionManager";
	public static final String DEFAULT_SERVER = "https://push.sdk.example";

	private static ConnectionManager instance;
	private final AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * False at every process start, so tags wait until this process has seen a successful device
	 * update, even if an id was stored earlier.
	 */
	private boolean registered;
	/** Tags added before the device is registered, sent once it is. */
	private final ArrayList<String> pendingTags = new ArrayList<>();

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public synchronized void setRegistered(boolean registered) {
		this.registered = registered;
	}

	/**
	 * Registers the device, or updates its token, public key and subscription.
	 */
	public void updateDevice(final Context context) {
		// When the call is moved to the main thread, this returns at once and the request is made
		// later.
		if (offLooper(() -> updateDevice(context))) {
			return;
		}
		try {
			post(context, "/device/update", RequestBuilder.buildDeviceUpdate(context),
					new UnauthorizedHandler(context, new LogFailureResponseHandler(TAG, "Failed to update device") {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							try {
								ResponseParser.parseDeviceUpdate(responseString, context);
								sendPendingTags(context);
							} catch (JSONException e) {
								LogEventsUtils.sendLogErrorMessage(TAG, e);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							// UnauthorizedHandler has already cleared the device id before this
							// runs, so the retry posts without one and registers a new device.
							super.onFailure(statusCode, headers, responseString, throwable);
							// The stored id was unknown to the server and is now cleared: register anew.
							if (ResponseParser.parseCode(responseString) == 901) {
								updateDevice(context);
							}
						}
					}));
		} catch (JSONException e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
		}
	}

	public void hitTag(Context context, String tag) {
		if (offLooper(() -> hitTag(context, tag))) {
			return;
		}
		synchronized (this) {
			// Checked under the same lock that sendPendingTags uses, so a tag is either queued
			// before the queue is drained or sent after registration; duplicates are kept and each
			// one is sent.
			if (!registered) {
				pendingTags.add(tag);
				return;
			}
		}
		try {
			post(context, "/device/tag", RequestBuilder.buildTag(context, tag),
					new UnauthorizedHandler(context, new LogFailureResponseHandler(TAG, "Failed to add tag " + tag) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							LogEventsUtils.sendLogTextMessage(TAG, "Tag sent");
						}
					}));
		} catch (JSONException e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
		}
	}

	private void sendPendingTags(Context context) {
		ArrayList<String> tags;
		synchronized (this) {
			// Set before replaying so the replayed hitTag calls post instead of queueing again;
			// the tags are copied so the posts happen outside the lock.
			registered = true;
			tags = new ArrayList<>(pendingTags);
			pendingTags.clear();
		}
		for (String tag : tags) {
			hitTag(context, tag);
		}
	}

	/**
	 * Asks for the locations near the device; the reply sets up their fences.
	 */
	public void checkLocations(Context context, Location location) {
		if (offLooper(() -> checkLocations(context, location))) {
			return;
		}
		try {
			// The reply is parsed by LocationsResponseHandler, which stores it and fences the
			// listed locations.
			post(context, "/location/check", RequestBuilder.buildLocationCheck(context, location),
					new UnauthorizedHandlerLocation(context, new LocationsResponseHandler(context), "locationCheck",
							location));
		} catch (JSONException e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
		}
	}

	/**
	 * Reports entering ("locationHit") or leaving ("locationExit") a location's fence.
	 */
	public void sendLocationEvent(Context context, String eventType, Location location) {
		if (offLooper(() -> sendLocationEvent(context, eventType, location))) {
			return;
		}
		// Any event type other than locationHit is sent as an exit.
		boolean hit = "locationHit".equals(eventType);
		try {
			Map<String, String> message = hit ? RequestBuilder.buildLocationHitMessage(context, null, location)
					: RequestBuilder.buildLocationExitMessage(context, null, location);
			// No user id is passed, so the body has only event, device_id, latitude and longitude.
			post(context, hit ? "/location/hit" : "/location/exit", new JSONObject(message),
					new UnauthorizedHandlerLocation(context, new LogFailureResponseHandler(TAG, "Failed to send " + eventType) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							LogEventsUtils.sendLogTextMessage(TAG, "Location event sent");
						}
					}, eventType, location));
		} catch (UnsupportedEncodingException | JSONException e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
		}
	}

	/**
	 * async-http's handlers can only be made on a looper thread, so a call from any other thread
	 * is run again on the main one.
	 */
	private static boolean offLooper(Runnable call) {
		// A thread with a looper, such as the main one, runs the call directly.
		if (Looper.myLooper() != null) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(call);
		return true;
	}

	private void post(Context context, String path, JSONObject body, TextHttpResponseHandler handler) {
		// The server property is read on each post, so changing it affects later requests.
		client.post(context, System.getProperty("extremepush.server", DEFAULT_SERVER) + path,
				new StringEntity(body.toString(), "UTF-8"), "application/json", handler);
	}
}
