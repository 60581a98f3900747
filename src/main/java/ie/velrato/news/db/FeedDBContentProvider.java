/*
 * Exposes the feeds table of the shared NewsDBHelper database through the ContentProvider calls.
 * Every operation goes to that one table whatever URI it is given, and the caller's projection,
 * selection and arguments are passed straight to SQLite.
 */
package ie.velrato.news.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The cached feeds, one row per feed_name, at CONTENT_URI + "/feeds": feed_name, feed_json,
 * feed_rendered_index, feed_article_ids and feed_timestamp (epoch ms).
 */
public class FeedDBContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://ie.velrato.news.feeds");

    private NewsDBHelper helper;

    @Override
    public boolean onCreate() {
        // The helper is the process-wide singleton, so this provider and the article store share
        // one SQLiteOpenHelper and the database it opens.
        helper = NewsDBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query("feeds", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert("feeds", null, values);
        // SQLiteDatabase.insert returns -1 when the row is refused, for example a second row with
        // an existing feed_name, which the UNIQUE column rejects; the caller then gets null
        // instead of a URI.
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("feeds", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("feeds", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
