/*
 * Receives geofence broadcasts and routes them by intent action to ConnectionManager. Events
 * without a triggering location, or with an error, are dropped.
 */
package ie.nordavex.extremepush.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import ie.nordavex.extremepush.network.ConnectionManager;

import java.lang.ref.WeakReference;

/**
 * Geofence transitions: leaving the fence around the device ("location_check") moves it and checks
 * for locations again; entering or leaving a location's fence ("location_alert") is reported.
 */
public class GeoLocationBroadcastReceiver extends BroadcastReceiver {
	public static final String ACTION_CHECK = "location_check";
	public static final String ACTION_ALERT = "location_alert";

	@Override
	public void onReceive(Context context, Intent intent) {
		GeofencingEvent event = GeofencingEvent.fromIntent(intent);
		if (event == null || event.hasError() || event.getTriggeringLocation() == null) {
			return;
		}
		int transition = event.getGeofenceTransition();
		if (ACTION_CHECK.equals(intent.getAction())) {
			// Only an exit matters here; entering the device fence does nothing.
			if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
				// removeAndReplaceOldGeo runs before the server is asked for locations near the
				// point where the device left its fence.
				LocationsCheckGeofence.getInstance().removeAndReplaceOldGeo(new WeakReference<>(context));
				ConnectionManager.getInstance().checkLocations(context.getApplicationContext(),
						event.getTriggeringLocation());
			}
		} else if (ACTION_ALERT.equals(intent.getAction())) {
			// Location fences are registered for enter and exit only, so any transition other than
			// an enter is reported as an exit.
			ConnectionManager.getInstance().sendLocationEvent(context.getApplicationContext(),
					transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "locationHit" : "locationExit",
					event.getTriggeringLocation());
		}
	}
}
