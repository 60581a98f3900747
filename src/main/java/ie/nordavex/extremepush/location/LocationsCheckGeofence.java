/*
 * Keeps a single exit geofence centred on the last known coarse location, so leaving that circle
 * sends a "location_check" broadcast to GeoLocationBroadcastReceiver. beginLocationMonitoring
 * replays cached locations and, when no fence exists, creates the first fence and asks the server
 * for locations. start makes sure a Google API connection exists or is being made before a fence
 * is created, and removeAndReplaceOldGeo drops the current fence and recentres it. All state sits
 * in static fields reached through one lazily created instance, and checkOnProcess restarts
 * monitoring based on the time held in processStopped.
 */
package ie.nordavex.extremepush.location;

import static ie.nordavex.extremepush.PushConnector.appContextHolder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ie.nordavex.extremepush.beacons.BeaconLocationReceiver;
import ie.nordavex.extremepush.google.GoogleConnectionManager;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.network.LocationsResponseHandler;
import ie.nordavex.extremepush.network.ResponseParser;
import ie.nordavex.extremepush.util.LocationUtils;
import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Geofence manager.
 */
public class LocationsCheckGeofence {
	public static final String TAG = "LocationsCheckGeofence";

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	public static LocationsCheckGeofence instance;
	/**
	 * Time in milliseconds; null is treated by checkOnProcess as stopped, so monitoring restarts.
	 */
	public static Long processStopped;
	/**
	 * Null until createGeoFence or getListSize assigns it; createGeoFence swaps in a new
	 * one-element list on every call.
	 */
	public static ArrayList<Geofence> geofences;
	/**
	 * Set when location services are off; nothing in this class clears it.
	 */
	public static boolean locationsPermissionNotSetFlag = false;

	public static LocationsCheckGeofence getInstance() {
		if (instance == null) {
			instance = new LocationsCheckGeofence();
		}
		return instance;
	}

	public void beginLocationMonitoring() {
		try {
			// The cached locations text is fed through the same handler as a live 200 response, so
			// stored alerts come back without a network call.
			if (SharedPrefUtils.getOldLocations(appContextHolder.get()) != null && !SharedPrefUtils.getOldLocations(
					appContextHolder.get()).equals("")) {
				LocationsResponseHandler locationsHandler = new LocationsResponseHandler(
						appContextHolder.get());
				locationsHandler.onSuccess(200, null, SharedPrefUtils.getOldLocations(
						appContextHolder.get()));
			}
			// getListSize reports 1 while the Google API is not connected, after calling start, so
			// this branch runs only once connected and with no fence registered.
			if (LocationsCheckGeofence.getInstance().getListSize(appContextHolder.get()) == 0
					&& CoarseLocationProvider.getInstance().getLastKnownLocation() != null) {
				createGeoFence(CoarseLocationProvider.getInstance().getLastKnownLocation());
				ConnectionManager.getInstance().checkLocations(appContextHolder.get()
								.getApplicationContext(),
						CoarseLocationProvider.getInstance().getLastKnownLocation());
			}
			if (!LocationUtils.isLocationEnabled(appContextHolder.get())) {
				LocationsCheckGeofence.locationsPermissionNotSetFlag = true;
			}
		} catch (Exception e) {
			LogEventsUtils.sendLogTextMessage(TAG, "Failed to begin location monitioring");
		}
	}

	public void checkOnProcess() {
		LogEventsUtils.sendLogTextMessage(TAG, "checking on process");
		// Example: processStopped 100000 and now 250000 gives 150000, over 120000, so monitoring
		// restarts; at now 200000 the gap is 100000 and nothing happens.
		if (processStopped == null || System.currentTimeMillis() - processStopped > 120000) {
			LogEventsUtils.sendLogTextMessage(TAG, "location monitoring process stopped. Restarting...");
			beginLocationMonitoring();
		}
	}

