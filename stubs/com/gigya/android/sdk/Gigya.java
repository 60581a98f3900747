// Stand-in for Gigya's SDK entry point: send() answers, on the main looper and with no network, the
// data store calls the app makes: ds.store keeps a record's data under its oid, ds.get returns it
// with lastUpdated (ms), or an empty reply when no record has that oid. showScreenSet() stands in
// for the sign-in and profile screens with a plain dialog and this stand-in's one reader account.
package com.gigya.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Gigya {
    /** The one reader that the stand-in's screens sign in. */
    private static final String READER_UID = "reader";
    private static final String READER_NAME = "Reader";
    private static final String READER_EMAIL = "reader@mail.example";

    private static Gigya instance;
    private final Map<String, JSONObject> records = new HashMap<>();

    public static synchronized Gigya getInstance() {
        if (instance == null) {
            instance = new Gigya();
        }
        return instance;
    }

    public void send(final String api, Map<String, Object> params, final GigyaCallback<GigyaApiResponse> callback) {
        JSONObject reply = new JSONObject();
        GigyaError error = null;
        try {
            String oid = String.valueOf(params.get("oid"));
            if ("ds.store".equals(api)) {
                JSONObject record = new JSONObject();
                record.put("oid", oid);
                record.put("data", new JSONObject(String.valueOf(params.get("data"))));
                record.put("lastUpdated", System.currentTimeMillis());
                synchronized (records) {
                    // Records live only in this process's memory and are gone after a restart,
                    // unlike Gigya's server-side data store, which keeps them between sessions.
                    records.put(oid, record);
                }
                reply.put("errorCode", 0);
            } else if ("ds.get".equals(api)) {
                JSONObject record;
                synchronized (records) {
                    record = records.get(oid);
                }
                if (record != null) {
                    reply = new JSONObject(record.toString());
                    reply.put("errorCode", 0);
                } else {
                    reply = null;
                }
            } else {
                // Only ds.store and ds.get are answered here; any other API name fails with
                // onError, while the SDK sends any API name on to the server.
                error = new GigyaError(400, "unknown api " + api);
            }
        } catch (JSONException e) {
            error = new GigyaError(400, e.getMessage());
        }
        final GigyaApiResponse response = new GigyaApiResponse(reply);
        final GigyaError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Shows a screen set over the activity as a plain dialog naming the reader: its positive button
     * answers with the reader's account (UID and profile), Cancel or back calls onCanceled.
     */
    public void showScreenSet(Activity activity, String screenSet, final GigyaCallback<GigyaApiResponse> callback) {
        final JSONObject account = new JSONObject();
        try {
            account.put("UID", READER_UID).put("profile", new JSONObject().put("firstName", READER_NAME)
                    .put("email", READER_EMAIL).put("photoURL", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new AlertDialog.Builder(activity)
                .setTitle(screenSet)
                .setMessage(READER_NAME + "\n" + READER_EMAIL)
                .setPositiveButton(screenSet.endsWith("ProfileUpdate") ? "Done" : "Sign in",
                        (dialog, which) -> callback.onSuccess(new GigyaApiResponse(account)))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCanceled())
                .setOnCancelListener(dialog -> callback.onCanceled())
                .show();
    }
}
