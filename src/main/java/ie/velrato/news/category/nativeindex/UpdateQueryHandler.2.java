package ie.velrato.news.category.nativeindex;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * Companion to InsertQueryHandler, used for feed row updates posted to the main looper.
 */
public class UpdateQueryHandler extends AsyncQueryHandler {
    public final NativeSectionIndexFragment fragment;

    public UpdateQueryHandler(NativeSectionIndexFragment context,
        ContentResolver cr) {
        super(cr);
        fragment = context;
    }
}