	public void createGeoFence(Location location) {
		try {
			if (appContextHolder.get() == null || location == null) {
				return;
			}
			// Fallback locations from preferences are turned into proximity alerts each time a
			// fence is created.
			if (!TextUtils.isEmpty(SharedPrefUtils.getFallbackLocations(appContextHolder.get()))) {
				LocationsResponseHandler locationsHandler = new LocationsResponseHandler(
						appContextHolder.get());
				locationsHandler.createProximityAlerts(ResponseParser.parseLocations(
						SharedPrefUtils.getFallbackLocations(appContextHolder.get()),
						appContextHolder.get()));
			}

			SharedPrefUtils.setLastLocation(location, appContextHolder.get());

			// Only one fence with the fixed id "XP_Location_GEO" is kept; that id is what
			// removeAndReplaceOldGeo removes.
			geofences = new ArrayList<>();
			geofences.add(new Geofence.Builder()
					.setRequestId("XP_Location_GEO")
					.setCircularRegion(
							location.getLatitude(),
							location.getLongitude(),
							SharedPrefUtils.getLocationDistance(appContextHolder.get())
					)
					.setExpirationDuration(Geofence.NEVER_EXPIRE)
					.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
					.build());

			GeofencingRequest.Builder gfReqBuilder = new GeofencingRequest.Builder();
			// With an exit initial trigger the fence fires at once if the device is already
			// outside it when registered.
			gfReqBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT);
			gfReqBuilder.addGeofences(geofences);

			Intent intent = new Intent(appContextHolder.get(), GeoLocationBroadcastReceiver.class);
			intent.setAction("location_check");
			// Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent;
			// FLAG_MUTABLE lets the geofencing service add its event extras.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(appContextHolder.get(), 0,
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			GeofencingRequest gfReq = gfReqBuilder.build();


			GeofencingClient geofencingClient;
			geofencingClient = LocationServices.getGeofencingClient(appContextHolder.get());
			geofencingClient.addGeofences(gfReq, pendingIntent)
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(@NonNull Task<Void> task) {
							try {
								if (task.isSuccessful()) {
									LogEventsUtils.sendLogTextMessage(TAG,
											"New LocationsCheck geo added");
								} else {
									LogEventsUtils.sendLogTextMessage(TAG,
											"New LocationsCheck geo not added");
								}
							} catch (Exception e) {
								LogEventsUtils.sendLogErrorMessage(TAG,e);
							}
						}
					});
		} catch (Exception e) {
			// Any failure here, such as a missing permission, is only logged and the fence is not
			// registered.
			LogEventsUtils.sendLogTextMessage(TAG, "failed to add geofences");
		}
	}

	/**
	 * Null list and no connection: start is called and 1 is returned, so callers do not create a
	 * fence yet. Null list and connected: an empty list is set and 0 returned. Otherwise the list
	 * size is returned.
	 */
	public int getListSize(Context context) {
		if (geofences == null) {
			if (!GoogleConnectionManager.isCreated() || !GoogleConnectionManager.getInstance()
					.isGoogleApiConnected()) {
				start(context);
				return 1;
			} else {
				geofences = new ArrayList<>();
				return 0;
			}

		} else {
			return geofences.size();
		}
	}

	public void removeAndReplaceOldGeo(final WeakReference<Context> context) {
		try {
			// Only the first entry is removed; with a usable context the GeofencingClient is used,
			// otherwise the GeofencingApi on GoogleConnectionManager's client.
			if (geofences != null && geofences.size() > 0) {
				ArrayList<String> removeList = new ArrayList<>();
				removeList.add(geofences.get(0).getRequestId());
				if (context != null && context.get() != null) {
					LocationServices.getGeofencingClient(context.get())
							.removeGeofences(removeList)
							.addOnCompleteListener(new OnCompleteListener<Void>() {
								@Override
								public void onComplete(@NonNull Task<Void> task) {
									try {
										if (task.isSuccessful()) {
											LogEventsUtils.sendLogTextMessage(TAG,
													"Old locationsCheck geo removed");
										} else {
											LogEventsUtils.sendLogTextMessage(TAG,
													"Old locationsCheck geo not removed");
										}
									} catch (Exception e) {
										LogEventsUtils.sendLogErrorMessage(TAG, e);
									}
								}
							});
				} else {

					LocationServices.GeofencingApi
							.removeGeofences(GoogleConnectionManager.getInstance().getGoogleApi(),
									removeList);
				}
				// The local entry is dropped as soon as removal is requested, without waiting for
				// its result.
				geofences.remove(0);
			}

			// createGeoFence builds a new list, so the recentred fence is the only entry
			// afterwards.
			if (CoarseLocationProvider.getInstance().getLastKnownLocation() != null) {
				createGeoFence(
						CoarseLocationProvider.getInstance().getLastKnownLocation());
			}

		} catch (Exception e) {
			LogEventsUtils.sendLogTextMessage(TAG, "Failed to begin replace geofences");
		}
	}

	public void start(Context context) {
		try {
			// Geofencing work is skipped entirely when geo is turned off in preferences.
			if (SharedPrefUtils.getGeoEnabled(context)) {
				if (!GoogleConnectionManager.isCreated()) {
					GoogleConnectionManager.create(context);
				}
				// When no connection is in progress or made, connect is requested and no fence is
				// created here; createGeoFence returns at once on a null last location.
				if (!GoogleConnectionManager.getInstance().getGoogleApi().isConnecting()
						&& !GoogleConnectionManager
						.getInstance().getGoogleApi().isConnected()) {
					GoogleConnectionManager.getInstance().connect();
				} else {
					createGeoFence(
							CoarseLocationProvider.getInstance().getLastKnownLocation());
				}
			}

			// Beacon jobs are started only on Android O or later and only when beacons are turned
			// off in preferences.
			if (!SharedPrefUtils.getBeaconsEnabled(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				BeaconLocationReceiver.getInstance().initJobs(context);
			}
		} catch (Exception e) {
			LogEventsUtils.sendLogTextMessage(TAG, "failed to start location");
		}
	}
}
