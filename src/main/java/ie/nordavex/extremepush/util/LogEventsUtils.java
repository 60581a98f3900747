/*
 * Writes debug and error lines to logcat; String.valueOf makes a null message log as the text
 * null.
 */
package ie.nordavex.extremepush.util;

import android.util.Log;

public class LogEventsUtils {

    public static void sendLogTextMessage(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void sendLogErrorMessage(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
