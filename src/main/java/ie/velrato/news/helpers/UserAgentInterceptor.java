/*
 * An OkHttp application interceptor that sets each outgoing request's User-Agent. The value joins
 * a fixed app name and version, the platform, the device's API level and an optional suffix. The
 * network engine passes the app version as that suffix.
 */
package ie.velrato.news.helpers;

import android.os.Build;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAgentInterceptor implements Interceptor {

    @NotNull
    public static final String USER_AGENT_HEADER_KEY = "User-Agent";
    public final String userAgentSuffix;

    public UserAgentInterceptor(@Nullable String userAgentSuffix) {
        this.userAgentSuffix = userAgentSuffix;
    }

    /**
     * Example: API level 30 with suffix "8.3" gives "... (Android; API 30; 8.3)", and a null
     * suffix ends the value at "API 30)".
     */
    public final String buildUserAgent() {
        StringBuilder builder = new StringBuilder();
        builder.append("RTE News/").append("8.3.10").append(" (");
        builder.append("Android").append("; ").append("API ");
        builder.append(Build.VERSION.SDK_INT);
        if (userAgentSuffix != null) {
            builder.append("; ").append(userAgentSuffix);
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // The outgoing request keeps the original method, body and headers, with the User-Agent
        // header set to the app's value.
        Request.Builder builder = originalRequest.newBuilder()
                .header(USER_AGENT_HEADER_KEY, buildUserAgent());

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
