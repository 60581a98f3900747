/*
 * Checks, under Robolectric, that the application keeps the newest location from the network
 * provider. LocatedApp grants coarse location and seeds a last-known network location before
 * super.onCreate, so the app already has a location when it starts. moveTo pushes a later location
 * through the shadow LocationManager and drains the main looper so the listener receives it. The
 * second test uses the default application with no grant, where a simulated move leaves
 * getLatestLocation null.
 */
package ie.velrato.news.RTELocationListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import ie.velrato.news.RNA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/** RNA.getLatestLocation, fed from the app's start by the network-provider listener. */
@RunWith(RobolectricTestRunner.class)
public class RTELocationListenerTest {

    /** The app on a device that allows coarse location and whose network knows where it is. */
    public static class LocatedApp extends RNA {
        @Override
        public void onCreate() {
            // The grant and the seeded location must be in place before super.onCreate, because
            // the first assertion reads 53.35 without any move, so the app has to find both while
            // it starts.
            shadowOf(this).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            network().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(53.35));
            super.onCreate();
        }
    }

    /**
     * The app starts at latitude 53.35 and must report 51.9 once a newer location arrives, so the
     * listener replaces the kept location rather than keeping the first.
     */
    @Test
    @Config(application = LocatedApp.class)
    public void theAppStartsFromTheLastNetworkFixAndTakesTheNext() {
        assertEquals(53.35, app().getLatestLocation().getLatitude(), 0);
        moveTo(51.9);
        assertEquals(51.9, app().getLatestLocation().getLatitude(), 0);
    }

    @Test
    public void withoutThePermissionNoFixIsKept() {
        moveTo(51.9);
        assertNull(app().getLatestLocation());
    }

    private static RNA app() {
        return (RNA) RuntimeEnvironment.getApplication();
    }

    private static ShadowLocationManager network() {
        // Each call asks the current test's application for its LocationManager, so the shadow
        // belongs to the application the test is running.
        ShadowLocationManager manager = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // The network provider is enabled every time the manager is fetched, so both the seeded
        // and the simulated locations come from an enabled provider whichever is set first.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return manager;
    }

    private static void moveTo(double latitude) {
        network().simulateLocation(fix(latitude));
        // Location callbacks are posted to the main looper; idling it delivers the new location
        // before the assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location fix(double latitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        // Each location is stamped with the current time, so a later one is never older than the
        // one seeded at start.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
