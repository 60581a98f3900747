package ie.velrato.news;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the images a page loads in the app's cache, one file per URL, and serves them from there.
 * The key (category title or article id) names the page; images are shared between pages, so
 * files are keyed by URL alone.
 */
public class CachingWebViewClient extends WebViewClient {

    private static final Pattern IMAGE_URL = Pattern.compile("https?://[^\\s\"'()<>]+\\.(jpe?g|png|gif|webp)", Pattern.CASE_INSENSITIVE);

    private static File cacheDir;

    public CachingWebViewClient(Context context, String key) {
        cacheDir = new File(context.getCacheDir(), "webcache");
        cacheDir.mkdirs();
    }

    /** Points the image URLs of the page that are already cached at their local files. */
    public static String replaceRemoteReferencesWithLocalFiles(String html) {
        if (cacheDir == null) {
            return html;
        }
        Matcher matcher = IMAGE_URL.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            File file = cachedFile(matcher.group());
            // quoteReplacement is needed because appendReplacement treats $ and \ specially. A URL
            // that is not cached is put back unchanged.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(file.exists() ? "file://" + file.getAbsolutePath() : matcher.group()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Matcher matcher = IMAGE_URL.matcher(url);
        // matches needs the whole URL to be an image URL, so one with a query after the extension,
        // such as a.jpg?w=1, is left to the WebView.
        if (!matcher.matches()) {
            return super.shouldInterceptRequest(view, url);
        }
        File file = cachedFile(url);
        try {
            // WebView calls this off the UI thread, so the blocking download holds up only this
            // one request.
            if (!file.exists()) {
                download(url, file);
            }
            String ext = matcher.group(1).toLowerCase(Locale.US);
            return new WebResourceResponse("image/" + (ext.equals("jpg") ? "jpeg" : ext), null, new FileInputStream(file));
        } catch (IOException e) {
            // A failed download or read falls back to the WebView's default loading.
            return super.shouldInterceptRequest(view, url);
        }
    }

    private static File cachedFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // %032x zero-pads the 128-bit digest to 32 hex characters, so every name has the same
            // length.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Writing to a .tmp file and renaming it only once complete keeps a partial download from
        // being served as a cached image.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        } finally {
            connection.disconnect();
            // After a successful rename the .tmp file no longer exists; after a failure this
            // removes the partial file.
            tmp.delete();
        }
    }
}
