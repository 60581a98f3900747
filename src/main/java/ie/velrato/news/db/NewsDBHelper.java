/*
 * Opens the app's single SQLite file, news.db, and creates both tables on first open. The feeds
 * table is read and written through FeedDBContentProvider, while putArticle and getArticleJson
 * store and fetch an article's JSON by key.
 */
package ie.velrato.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database: the "feeds" table behind FeedDBContentProvider and the
 * "articles" table (one article's JSON by key) behind RNA's article store.
 */
public class NewsDBHelper extends SQLiteOpenHelper {

    private static NewsDBHelper instance;

    /**
     * Synchronized so concurrent first callers all get the same helper. It keeps the application
     * context, not the caller's, so the static field holds no activity.
     */
    public static synchronized NewsDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private NewsDBHelper(Context context) {
        super(context, "news.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE feeds (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_name TEXT UNIQUE, feed_json TEXT,"
                + " feed_rendered_index TEXT, feed_article_ids TEXT, feed_timestamp TEXT)");
        db.execSQL("CREATE TABLE articles (article_id TEXT PRIMARY KEY, article_json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void putArticle(String key, String json) {
        ContentValues values = new ContentValues();
        values.put("article_id", key);
        values.put("article_json", json);
        // CONFLICT_REPLACE makes a second put with the same key overwrite the stored JSON instead
        // of failing on the primary key.
        getWritableDatabase().insertWithOnConflict("articles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored JSON, or null. */
    public String getArticleJson(String key) {
        try (Cursor c = getReadableDatabase().query("articles", new String[]{"article_json"}, "article_id = ?",
                new String[]{key}, null, null, null)) {
            // article_id is the primary key, so the first row is the only one that can match.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
