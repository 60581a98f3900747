/*
 * Turns a successful location check reply into stored state and geofences. The context is held
 * weakly, so a reply that arrives after the context is gone does nothing. Failures are only
 * logged, which leaves the previously stored locations and fences as they were.
 */
package ie.nordavex.extremepush.network;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.location.GeoLocationBroadcastReceiver;
import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a location check reply: keeps it as the "old locations" (and its "fallback" list as the
 * fallback locations) and fences its locations.
 */
public class LocationsResponseHandler extends TextHttpResponseHandler {
	public static final String TAG = "LocationsResponseHandler";

	public WeakReference<Context> contextHolder;

	public LocationsResponseHandler(Context context) {
		contextHolder = new WeakReference<>(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Context context = contextHolder.get();
		if (context == null) {
			return;
		}
		try {
			// Stored before parsing, so a reply whose locations fail to parse still replaces the
			// stored one.
			SharedPrefUtils.setOldLocations(responseString, context);
			JSONArray fallback = new JSONObject(responseString).optJSONArray("fallback");
			if (fallback != null) {
				// Wrapped as {"locations": [...]} so the fallback list has the shape
				// parseLocations reads; a reply without fallback keeps the previously stored list.
				SharedPrefUtils.setFallbackLocations(new JSONObject().put("locations", fallback).toString(), context);
			}
			createProximityAlerts(ResponseParser.parseLocations(responseString, context));
		} catch (Exception e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		LogEventsUtils.sendLogTextMessage(TAG, "Location check failed: " + statusCode + " " + responseString);
	}

	/**
	 * Fences the locations; entering or leaving one reaches GeoLocationBroadcastReceiver with
	 * action "location_alert".
	 */
	public void createProximityAlerts(ArrayList<Geofence> locations) {
		Context context = contextHolder.get();
		// The geofencing request builder rejects an empty list, so nothing is registered in that
		// case.
		if (context == null || locations.isEmpty()) {
			return;
		}
		Intent intent = new Intent(context, GeoLocationBroadcastReceiver.class);
		intent.setAction(GeoLocationBroadcastReceiver.ACTION_ALERT);
		// Request code 1 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent; it
		// must be mutable so the geofencing service can add the event to it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		try {
			// With this initial trigger, a device already inside a fence gets an enter, and so a
			// locationHit, as soon as the fence is added.
			LocationServices.getGeofencingClient(context).addGeofences(new GeofencingRequest.Builder()
					.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
					.addGeofences(locations)
					.build(), pendingIntent);
		} catch (SecurityException e) {
			LogEventsUtils.sendLogErrorMessage(TAG, e);
		}
	}
}
