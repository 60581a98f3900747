// Stand-in for AT Internet's SDK entry point: hands out the one default Tracker.
package com.atinternet.tracker;

public class ATInternet {
    private static ATInternet instance;
    private Tracker defaultTracker;

    public static synchronized ATInternet getInstance() {
        if (instance == null) {
            instance = new ATInternet();
        }
        return instance;
    }

    public synchronized Tracker getDefaultTracker() {
        if (defaultTracker == null) {
            defaultTracker = new Tracker();
        }
        return defaultTracker;
    }
}
