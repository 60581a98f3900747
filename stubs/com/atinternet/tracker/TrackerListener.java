// Stand-in for AT Internet's TrackerListener: hears each hit the Tracker builds and hands on.
package com.atinternet.tracker;

public interface TrackerListener {
    enum HitStatus { Success, Failed }

    void trackerNeedsFirstLaunchApproval(String message);

    void buildDidEnd(HitStatus status, String message);

    void sendDidEnd(HitStatus status, String message);

    void didCallPartner(String response);

    void warningDidOccur(String message);

    void saveDidEnd(String message);

    void errorDidOccur(String message);
}
