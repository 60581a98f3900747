/*
 * Sends one GET to a base URL with query parameters added through AddParam, and keeps the decoded
 * body of a 2xx reply for getResponse. Call AddParam first, then Execute, then getResponse.
 */
package ie.velrato.news.oauth;

import android.net.Uri;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * One request to a URL with the parameters added to its query; a reply other than 2xx throws, and
 * the body of a good one is kept for getResponse().
 */
public class RestClient {

    public enum RequestMethod {
        GET
    }

    private final Uri.Builder url;
    private String response;

    /**
     * buildUpon keeps any query already in the URL, and added parameters follow it.
     */
    public RestClient(String url) {
        this.url = Uri.parse(url).buildUpon();
    }

    public void AddParam(String name, String value) {
        url.appendQueryParameter(name, value);
    }

    public void Execute(RequestMethod method) throws IOException {
        HttpResponse reply = new DefaultHttpClient().execute(new HttpGet(url.build().toString()));
        // Integer division keeps only the status class: 204 gives 2 and passes, while 304 gives 3
        // and throws.
        if (reply.getStatusLine().getStatusCode() / 100 != 2) {
            throw new IOException(method + " " + url + ": " + reply.getStatusLine());
        }
        response = EntityUtils.toString(reply.getEntity(), "UTF-8");
    }

    /**
     * Null until an Execute has finished without throwing.
     */
    public String getResponse() {
        return response;
    }
}
