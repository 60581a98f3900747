// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data and, for an upstream one,
// its destination, id and time to live.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String to;
    private final String messageId;
    private final int ttl;
    private final Map<String, String> data;

    RemoteMessage(String to, String messageId, int ttl, Map<String, String> data) {
        this.to = to;
        this.messageId = messageId;
        this.ttl = ttl;
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{to=" + to + ", id=" + messageId + ", ttl=" + ttl + ", data=" + data + "}";
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private String messageId;
        private int ttl;

        /**
         * Accepts any destination here, null or empty included, unlike Firebase, whose Builder
         * throws IllegalArgumentException for an empty one.
         */
        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder setTtl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, messageId, ttl, new HashMap<>(data));
        }
    }
}
