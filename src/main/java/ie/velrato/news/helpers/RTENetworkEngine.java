/*
 * Holds one process-wide OkHttp client, set up with 15-second connect and read timeouts and a
 * User-Agent interceptor, and creates calls from it. The first getInstance call fixes the app
 * version used in the header. Later calls return the same engine whatever version they pass.
 */
package ie.velrato.news.helpers;

import androidx.annotation.Nullable;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

public class RTENetworkEngine {

    public final String TAG = RTENetworkEngine.class.getName();

    public static RTENetworkEngine instance = null;
    public final OkHttpClient client;

    public RTENetworkEngine(@Nullable Float appVersion) {
        // Example: 8.3f becomes "8.3", and a null version leaves the header without a suffix.
        String userAgentSuffix = appVersion == null ? null : String.valueOf(appVersion);

        client = new OkHttpClient();

        // Set the User-Agent header on every request
        client.interceptors().add(new UserAgentInterceptor(userAgentSuffix));

        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
    }

    public static RTENetworkEngine getInstance() {
        return getInstance(null);
    }

    public static RTENetworkEngine getInstance(@Nullable Float appVersion) {
        if (instance == null) {
            instance = new RTENetworkEngine(appVersion);
        }
        return instance;
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
