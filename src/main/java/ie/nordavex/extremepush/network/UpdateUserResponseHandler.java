/*
 * Logs the body of an update-user response under "Update user response" and passes it, parsed as a
 * JSON object, to an optional XPCallbackHandler. A null body is treated as an empty string.
 */
package ie.nordavex.extremepush.network;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.XPCallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update user response handler.
 */
public class UpdateUserResponseHandler extends LogFailureResponseHandler {

	public XPCallbackHandler callback;

	public UpdateUserResponseHandler(XPCallbackHandler callback) {
		super("Update user response", "Failed to update user");
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		String responseStr = responseString == null ? "" : responseString;
		LogEventsUtils.sendLogTextMessage("Update user response", responseStr);
		if (callback != null) {
			try {
				// When the body does not parse, the callback still gets onFailure, with an empty
				// JSONObject.
				callback.onFailure(new JSONObject(responseStr));
			} catch (JSONException e) {
				// No json
				callback.onFailure(new JSONObject());
			}
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		String responseStr = responseString == null ? "" : responseString;
		LogEventsUtils.sendLogTextMessage("Update user response", responseStr);
		if (callback != null) {
			try {
				// A body that does not parse as a JSON object, for example an empty string, is
				// dropped, so onSuccess is not called.
				callback.onSuccess(new JSONObject(responseStr));
			} catch (JSONException e) {
				// No json
			}
		}
	}
}
