// Stand-in for AT Internet's Screen: a screen view with its chapter and custom objects, sent as a hit.
package com.atinternet.tracker;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Screen {
    private final Tracker tracker;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final CustomObjects customObjects = new CustomObjects();

    Screen(Tracker tracker, String name) {
        this.tracker = tracker;
        params.put("name", name);
    }

    public Screen setChapter1(String chapter1) {
        params.put("chapter1", chapter1);
        return this;
    }

    public CustomObjects CustomObjects() {
        return customObjects;
    }

    public void sendView() {
        if (!customObjects.values.isEmpty()) {
            params.put("stc", new JSONObject(customObjects.values).toString());
        }
        tracker.send("screen", params);
    }

    public static class CustomObjects {
        private final Map<String, String> values = new HashMap<>();

        /**
         * Merges every add into one map here, so a repeated key keeps its last value; AT Internet
         * keeps each add as a separate custom object.
         */
        public void add(Map<String, String> objects) {
            values.putAll(objects);
        }
    }
}
