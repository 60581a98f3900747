package ie.velrato.news.category.nativeindex;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * Companion to InsertQueryHandler, used for feed row updates posted to the main looper.
 * The reference to the fragment is kept but no callback is overridden, so the update simply
 * finishes in the background.
 */
public class UpdateQueryHandler extends AsyncQueryHandler {
	private final NativeIndexFragment fragment;

	public UpdateQueryHandler(NativeIndexFragment nativeIndexFragment, ContentResolver contentResolver) {
		super(contentResolver);
		this.fragment = nativeIndexFragment;
	}
}
