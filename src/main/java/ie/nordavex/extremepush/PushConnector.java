/*
 * Starts the SDK once per process and stays the host's handle to it afterwards. init keeps the
 * application context behind a weak reference in appContextHolder, which this class's instance
 * methods and CoarseLocationProvider read later; calling them before init leaves that field null.
 * A first run is told apart by an empty stored private key: then credentials are generated,
 * otherwise ConnectionManager sends a device update. Subscription changes and tags are passed on
 * to ConnectionManager, which holds tags back until a device update has succeeded.
 */
package ie.nordavex.extremepush;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ie.nordavex.extremepush.location.LocationsCheckGeofence;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.network.security.SecurePushCredentials;
import ie.nordavex.extremepush.util.NotificationUtils;
import ie.nordavex.extremepush.util.PermissionManager;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.lang.ref.WeakReference;

/**
 * The SDK's entry point, started once from the host application.
 */
public class PushConnector {

    /**
     * Holds the application context, not the caller's, so an Activity passed to init is not kept
     * alive.
     */
    public static WeakReference<Context> appContextHolder;
    public static PushConnector mPushConnector;

    /**
     * Starts the SDK: notification channels, device registration (with new push credentials on
     * first run) and location monitoring when the server enabled it. Taps on notifications are
     * broadcast to the host receiver class named by intentReceiver.
     */
    public static synchronized PushConnector init(Context context, String intentReceiver) {
        // Only the first call does the setup; later calls return the same instance, and their
        // intentReceiver is not stored.
        if (mPushConnector == null) {
            Context appContext = context.getApplicationContext();
            appContextHolder = new WeakReference<>(appContext);
            mPushConnector = new PushConnector();
            SharedPrefUtils.setIntentReceiver(intentReceiver, appContext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.createNotificationChannel(appContext);
            }
            // An empty value means no key pair has been stored yet, since the stored string
            // settings default to an empty string.
            if (TextUtils.isEmpty(SharedPrefUtils.getPushRSAPrivate(appContext))) {
                mPushConnector.generateCredentials();
            } else {
                ConnectionManager.getInstance().updateDevice(appContext);
            }
            LocationsCheckGeofence.getInstance().start(appContext);
        }
        return mPushConnector;
    }

    /**
     * Makes a new key pair for encrypted pushes off the calling thread, then updates the device.
     */
    public void generateCredentials() {
        final Context context = appContextHolder.get();
        new Thread(new Runnable() {
            @Override
            public void run() {
                SecurePushCredentials.generateCredentials(context);
            }
        }).start();
    }

    /**
     * Asks for the notification permission (Android 13+) and, when location is enabled, the
     * location permissions.
     */
    public void requestPermissions(Activity activity) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && permissionManager.canCheckPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            permissionManager.checkPermissions(activity, PermissionManager.PERMISSION_REQUEST_Notification,
                    PermissionManager.notificationPermission, "Notifications",
                    "Allow notifications to receive news alerts.");
        }
        // The flag comes from the latest device update reply, so before any reply only the
        // notification permission is asked for.
        if (SharedPrefUtils.getGeoEnabled(activity)) {
            permissionManager.checkPermissions(activity, PermissionManager.PERMISSION_REQUEST_LOCATION,
                    PermissionManager.locationPermissions, "Location",
                    "Allow location access to receive alerts for places near you.");
        }
    }

    public void setSubscription(boolean subscription) {
        Context context = appContextHolder.get();
        // Stored before the update because the request body reads the subscription from the stored
        // settings.
        SharedPrefUtils.setSubscription(subscription, context);
        ConnectionManager.getInstance().updateDevice(context);
    }

    public void addTag(String tag) {
        ConnectionManager.getInstance().hitTag(appContextHolder.get(), tag);
    }
}
