/*
 * Passes the intent to Context.startService unchanged; it adds nothing and returns no result.
 */
package ie.velrato.news.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an IntentService, which queues the intent and handles it on its own worker thread.
 */
public class ResumingServiceManager {

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }
}
