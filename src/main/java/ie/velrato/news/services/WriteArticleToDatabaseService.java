/*
 * Runs off the main thread as an IntentService, handling queued intents one at a time, so the
 * synchronous store call does not block the UI.
 */
package ie.velrato.news.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ie.velrato.news.RNA;

/**
 * Stores one feed document, given as JSON text in the extra "allJSON", in the article store.
 */
public class WriteArticleToDatabaseService extends IntentService {

    public WriteArticleToDatabaseService() {
        super("WriteArticleToDatabaseService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            ((RNA) getApplication()).createArticleSynchronous(new JSONObject(intent.getStringExtra("allJSON")));
        } catch (JSONException e) {
            // Text that is not valid JSON is logged and the intent is dropped, so nothing is
            // stored.
            Log.e("WriteArticleToDatabase", "bad article JSON", e);
        }
    }
}
