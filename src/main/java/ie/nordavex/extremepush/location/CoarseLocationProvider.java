/*
 * Reads the network provider's cached fix and never requests a new one.
 */
package ie.nordavex.extremepush.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import ie.nordavex.extremepush.PushConnector;

/**
 * The device's last network (coarse) location, or null when unknown or not permitted.
 */
public class CoarseLocationProvider {
	private static CoarseLocationProvider instance;

	public static CoarseLocationProvider getInstance() {
		if (instance == null) {
			instance = new CoarseLocationProvider();
		}
		return instance;
	}

	public Location getLastKnownLocation() {
		// Null before PushConnector.init, or once the context is gone.
		Context context = PushConnector.appContextHolder == null ? null : PushConnector.appContextHolder.get();
		if (context == null) {
			return null;
		}
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// May itself be null when the provider has no cached fix.
			return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
