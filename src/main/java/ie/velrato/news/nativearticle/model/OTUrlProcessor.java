/*
 * Appends consent values from the OneTrust headless SDK to an embed URL as the ot and tc query
 * parameters. The URL is returned unchanged when the SDK gives nothing usable or any step throws.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.net.URLDecoder;

public final class OTUrlProcessor {
    @NonNull
    public static String retrieveAndProcessTCFData(Context context, String url) {
        // Both values default to empty, so a missing key still appends its parameter with an empty
        // value.
        String otCallbacks = "";
        String otCallbacks_OT = "";
        try {
            OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(context);
            String jsonString = sdk.getOTConsentJSForWebView();

            // The first 24 characters of the SDK string are dropped before JSON parsing. A null
            // string becomes empty, which Gson parses to null, so the URL is left unchanged; a
            // string shorter than 24 throws and is caught below.
            jsonString = jsonString == null ? "" : jsonString.substring(24);


            Gson gson = new Gson();
            JsonObject obj = gson.fromJson(jsonString, JsonObject.class);
            if (null != obj) {
                if (obj.has("groups")) {
                    otCallbacks_OT = obj.get("groups").getAsString();
                }

                if (obj.has("tcString")) {
                    otCallbacks = obj.get("tcString").getAsString();
                }

                Uri uri = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("ot", otCallbacks_OT)
                        .appendQueryParameter("tc", otCallbacks)
                        .build();

                // appendQueryParameter percent-encodes the values. Decoding the whole URL turns
                // those escapes, and any already in the original URL, back into plain characters.
                url = URLDecoder.decode(uri.toString(), "UTF-8");
            }
        } catch (Throwable e) {
        }

        // Any Throwable, from the SDK, substring, JSON parsing or decoding, arrives here with url
        // still as passed in.
        return url;
    }
}
