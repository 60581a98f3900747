/*
 * Base for the SDK's request handlers: a failure is logged as failureText, the status and the
 * body, and subclasses supply onSuccess.
 */
package ie.nordavex.extremepush.network;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.util.LogEventsUtils;

/**
 * Logs failures under the given tag; subclasses handle success.
 */
public abstract class LogFailureResponseHandler extends TextHttpResponseHandler {

	public String logTag;
	public String failureText;

	public LogFailureResponseHandler(String logTag, String failureText) {
		this.logTag = logTag;
		this.failureText = failureText;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// For example "Failed to add tag news: 500 error"; the throwable itself is not logged.
		LogEventsUtils.sendLogTextMessage(logTag, failureText + ": " + statusCode + " " + responseString);
	}
}
