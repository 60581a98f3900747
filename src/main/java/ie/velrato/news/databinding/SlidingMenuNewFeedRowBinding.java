/*
 * Binds the sliding_menu_new_feed_row layout: a RelativeLayout root with an expand ImageView, a
 * title TextView and two plain border views. bind checks the four children in that order and
 * builds the binding only once all are found. The inflate overloads create the views from the
 * layout and then call bind, and getRoot returns the root for insertion into a hierarchy.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class SlidingMenuNewFeedRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView feedRowExpand;

  @NonNull
  public final TextView feedRowTitle;

  /**
   * viewBorder and viewBorderBelow are typed as View, so bind accepts any kind of view under those
   * ids.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final View viewBorderBelow;

  public SlidingMenuNewFeedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedRowExpand, @NonNull TextView feedRowTitle,
      @NonNull View viewBorder, @NonNull View viewBorderBelow) {
    this.rootView = rootView;
    this.feedRowExpand = feedRowExpand;
    this.feedRowTitle = feedRowTitle;
    this.viewBorder = viewBorder;
    this.viewBorderBelow = viewBorderBelow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuNewFeedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuNewFeedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_menu_new_feed_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuNewFeedRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.feed_row_expand;
      ImageView feedRowExpand = ViewBindings.findChildViewById(rootView, id);
      if (feedRowExpand == null) {
        break missingId;
      }

      id = R.id.feed_row_title;
      TextView feedRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedRowTitle == null) {
        break missingId;
      }

      // Each lookup overwrites id before testing, so at a break id always names the view just
      // searched for.
      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.view_border_below;
      View viewBorderBelow = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderBelow == null) {
        break missingId;
      }

      return new SlidingMenuNewFeedRowBinding((RelativeLayout) rootView, feedRowExpand,
          feedRowTitle, viewBorder, viewBorderBelow);
    }
    // Example: a row with expand, title and view_border present but no view_border_below fails on
    // the fourth check. The message then carries the resource name of R.id.view_border_below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
