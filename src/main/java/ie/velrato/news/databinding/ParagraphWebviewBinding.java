/*
 * Binds the paragraph_webview layout: a FrameLayout root with an inner FrameLayout that acts as
 * the content container. The inflate variants build the views, add them to a parent only when
 * attachToParent is true, and then call bind. bind looks up the container by id, builds the holder
 * on success, and throws with the container's resource name otherwise.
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

public final class ParagraphWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout paragraphWebviewContent;

  public ParagraphWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paragraphWebviewContent) {
    this.rootView = rootView;
    this.paragraphWebviewContent = paragraphWebviewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters during inflation; the root itself is what
    // gets returned and later bound.
    View root = inflater.inflate(R.layout.paragraph_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphWebviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // Assigning id before the search lets the exception below name the container when it is
    // absent.
    missingId: {
      id = R.id.paragraph_webview_content;
      FrameLayout paragraphWebviewContent = ViewBindings.findChildViewById(rootView, id);
      if (paragraphWebviewContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which the layout's root element must be.
      return new ParagraphWebviewBinding((FrameLayout) rootView, paragraphWebviewContent);
    }
    // Gives the missing id as a resource name so that the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
