// Stand-in for the Facebook SDK's FacebookSdk: getApplicationContext() gives the running app's
// Application, which the platform holds from process start, so receivers get it without any set-up.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
