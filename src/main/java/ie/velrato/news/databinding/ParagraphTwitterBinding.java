/*
 * Wraps the paragraph_twitter layout, whose FrameLayout root contains a second FrameLayout meant
 * to receive content. inflate builds the hierarchy, attaches it to a parent only on request, and
 * passes the root to bind. bind resolves the inner FrameLayout by id and returns the holder, or
 * throws naming that id if the layout lacks it.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ParagraphTwitterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout paragraphTwitterContent;

  public ParagraphTwitterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paragraphTwitterContent) {
    this.rootView = rootView;
    this.paragraphTwitterContent = paragraphTwitterContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the optional addView handles
    // attaching afterwards.
    View root = inflater.inflate(R.layout.paragraph_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphTwitterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // id is set before the lookup so that a missing content container reaches the exception with
    // its own id.
    missingId: {
      id = R.id.paragraph_twitter_content;
      // The child is expected to be a FrameLayout; the returned view is used as that type.
      FrameLayout paragraphTwitterContent = ViewBindings.findChildViewById(rootView, id);
      if (paragraphTwitterContent == null) {
        break missingId;
      }

      return new ParagraphTwitterBinding((FrameLayout) rootView, paragraphTwitterContent);
    }
    // Converts the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
