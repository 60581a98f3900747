/*
 * Uploads the user's data on a background thread when the application reports a network, then
 * records the upload time as the local settings timestamp on the UI thread.
 */
package ie.velrato.news;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import ie.velrato.news.helpers.GigyaHelper;
import ie.velrato.news.helpers.RTEPrefs;

public class UserDataUploader extends AsyncTask<String, Integer, Long> {

    public Context context;
    public RTEPrefs prefs;

    public UserDataUploader(Context context){
        this.context = context;
        prefs = RTEPrefs.getInstance(context);
    }

    @Override
    public Long doInBackground(String... strings) {
        try {
            RNA app = (RNA) context.getApplicationContext();
            if (app.isNetworkAvailable) {
                // The time is taken before the upload starts; any exception, or no network, yields
                // 0, so no timestamp is stored.
                Long tsLong = System.currentTimeMillis();
                GigyaHelper.getInstance(context).uploadUserData();
                return tsLong;
            }
        } catch(Exception e) {
            Log.e("UserDataUploader", "UserDataUploader request failed", e);
            return 0L;
        }
        return 0L;
    }

    @Override
    public void onPostExecute(Long result) {
        // A failure yields 0L, which leaves the stored timestamp as it was.
        if (result != null && result != 0L) {
            prefs.setLocalSettingsTimeStamp(result);
        }
        super.onPostExecute(result);
    }
}
