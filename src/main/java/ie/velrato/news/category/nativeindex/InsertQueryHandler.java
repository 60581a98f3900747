package ie.velrato.news.category.nativeindex;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

// Async query handler for inserting items into the feed DB
/**
 * The reference to the fragment is kept but no callback is overridden, so the insert simply
 * finishes in the background.
 */
public class InsertQueryHandler extends AsyncQueryHandler {
	private final NativeIndexFragment fragment;

	public InsertQueryHandler(NativeIndexFragment nativeIndexFragment, ContentResolver contentResolver) {
		super(contentResolver);
		this.fragment = nativeIndexFragment;
	}
}
