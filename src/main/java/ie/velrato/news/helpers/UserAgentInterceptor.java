package ie.velrato.news.helpers;

import android.os.Build;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds the app's User-Agent header to every request on the shared client.
 */
public final class UserAgentInterceptor implements Interceptor {

    @NotNull
    public static final String USER_AGENT_HEADER_KEY = "User-Agent";
    public final String userAgentSuffix;

    public UserAgentInterceptor(@Nullable String userAgentSuffix) {
        this.userAgentSuffix = userAgentSuffix;
    }

    /**
     * Gives e.g. "RTE News/8.3.10 (Android; API 33; 8.31)" with a suffix, or "RTE News/8.3.10
     * (Android; API 33)" without one.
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

        // The outgoing request is rebuilt from the original URL alone. The User-Agent is the only
        // header it carries, and it has the builder's default method.
        Request.Builder builder = new Request.Builder()
                .url(originalRequest.url())
                .addHeader(USER_AGENT_HEADER_KEY, buildUserAgent());

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
