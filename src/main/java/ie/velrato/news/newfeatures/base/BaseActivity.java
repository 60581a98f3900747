/*
 * Keeps a process-wide count of resumed activities built on this base class. Each onCreate
 * registers with the Application a lifecycle callback that holds its own activity. Because the
 * Application reports every activity's events to every registered callback, the callback acts only
 * when the event's activity is the very object it tracks. It adds one on resume, subtracts one on
 * pause, and unregisters itself when that activity is destroyed.
 */
package ie.velrato.news.newfeatures.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Rises on each resume and falls on each pause of a tracked activity; for example A resumes
     * (1), B resumes (2), A pauses (1).
     */
    public static int resumedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getApplication().registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks(this));
        super.onCreate(savedInstanceState);
    }


    public static class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        public Activity trackedActivity;

        public MyActivityLifecycleCallbacks(Activity activity) {
            this.trackedActivity = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            // Identity check, so the destruction of other activities leaves this callback
            // registered.
            if (trackedActivity == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

            if (trackedActivity == activity) {
                --BaseActivity.resumedCount;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

            if (trackedActivity == activity) {
                ++BaseActivity.resumedCount;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
