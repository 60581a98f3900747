// Stand-in for Gigya's SDK entry point: send() answers, on the main looper and with no network, the
// data store calls the app makes: ds.store keeps a record's data under its oid, ds.get returns it
// with lastUpdated (ms), or errorCode 404000 when no record has that oid.
package com.gigya.android.sdk;

import android.os.Handler;
import android.os.Looper;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Gigya {
    private static final int ERROR_NOT_FOUND = 404000;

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
                    reply.put("errorCode", ERROR_NOT_FOUND);
                    reply.put("errorMessage", "Not found");
                }
            } else {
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
}
