// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: an upstream send is accepted and
// logged, with no network.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void send(RemoteMessage message) {
        Log.d("FirebaseMessaging", "upstream " + message);
    }
}
