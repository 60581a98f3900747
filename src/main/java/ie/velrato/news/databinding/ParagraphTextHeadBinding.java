/*
 * Maps the paragraph_text_head layout onto a holder with its FrameLayout root and a single
 * TextView for the content. Both inflate forms lead to bind, which searches the root for that
 * TextView by id. bind builds the holder when the TextView is found and otherwise throws with the
 * id's resource name. Callers set the text through the field and add getRoot() to a container.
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

public final class ParagraphTextHeadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView paragraphTextHeadContent;

  public ParagraphTextHeadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView paragraphTextHeadContent) {
    this.rootView = rootView;
    this.paragraphTextHeadContent = paragraphTextHeadContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphTextHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphTextHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here only informs layout parameters; attachment is left to the explicit
    // addView below so that the root view is still returned.
    View root = inflater.inflate(R.layout.paragraph_text_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphTextHeadBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // id is assigned before the search, so if the TextView is absent, the break carries its id to
    // the error path below.
    missingId: {
      id = R.id.paragraph_text_head_content;
      TextView paragraphTextHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (paragraphTextHeadContent == null) {
        break missingId;
      }

      // Casting to FrameLayout relies on the layout root being that type.
      return new ParagraphTextHeadBinding((FrameLayout) rootView, paragraphTextHeadContent);
    }
    // Turns the numeric id into its package:type/entry name so that the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
