/*
 * Gives typed access to the views of the push-row layout: a RelativeLayout root, a Switch and a
 * title TextView. Both inflate overloads end in bind, which looks up each child by id and throws
 * at the first one that is absent. The result holds only final references.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class SlidingMenuPushRowSwitchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Switch pushRowSwitch;

  @NonNull
  public final TextView pushRowTitle;

  public SlidingMenuPushRowSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch pushRowSwitch, @NonNull TextView pushRowTitle) {
    this.rootView = rootView;
    this.pushRowSwitch = pushRowSwitch;
    this.pushRowTitle = pushRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuPushRowSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuPushRowSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies the root's layout params.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sliding_menu_push_row_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuPushRowSwitchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Ids are checked switch first, then title, so if both are absent the message names
    // push_row_switch.
    missingId: {
      id = R.id.push_row_switch;
      Switch pushRowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushRowSwitch == null) {
        break missingId;
      }

      id = R.id.push_row_title;
      TextView pushRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushRowTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new SlidingMenuPushRowSwitchBinding((RelativeLayout) rootView, pushRowSwitch,
          pushRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
