// Stand-in for AT Internet's Tracker: no network; each hit (screen view, touch, impression) is built
// from what the app set as "key=value&..." text and handed to the log and to the listener.
package com.atinternet.tracker;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracker {
    private final Map<String, Object> configuration = new HashMap<>();
    private final String userId = UUID.randomUUID().toString();
    private final Screens screens = new Screens();
    private final Publishers publishers = new Publishers();
    private final Campaigns campaigns = new Campaigns();
    private final IdentifiedVisitor identifiedVisitor = new IdentifiedVisitor();
    private TrackerListener listener;
    private String campaign;
    private String visitorId;

    public void setListener(TrackerListener listener) {
        this.listener = listener;
    }

    public void setConfig(Map<String, Object> config, SetConfigCallback callback) {
        configuration.putAll(config);
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public Map<String, Object> getConfiguration() {
        return configuration;
    }

    /** The anonymous id of this install's visitor. */
    public String getUserIdSync() {
        return userId;
    }

    public Screens Screens() {
        return screens;
    }

    public Publishers Publishers() {
        return publishers;
    }

    public Campaigns Campaigns() {
        return campaigns;
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return identifiedVisitor;
    }

    /** Builds one hit of the given type; a pending campaign goes with the next screen view. */
    void send(String type, Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("type", type);
        hit.put("idclient", userId);
        if (visitorId != null) {
            hit.put("visitor", visitorId);
        }
        if (campaign != null && type.equals("screen")) {
            hit.put("xto", campaign);
            campaign = null;
        }
        hit.putAll(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : hit.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(Uri.encode(e.getValue()));
        }
        String text = sb.toString();
        Log.d("ATInternet", text);
        if (listener != null) {
            // Every hit is reported to the listener as a success without any request being made,
            // whereas the SDK sends hits over the network and can report a failure.
            listener.buildDidEnd(TrackerListener.HitStatus.Success, text);
            listener.sendDidEnd(TrackerListener.HitStatus.Success, text);
        }
    }

    public class Screens {
        public Screen add(String name) {
            return new Screen(Tracker.this, name);
        }
    }

    /** Publishers added here wait for sendImpressions(), unless one is sent as a touch first. */
    public class Publishers {
        private final List<Publisher> queued = new ArrayList<>();

        public synchronized Publisher add(String campaignId) {
            Publisher publisher = new Publisher(Tracker.this, campaignId);
            queued.add(publisher);
            return publisher;
        }

        public synchronized void sendImpressions() {
            for (Publisher publisher : queued) {
                send("impression", publisher.params);
            }
            queued.clear();
        }

        synchronized void remove(Publisher publisher) {
            queued.remove(publisher);
        }
    }

    public class Campaigns {
        public void add(String campaignId) {
            campaign = campaignId;
        }
    }

    public class IdentifiedVisitor {
        public void set(String id) {
            visitorId = id;
        }

        public void unset() {
            visitorId = null;
        }
    }
}
