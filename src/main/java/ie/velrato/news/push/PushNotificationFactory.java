/*
 * Wraps one push connector for the whole process. getInstance builds it on first use and returns
 * the same object afterwards, and the other methods pass straight through to the connector.
 */
package ie.velrato.news.push;

import android.app.Activity;
import android.content.Context;

import ie.nordavex.extremepush.PushConnector;

/**
 * The app's access to the push SDK; the first call starts it.
 */
public class PushNotificationFactory {

    /**
     * The fully qualified class name given to the SDK at start-up, so renaming or moving that
     * class must change this text.
     */
    private static final String PUSH_RECEIVER = "ie.velrato.news.helpers.HomePagePushBroadcastReceiver";

    private static PushNotificationFactory instance;
    private final PushConnector pushConnector;

    private PushNotificationFactory(Context context) {
        pushConnector = PushConnector.init(context, PUSH_RECEIVER);
    }

    /**
     * synchronized so that two threads cannot both start the SDK; only the first call's context is
     * used.
     */
    public static synchronized PushNotificationFactory getInstance(Context context) {
        if (instance == null) {
            instance = new PushNotificationFactory(context);
        }
        return instance;
    }

    public void enablePush() {
        pushConnector.setSubscription(true);
    }

    public void disablePush() {
        pushConnector.setSubscription(false);
    }

    public void addTag(String tag) {
        pushConnector.addTag(tag);
    }

    /** Asks for the notification permission, and for location when the push server enabled it. */
    public void requestPermissions(Activity activity) {
        pushConnector.requestPermissions(activity);
    }
}
