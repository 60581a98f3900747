/*
 * Exposes the paragraph_tracker_time layout as a FrameLayout root plus one TextView. inflate
 * creates the views, attaches them to the given parent only when attachToParent is true, and hands
 * the root to bind. bind finds the TextView by id. It either constructs the holder or throws an
 * exception whose message names the resource that could not be found.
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

public final class ParagraphTrackerTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView paragraphTrackerText;

  public ParagraphTrackerTimeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView paragraphTrackerText) {
    this.rootView = rootView;
    this.paragraphTrackerText = paragraphTrackerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphTrackerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphTrackerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not the parent;
    // addView below performs any attaching.
    View root = inflater.inflate(R.layout.paragraph_tracker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphTrackerTimeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // With a single child, the break can only mean the tracker TextView is absent, and id already
    // holds its value for the message.
    missingId: {
      id = R.id.paragraph_tracker_text;
      TextView paragraphTrackerText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphTrackerText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ParagraphTrackerTimeBinding((FrameLayout) rootView, paragraphTrackerText);
    }
    // The resource name gives the message a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
