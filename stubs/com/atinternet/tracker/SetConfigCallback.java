// Stand-in for AT Internet's SetConfigCallback: told when Tracker.setConfig has been applied.
package com.atinternet.tracker;

public interface SetConfigCallback {
    void setConfigEnd();
}
