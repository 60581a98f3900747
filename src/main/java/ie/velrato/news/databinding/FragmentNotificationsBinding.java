/*
 * Binds the fragment_notifications layout: a NestedScrollView root, a LinearLayout content area
 * and a SwitchCompat. inflate reads the layout and passes its root to bind. bind finds
 * content_layout and then notifications_switch, stopping at the first one absent with a
 * NullPointerException that names it. The binding only stores these references; this class sets no
 * listener or state on the switch.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  public FragmentNotificationsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull SwitchCompat notificationsSwitch) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.notificationsSwitch = notificationsSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the view being attached to it.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each lookup, so the error after the block reports the first of
      // the two views that is missing.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root, otherwise it throws ClassCastException.
      return new FragmentNotificationsBinding((NestedScrollView) rootView, contentLayout,
          notificationsSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
