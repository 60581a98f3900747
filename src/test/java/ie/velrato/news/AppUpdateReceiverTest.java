/*
 * Sends ACTION_MY_PACKAGE_REPLACED to the app, idles the main looper so the manifest-registered
 * receiver runs, and checks the first line it logs under APPUPDATE.
 */
package ie.velrato.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** onAppUpdateReceiver, registered in the manifest, hears the app's own update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateReceiverTest {

    @Test
    public void anUpdateOfThePackageReachesTheReceiver() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) relies on this being the first line logged under the tag during the test.
        assertEquals("Package has been updated", ShadowLog.getLogsForTag("APPUPDATE").get(0).msg);
    }
}
