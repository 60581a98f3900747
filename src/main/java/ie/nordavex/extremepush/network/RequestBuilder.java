/*
 * Builds the bodies that ConnectionManager posts. Each reads device_id from the stored settings,
 * which is empty until a device update reply has stored one. Device, tag and location check bodies
 * are JSON objects. Location and beacon events share eventMessage, which adds event and device_id,
 * and then add their own string fields.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;
import android.location.Location;

import ie.nordavex.extremepush.beacons.BeaconData;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies. Event messages are string maps, so the same map goes over HTTP or upstream
 * through FCM.
 */
public class RequestBuilder {

	/**
	 * Token and public key are empty when none has been stored; subscription defaults to true.
	 */
	public static JSONObject buildDeviceUpdate(Context context) throws JSONException {
		return new JSONObject()
				.put("device_id", SharedPrefUtils.getServerDeviceId(context))
				.put("token", SharedPrefUtils.getToken(context))
				.put("public_key", SharedPrefUtils.getPushRsaPublic(context))
				.put("subscription", SharedPrefUtils.getSubscription(context));
	}

	public static JSONObject buildTag(Context context, String tag) throws JSONException {
		return new JSONObject()
				.put("device_id", SharedPrefUtils.getServerDeviceId(context))
				.put("tag", tag);
	}

	/**
	 * distance is the device fence radius in metres, 1000 unless a device update reply changed it,
	 * sent together with the point being checked.
	 */
	public static JSONObject buildLocationCheck(Context context, Location location) throws JSONException {
		return new JSONObject()
				.put("device_id", SharedPrefUtils.getServerDeviceId(context))
				.put("latitude", location.getLatitude())
				.put("longitude", location.getLongitude())
				.put("distance", SharedPrefUtils.getLocationDistance(context));
	}

	/**
	 * Gives the same fields as the exit message; only event differs.
	 */
	public static Map<String, String> buildLocationHitMessage(Context context, String userId, Location location)
			throws UnsupportedEncodingException, JSONException {
		return locationMessage(context, "locationHit", userId, location);
	}

	public static Map<String, String> buildLocationExitMessage(Context context, String userId, Location location)
			throws UnsupportedEncodingException, JSONException {
		return locationMessage(context, "locationExit", userId, location);
	}

	public static Map<String, String> buildBeaconHitMessage(Context context, BeaconData beaconData)
			throws UnsupportedEncodingException, JSONException {
		return beaconMessage(context, "iBeaconHit", beaconData);
	}

	public static Map<String, String> buildBeaconExitMessage(Context context, BeaconData beaconData)
			throws UnsupportedEncodingException, JSONException {
		return beaconMessage(context, "iBeaconExit", beaconData);
	}

	/**
	 * The base of every event message; callers add their own fields to the map it returns.
	 */
	private static Map<String, String> eventMessage(Context context, String event) {
		Map<String, String> message = new HashMap<>();
		message.put("event", event);
		message.put("device_id", SharedPrefUtils.getServerDeviceId(context));
		return message;
	}

	/**
	 * Every value is a string: latitude 53.5 becomes "53.5", and user_id is added only when a user
	 * id is given.
	 */
	private static Map<String, String> locationMessage(Context context, String event, String userId, Location location) {
		Map<String, String> message = eventMessage(context, event);
		if (userId != null) {
			message.put("user_id", userId);
		}
		message.put("latitude", String.valueOf(location.getLatitude()));
		message.put("longitude", String.valueOf(location.getLongitude()));
		return message;
	}

	/**
	 * major 5 and minor 12 become "5" and "12"; uuid is put in as given.
	 */
	private static Map<String, String> beaconMessage(Context context, String event, BeaconData beaconData) {
		Map<String, String> message = eventMessage(context, event);
		message.put("uuid", beaconData.uuid);
		message.put("major", String.valueOf(beaconData.major));
		message.put("minor", String.valueOf(beaconData.minor));
		return message;
	}
}
