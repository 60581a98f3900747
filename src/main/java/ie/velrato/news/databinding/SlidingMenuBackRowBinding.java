/*
 * Binds the sliding_menu_back_row layout: a RelativeLayout root with an ImageView and a TextView.
 * bind resolves the icon and then the title under the root and returns a binding holding all three
 * views. The inflate overloads create the views first and then delegate to bind.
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

public final class SlidingMenuBackRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backRowIcon;

  @NonNull
  public final TextView backRowTitle;

  public SlidingMenuBackRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backRowIcon, @NonNull TextView backRowTitle) {
    this.rootView = rootView;
    this.backRowIcon = backRowIcon;
    this.backRowTitle = backRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuBackRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuBackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_menu_back_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuBackRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The icon is checked before the title, so a layout missing both reports the icon's id.
      id = R.id.back_row_icon;
      ImageView backRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (backRowIcon == null) {
        break missingId;
      }

      id = R.id.back_row_title;
      TextView backRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (backRowTitle == null) {
        break missingId;
      }

      return new SlidingMenuBackRowBinding((RelativeLayout) rootView, backRowIcon, backRowTitle);
    }
    // Reached only through a break. If the title is missing, id holds R.id.back_row_title at this
    // point, and getResourceName supplies the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
