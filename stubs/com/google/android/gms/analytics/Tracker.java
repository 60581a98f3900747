// Stand-in for Google Analytics' Tracker: no network; each hit built by HitBuilders gets the current
// screen name and is handed to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null && !hit.containsKey("screen")) {
            hit.put("screen", screenName);
        }
        Log.d("GoogleAnalytics", trackingId + " " + hit);
    }
}
