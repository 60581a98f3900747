// Stand-in for Google Analytics' HitBuilders: build a screen-view or event hit as a map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public ScreenViewBuilder() {
            // Keys here are plain names such as type, cdN and category, unlike the SDK's
            // &-prefixed parameters such as &t and &ec.
            hit.put("type", "screenview");
        }

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            hit.put("cd" + index, dimension);
            return this;
        }

        /** Takes the utm_* parameters of the URL's query, such as "?utm_medium=a&utm_source=b". */
        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            String query = url.substring(url.indexOf('?') + 1);
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.startsWith("utm_")) {
                    // Keeps the utm_ names as keys, which the SDK maps to its own campaign
                    // parameters.
                    hit.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder setAll(Map<String, String> params) {
            hit.putAll(params);
            return this;
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
