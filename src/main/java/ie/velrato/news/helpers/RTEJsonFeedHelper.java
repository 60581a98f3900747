/*
 * Downloads a feed as text over the shared HTTP client and reports the outcome through a
 * two-method callback. The static download method checks the URL first and fails at once, on the
 * calling thread, if the URL cannot be parsed. Otherwise it enqueues the request on the engine
 * singleton, and the result arrives later on the client's callback thread. A 2xx response body is
 * read whole and passed to onSuccess, while other status codes and transport errors go to
 * onFailure.
 */
package ie.velrato.news.helpers;

import android.os.AsyncTask;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class RTEJsonFeedHelper extends AsyncTask<String, String, String> {

    public static String TAG = RTEJsonFeedHelper.class.getName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Downloads the feed at the given url and passes the response body, or the failure,
     * to the callback.
     */
    static public void downloadingFeed(float appVersion, final String url, final RTEJsonFeedCallback callback) {
        //Check if we have a valid url
        HttpUrl parsedUrl = HttpUrl.parse(url);

        if (parsedUrl == null) {
            String errorMessage = "downloadIndexJSON invalid url: " + url;
            Log.e(TAG, errorMessage);
            callback.onFailure(new Exception(errorMessage));
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();

        // appVersion is boxed to a Float here. It only shapes the User-Agent if this call is the
        // one that first creates the engine.
        RTENetworkEngine.getInstance(appVersion).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(getTag(), "downloadIndexJSON failure");
                Log.e(getTag(), "url - " + url);
                e.printStackTrace();
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory. Only a SocketTimeoutException
                        // during this read becomes onFailure; any other IOException is thrown out
                        // of onResponse instead of reaching the callback.
                        String result = response.body().string();
                        callback.onSuccess(result);
                    }
                    catch( SocketTimeoutException stex ) {
                        Log.e(getTag(), "SocketTimeoutException downloadIndexJSON failure");
                        callback.onFailure(stex);
                    }
                } else {
                    Log.e(getTag(), "downloadIndexJSON failure");
                    // Example: a 404 produces the message "Fail to call <url>,response code=404".
                    callback.onFailure(new Exception("Fail to call " + url + ",response code=" + response.code()));
                }
            }
        });
    }

    @Override
    public String doInBackground(String... params) {
        return null;
    }

    public interface RTEJsonFeedCallback {
        void onSuccess(String result);
        void onFailure(Exception e);
    }
}
