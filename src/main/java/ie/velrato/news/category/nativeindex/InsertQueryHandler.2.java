package ie.velrato.news.category.nativeindex;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

// Async query handler for inserting items into the feed DB
public class InsertQueryHandler extends AsyncQueryHandler {
    /**
     * The handler keeps a reference to the fragment so that result callbacks can reach it.
     */
    public final NativeSectionIndexFragment fragment;

    public InsertQueryHandler(NativeSectionIndexFragment context,
        ContentResolver cr) {
        super(cr);
        fragment = context;
    }
}
