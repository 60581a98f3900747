/*
 * Gives typed access to the paragraph_text layout: a FrameLayout root and the TextView that holds
 * the content. inflate builds the hierarchy, adds it to a parent only on request, and passes the
 * root to bind. bind looks up the single child by id and returns the holder, or throws with that
 * id's resource name when it is absent.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ParagraphTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView paragraphTextContent;

  public ParagraphTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView paragraphTextContent) {
    this.rootView = rootView;
    this.paragraphTextContent = paragraphTextContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root, which is what bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.paragraph_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // The labelled block lets a failed lookup skip the constructor and drop to the exception with
    // id still set to the content view.
    missingId: {
      id = R.id.paragraph_text_content;
      TextView paragraphTextContent = ViewBindings.findChildViewById(rootView, id);
      if (paragraphTextContent == null) {
        break missingId;
      }

      // The cast presumes the layout's root element is a FrameLayout.
      return new ParagraphTextBinding((FrameLayout) rootView, paragraphTextContent);
    }
    // Produces the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
