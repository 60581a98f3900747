/*
 * Binds the sliding_menu_push_row layout, whose RelativeLayout root holds a title TextView and a
 * tick-box ImageView. Both inflate overloads finish in bind. bind finds the title and then the
 * tick box among the root's descendants and returns a binding only when both exist.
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

public final class SlidingMenuPushRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView pushRowTitle;

  @NonNull
  public final ImageView pushTickBox;

  public SlidingMenuPushRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pushRowTitle, @NonNull ImageView pushTickBox) {
    this.rootView = rootView;
    this.pushRowTitle = pushRowTitle;
    this.pushTickBox = pushTickBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuPushRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuPushRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one attach path; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.sliding_menu_push_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuPushRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.push_row_title;
      TextView pushRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushRowTitle == null) {
        break missingId;
      }

      id = R.id.push_tick_box;
      ImageView pushTickBox = ViewBindings.findChildViewById(rootView, id);
      if (pushTickBox == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, the type getRoot declares.
      return new SlidingMenuPushRowBinding((RelativeLayout) rootView, pushRowTitle, pushTickBox);
    }
    // When push_tick_box is missing but the title exists, id holds R.id.push_tick_box after the
    // break. That resource name is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
