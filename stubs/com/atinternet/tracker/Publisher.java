// Stand-in for AT Internet's Publisher: an on-site ad (campaign, creation, variant, url), sent as an
// impression with the others or alone as a touch.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class Publisher {
    private final Tracker tracker;
    final Map<String, String> params = new LinkedHashMap<>();

    Publisher(Tracker tracker, String campaignId) {
        this.tracker = tracker;
        params.put("campaign", campaignId);
    }

    public Publisher setCreation(String creation) {
        params.put("creation", creation);
        return this;
    }

    public Publisher setVariant(String variant) {
        params.put("variant", variant);
        return this;
    }

    public Publisher setUrl(String url) {
        params.put("url", url);
        return this;
    }

    public void sendTouch() {
        tracker.Publishers().remove(this);
        tracker.send("touch", params);
    }
}
