/*
 * Hands out one lazily made instance; initJobs has an empty body, so calling it changes nothing
 * and needs no particular order.
 */
package ie.nordavex.extremepush.beacons;

import android.content.Context;

/**
 * Beacon scanning jobs. This app ranges no beacons, so there are no jobs to schedule.
 */
public class BeaconLocationReceiver {
    private static BeaconLocationReceiver instance;

    public static BeaconLocationReceiver getInstance() {
        if (instance == null) {
            instance = new BeaconLocationReceiver();
        }
        return instance;
    }

    public void initJobs(Context context) {
    }
}
