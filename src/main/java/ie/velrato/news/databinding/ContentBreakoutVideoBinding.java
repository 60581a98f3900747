/*
 * Wraps the root of the content_breakout_video layout as a plain View with no child references, so
 * bind needs no lookups and no cast.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

public final class ContentBreakoutVideoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ContentBreakoutVideoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBreakoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBreakoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root. Attaching happens
    // afterwards only if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_breakout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBreakoutVideoBinding bind(@NonNull View rootView) {
    // The check is explicit because nothing else here touches rootView before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentBreakoutVideoBinding(rootView);
  }
}
