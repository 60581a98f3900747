/*
 * Calls RefreshArticleService.onHandleIntent directly against the local news API started by the
 * class rule. The document id travels in the intent, together with a ResultReceiver whose Bundle
 * reply is caught in an array. refresh returns that reply's html string, checked for a known id
 * and an unknown one.
 */
package ie.velrato.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;



import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Refreshing an article from the stand-in news API (stubs/newsapi), which the config points at. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RNA.class)
public class RefreshArticleServiceTest {

    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    private static String refresh(String documentId) {
        // A one-element array lets the anonymous receiver hand its Bundle back; with a null
        // Handler the receiver runs on the sending thread, so the reply is set by the time
        // onHandleIntent returns.
        final Bundle[] reply = new Bundle[1];
        Intent intent = new Intent()
                .putExtra("document_id", documentId)
                .putExtra("receiverTag", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        reply[0] = resultData;
                    }
                });
        // setupService builds the service and runs its creation first, so onHandleIntent runs on a
        // service in the same state as in the app.
        Robolectric.setupService(RefreshArticleService.class).onHandleIntent(intent);
        // If the service never sends a result, reply[0] stays null and this line throws, failing
        // the test.
        return reply[0].getString("html");
    }

    @Test
    public void knownIdGivesItsContentAndUnknownIdGivesNothing() {
        assertEquals("<p>The Government has published a plan to build 40,000 homes a year.</p>"
                + "<p>The Minister for Housing said the first sites would be named next month.</p>"
                + "<p>Opposition parties said the targets were not ambitious enough.</p>", refresh("1001"));
        // An unknown id still produces a reply, carrying an empty html string rather than no
        // value.
        assertEquals("", refresh("9999"));
    }
}
