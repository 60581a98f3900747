/*
 * Round-trips one feed row through FeedDBContentProvider with the application's ContentResolver.
 * The test inserts a News row under the feeds path, updates it with changed article ids, then
 * queries it back. It checks that the update touched exactly one row, that the new ids were kept
 * and that the feed JSON was left as inserted.
 */
package ie.velrato.news.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedDBContentProviderTest {

    @Test
    public void returnsWhatWasInsertedThenUpdated() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");
        ContentValues values = new ContentValues();
        values.put("feed_name", "News");
        values.put("feed_json", "{\"documents\":[]}");
        values.put("feed_article_ids", "1,2");
        values.put("feed_timestamp", "1000");
        resolver.insert(uri, values);

        // values still holds every column, so the update writes them all again; only
        // feed_article_ids gets a new value.
        values.put("feed_article_ids", "3");
        // The selection matches on feed_name, and exactly one row, the one just inserted, must be
        // updated.
        assertEquals(1, resolver.update(uri, values, "feed_name=?", new String[]{"News"}));

        // try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor c = resolver.query(uri, null, "feed_name = ?", new String[]{"News"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The updated "3" must replace the inserted "1,2", while the JSON column keeps its
            // inserted value.
            assertEquals("3", c.getString(c.getColumnIndex("feed_article_ids")));
            assertEquals("{\"documents\":[]}", c.getString(c.getColumnIndex("feed_json")));
        }
    }
}
