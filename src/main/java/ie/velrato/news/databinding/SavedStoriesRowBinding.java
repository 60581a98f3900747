/*
 * Binds saved_stories_row, a RelativeLayout root holding one TextView. inflate builds the tree and
 * bind finds that text view by id, or throws an exception naming its id.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class SavedStoriesRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView savedStoriesTextview;

  public SavedStoriesRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView savedStoriesTextview) {
    this.rootView = rootView;
    this.savedStoriesTextview = savedStoriesTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedStoriesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedStoriesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.saved_stories_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedStoriesRowBinding bind(@NonNull View rootView) {
    int id;
    // There is one required child, so the only break out of this block leaves id as
    // saved_stories_textview for the exception message.
    missingId: {
      id = R.id.saved_stories_textview;
      TextView savedStoriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (savedStoriesTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SavedStoriesRowBinding((RelativeLayout) rootView, savedStoriesTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
