/*
 * Requests Android runtime permissions from an Activity, showing a rationale dialog first when the
 * system says the user should see one. It also records in preferences that the notification
 * permission has been requested. canCheckPermission reads that flag to decide whether asking again
 * is still worthwhile. Results arrive in the Activity's onRequestPermissionsResult under the
 * request codes defined here.
 */
package ie.nordavex.extremepush.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

    public static String logTag = PermissionManager.class.getSimpleName();
    public static PermissionManager instance;
    /**
     * checkPermissions looks only at the first two entries of these arrays.
     */
    public static String[] locationPermissions = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION} ;
    public static String[] beaconPermissions = {Manifest.permission.BLUETOOTH_SCAN };
    public static String[] notificationPermission = {Manifest.permission.POST_NOTIFICATIONS };
    /**
     * These request codes are how the Activity's result callback tells location, beacon and
     * notification requests apart.
     */
    public static int PERMISSION_REQUEST_LOCATION = 20;
    public static int PERMISSION_REQUEST_Beacon = 21;
    public static int PERMISSION_REQUEST_Notification = 22;

    /**
     * Returns the static instance when one has been assigned, otherwise a new PermissionManager.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            return new PermissionManager();
        } else {
            return instance;
        }
    }

    /**
     * Does nothing when the first permission, and the second if there is one, are already granted.
     * An empty array throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public void checkPermissions(final Activity context, final int permissionType, final String[] permissions, String title, String message){
        try{
            if (ContextCompat.checkSelfPermission(context,
                    permissions[0]) != PackageManager.PERMISSION_GRANTED
                    || (permissions.length > 1 && ContextCompat.checkSelfPermission(context,
                    permissions[1]) != PackageManager.PERMISSION_GRANTED)) {
                // We don't have permission
                if (permissionType == PERMISSION_REQUEST_Notification) {
                    // The flag is set before any prompt appears, whether the dialog or the direct
                    // request follows.
                    SharedPrefUtils.setRequestedFirstNotification(true, context);
                }
                // The system asks for a rationale after the user has denied the permission once
                // without choosing not to be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                        permissions[0]) || (permissions.length >1 && ActivityCompat.shouldShowRequestPermissionRationale(context,
                        permissions[1]))) {
                    // We need to show a message to inform the user why we need the permission, this may happen if a user declines permission and then next time the app runs
                    // Show an expanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent only after the user taps OK; "Not now" dismisses
                            // the dialog without requesting.
                            ActivityCompat.requestPermissions(context, permissions, permissionType);
                        }
                    });
                    builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }else {
                    // This happens on first run of the app, when a user hasn't been asked yet
                    ActivityCompat.requestPermissions(context, permissions, permissionType);
                }
            }
        } catch (java.lang.NoSuchMethodError e){
            // Only NoSuchMethodError is caught; other errors reach the caller.
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
        }
    }

    /**
     * Returns true when the system wants a rationale shown, or when the notification permission
     * has never been requested. The flag is notification-specific even though any permission can
     * be passed in. For example, after a first request that the user denied permanently, neither
     * condition holds, so it returns false.
     */
    public boolean canCheckPermission(Activity context, String permission){

        if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                permission) || (SharedPrefUtils.getRequestedFirstNotification(context) == false)){
            return true;
        }
        else{
            return false;
        }

    }
}
