/*
 * Binds the sliding_menu_new_child_feed_row layout, whose RelativeLayout root holds one TextView
 * under R.id.feed_row_title. inflate builds the views and hands the root to bind. bind looks up
 * that TextView and either returns both views wrapped or throws.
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

public final class SlidingMenuNewChildFeedRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView feedRowTitle;

  public SlidingMenuNewChildFeedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedRowTitle) {
    this.rootView = rootView;
    this.feedRowTitle = feedRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuNewChildFeedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuNewChildFeedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done just below with addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sliding_menu_new_child_feed_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuNewChildFeedRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.feed_row_title;
      TextView feedRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedRowTitle == null) {
        break missingId;
      }

      // R.id.feed_row_title is also used by the sliding_menu_feed_row and
      // sliding_menu_new_feed_row layouts. The lookup stays within this root, so the shared id
      // does not clash.
      return new SlidingMenuNewChildFeedRowBinding((RelativeLayout) rootView, feedRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when the TextView is absent, with the fixed prefix followed by the resource name
    // of R.id.feed_row_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
