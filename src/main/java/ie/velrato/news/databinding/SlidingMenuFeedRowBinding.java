/*
 * Binds the sliding_menu_feed_row layout, a RelativeLayout root with a title TextView and a
 * secondary TextView. A binding is made by inflate followed by bind, or by bind alone for an
 * existing view. bind finds the secondary text first and the title second, and a successful call
 * leaves every field non-null.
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

public final class SlidingMenuFeedRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView feedRowSecondary;

  @NonNull
  public final TextView feedRowTitle;

  public SlidingMenuFeedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedRowSecondary, @NonNull TextView feedRowTitle) {
    this.rootView = rootView;
    this.feedRowSecondary = feedRowSecondary;
    this.feedRowTitle = feedRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuFeedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuFeedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout parameters suit that
    // container, while attachToParent alone decides attachment. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.sliding_menu_feed_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuFeedRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.feed_row_secondary;
      TextView feedRowSecondary = ViewBindings.findChildViewById(rootView, id);
      if (feedRowSecondary == null) {
        break missingId;
      }

      id = R.id.feed_row_title;
      TextView feedRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedRowTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes the lookups and then fails on this cast.
      return new SlidingMenuFeedRowBinding((RelativeLayout) rootView, feedRowSecondary,
          feedRowTitle);
    }
    // For a row without feed_row_title, the second lookup returns null and the break leaves id at
    // R.id.feed_row_title. That id's resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
