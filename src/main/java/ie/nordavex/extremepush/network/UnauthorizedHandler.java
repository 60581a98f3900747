/*
 * Sits between async-http and another handler. A success passes straight through; a failure with
 * code 901 first marks the device unregistered and clears the stored id. The clearing happens
 * before the wrapped onFailure runs, so a handler that retries builds its request without the old
 * id.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.lang.ref.WeakReference;

/**
 * Wraps a handler: a 901 reply (device unknown to the server) clears the registration, then the
 * wrapped handler gets the result.
 */
public class UnauthorizedHandler extends TextHttpResponseHandler {

	public WeakReference<Context> contextHolder;
	public TextHttpResponseHandler handler;

	public UnauthorizedHandler(Context context, TextHttpResponseHandler handler) {
		this.contextHolder = new WeakReference<>(context);
		this.handler = handler;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		handler.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (ResponseParser.parseCode(responseString) == 901) {
			ConnectionManager.getInstance().setRegistered(false);
			Context context = contextHolder.get();
			// If the context is gone, only the registered flag is reset.
			if (context != null) {
				SharedPrefUtils.setServerDeviceId(context, "");
			}
		}
		handler.onFailure(statusCode, headers, responseString, throwable);
	}
}
