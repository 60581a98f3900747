/*
 * Fields of one sighting, sent as strings in beacon event messages.
 */
package ie.nordavex.extremepush.beacons;

/**
 * An iBeacon sighting.
 */
public class BeaconData {
    public String uuid;
    public int major;
    public int minor;
}
