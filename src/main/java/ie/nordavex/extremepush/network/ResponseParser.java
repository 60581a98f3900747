/*
 * Reads the push server's replies and push payloads with org.json. parseDeviceUpdate writes
 * settings back through SharedPrefUtils and may start location checks. parseLocations turns a
 * reply into geofences for LocationsResponseHandler. parseMessage decrypts when needed and fills a
 * Message for the messaging service.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;

import com.google.android.gms.location.Geofence;

import ie.nordavex.extremepush.api.model.Message;
import ie.nordavex.extremepush.location.LocationsCheckGeofence;
import ie.nordavex.extremepush.network.security.SecurePushCredentials;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's replies and received pushes.
 */
public class ResponseParser {

	/**
	 * The "code" of a reply: 200 for success, 901 for a device the server does not know, -14 when
	 * the event must be sent upstream through FCM; -1 when the body has none.
	 */
	public static int parseCode(String response) {
		if (response == null) {
			return -1;
		}
		try {
			// For example {"code":901} gives 901, while {} or text that is not JSON gives -1.
			return new JSONObject(response).optInt("code", -1);
		} catch (JSONException e) {
			return -1;
		}
	}

	/**
	 * Stores the device id and the app settings the device update reply carries; location checks
	 * start when the reply turns location on.
	 */
	public static void parseDeviceUpdate(String response, Context context) throws JSONException {
		JSONObject json = new JSONObject(response);
		// Read first and required: a reply without device_id throws before any setting is changed.
		SharedPrefUtils.setServerDeviceId(context, json.getString("device_id"));
		SharedPrefUtils.setSenderId(json.optString("sender_id"), context);
		boolean geoWasEnabled = SharedPrefUtils.getGeoEnabled(context);
		// An absent geo_enabled counts as false, so such a reply turns location off.
		SharedPrefUtils.setGeoEnabled(json.optBoolean("geo_enabled"), context);
		// An absent location_distance keeps the stored radius.
		SharedPrefUtils.setLocationDistance((float) json.optDouble("location_distance",
				SharedPrefUtils.getLocationDistance(context)), context);
		// geoWasEnabled was read before the write, so location checks start only when this reply
		// switches location from off to on.
		if (!geoWasEnabled && json.optBoolean("geo_enabled")) {
			LocationsCheckGeofence.getInstance().start(context);
		}
	}

	/**
	 * The "locations" of a location check reply as enter/exit fences.
	 */
	public static ArrayList<Geofence> parseLocations(String response, Context context) throws JSONException {
		ArrayList<Geofence> fences = new ArrayList<>();
		JSONArray locations = new JSONObject(response).optJSONArray("locations");
		// A reply without locations gives an empty list; an entry missing id, latitude, longitude
		// or radius throws and drops the whole list.
		for (int i = 0; locations != null && i < locations.length(); i++) {
			JSONObject location = locations.getJSONObject(i);
			fences.add(new Geofence.Builder()
					.setRequestId(location.getString("id"))
					.setCircularRegion(location.getDouble("latitude"), location.getDouble("longitude"),
							(float) location.getDouble("radius"))
					.setExpirationDuration(Geofence.NEVER_EXPIRE)
					.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
					.build());
		}
		return fences;
	}

	/**
	 * A push's data: "id", "text", "icon", "picture" and "data" (a JSON object of custom values),
	 * or, when encrypted, "encrypted" (those keys as JSON, AES encrypted) and "key" (the AES key,
	 * RSA encrypted to the device's public key).
	 */
	public static Message parseMessage(Map<String, String> pushData, Context context) throws JSONException {
		// Copies the map; for an encrypted push the plain fields are replaced entirely by the
		// decrypted JSON.
		JSONObject json = new JSONObject(pushData);
		if (pushData.containsKey("encrypted")) {
			String aesKey = SecurePushCredentials.decryptRSA(pushData.get("key"),
					SharedPrefUtils.getPushRSAPrivate(context));
			json = new JSONObject(SecurePushCredentials.decryptAES(pushData.get("encrypted"), aesKey));
		}
		Message message = new Message();
		message.id = json.getString("id");
		message.text = json.optString("text");
		message.icon = json.optString("icon");
		message.picture = json.optString("picture");
		// Reading data as a string works both when it is JSON text and when the decrypted JSON
		// holds it as a nested object.
		JSONObject data = new JSONObject(json.optString("data", "{}"));
		Iterator<String> keys = data.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// getString turns number and boolean values into their text.
			message.data.put(key, data.getString(key));
		}
		return message;
	}
}
