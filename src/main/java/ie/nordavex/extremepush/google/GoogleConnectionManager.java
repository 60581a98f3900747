/*
 * Wraps one Google API client for location services, built from the application context. create
 * must run before getInstance returns anything. connect starts an asynchronous connection, and
 * when it succeeds onConnected starts location monitoring.
 */
package ie.nordavex.extremepush.google;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import ie.nordavex.extremepush.location.LocationsCheckGeofence;

/**
 * Holds the Google API client for location services; once connected, location monitoring begins.
 */
public class GoogleConnectionManager implements GoogleApiClient.ConnectionCallbacks {
	private static GoogleConnectionManager instance;
	private final GoogleApiClient googleApi;

	private GoogleConnectionManager(Context context) {
		googleApi = new GoogleApiClient.Builder(context.getApplicationContext())
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.build();
	}

	public static boolean isCreated() {
		return instance != null;
	}

	/**
	 * Replaces any existing instance without disconnecting its client; check isCreated first to
	 * avoid making a second one.
	 */
	public static void create(Context context) {
		instance = new GoogleConnectionManager(context);
	}

	public static GoogleConnectionManager getInstance() {
		return instance;
	}

	public GoogleApiClient getGoogleApi() {
		return googleApi;
	}

	public boolean isGoogleApiConnected() {
		return googleApi.isConnected();
	}

	public void connect() {
		googleApi.connect();
	}

	@Override
	public void onConnected(Bundle bundle) {
		LocationsCheckGeofence.getInstance().beginLocationMonitoring();
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}
}
