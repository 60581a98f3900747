/*
 * Logs the received intent's data and action and looks up the package name, taking no further
 * action on receipt. removedSavedData runs "pm clear" on the app's own package through
 * Runtime.exec, which erases the app's data, and logs any exception.
 */
package ie.velrato.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookSdk;

public class onAppUpdateReceiver extends BroadcastReceiver {

    public onAppUpdateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.d("APPUPDATE", "Package has been updated");
        Log.d("APPUPDATE", "Intent data: " + intent.getDataString());
        Log.d("APPUPDATE", "Action: " + intent.getAction());
        Context appContext = FacebookSdk.getApplicationContext();
        String packageName = appContext.getPackageName();



    }

    public void removedSavedData(){
        Log.d("APPUPDATE", "Started to do stuff");
        try {
            Log.d("APPUPDATE", "START DELETE: ");
            Context appContext = FacebookSdk.getApplicationContext();
            String packageName = appContext.getPackageName();



            Runtime runtime = Runtime.getRuntime();
            // exec returns once the process starts, without waiting for it, so the log after it
            // marks only the launch.
            runtime.exec("pm clear "+packageName);
            Log.d("APPUPDATE", "DELETE ALL DATA: ");

        } catch (Exception e) {
            Log.d("APPUPDATE", "ERROR DELETING DATA ");
            e.printStackTrace();
        }
    }
}
