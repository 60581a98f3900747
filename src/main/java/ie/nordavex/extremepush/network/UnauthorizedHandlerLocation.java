/*
 * Handles a failed location or beacon event request by reading an error code from the body. Code
 * 901 marks the device unregistered and clears the stored server device id. Code -14 resends the
 * event as a Firebase upstream message, choosing the message builder by eventType, then passes the
 * failure to the wrapped handler. No other code is forwarded.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;
import android.location.Location;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.beacons.BeaconData;
import ie.nordavex.extremepush.google.FCMSender;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class UnauthorizedHandlerLocation extends UnauthorizedHandler {

	/**
	 * Which fields are set depends on the constructor: location, userId and eventType; beaconData
	 * and eventType; or eventType and location with userId left null.
	 */
	public Location location;
	public String userId;
	public String eventType;
	public BeaconData beaconData;

	public UnauthorizedHandlerLocation(Context context, TextHttpResponseHandler handler, Location location, String userId, String eventType) {
		super(context, handler);
		this.location = location;
		this.userId = userId;
		this.eventType = eventType;

	}

	/**
	 * Invoked when the server responds with a non-2XX status code (e.g. 404, 500).
	 *
	 * @param statusCode     the status code of the response
	 * @param headers        the headers of the HTTP response
	 * @param responseString the body of the response
	 * @param throwable      the underlying cause of the failure
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		int code = ResponseParser.parseCode(responseString);
		// The 901 and -14 checks are independent; each runs on its own code.
		if (code == 901){
			ConnectionManager.getInstance().setRegistered(false);
			Context context = contextHolder.get();
			if (context != null) {
				SharedPrefUtils.setServerDeviceId(context, "");
			}
		}

		if (code == -14) {
			FCMSender FCMSender = new FCMSender();
			Context context = contextHolder.get();
			// Without a context the -14 case returns before the wrapped handler is told of the
			// failure.
			if (context == null) {
				return;
			}
			try {
				// "locationCheck" and any unknown type send nothing, but the failure is still
				// forwarded below.
				if (eventType.equals("locationHit")) {

					FCMSender.sendUpstream(contextHolder.get(), RequestBuilder.buildLocationHitMessage(context,
							userId, location));
				} else if (eventType.equals("locationExit")) {

					FCMSender.sendUpstream(contextHolder.get(), RequestBuilder.buildLocationExitMessage(context,
							userId, location));
				} else if (eventType.equals("iBeaconHit")) {

					FCMSender.sendUpstream(contextHolder.get(), RequestBuilder.buildBeaconHitMessage(context,
							beaconData));
				} else if (eventType.equals("iBeaconExit")) {

					FCMSender.sendUpstream(contextHolder.get(), RequestBuilder.buildBeaconExitMessage(context,
							beaconData));
				} else if (eventType.equals("locationCheck")){
				}
			} catch (UnsupportedEncodingException | JSONException e) {
				// If building the message fails, the trace is printed and the failure is still
				// forwarded.
				e.printStackTrace();
			}
			handler.onFailure(statusCode, headers, responseString, throwable);
		}
	}

	public UnauthorizedHandlerLocation(Context context, TextHttpResponseHandler handler,
			BeaconData beaconData, String event) {
		super(context, handler);
		this.beaconData = beaconData;
		eventType = event;
	}

	public UnauthorizedHandlerLocation(Context context, TextHttpResponseHandler callback,
			String eventType, Location location) {
		super(context, callback);
		this.eventType = eventType;
		this.location = location;
	}
}
