/*
 * Keeps direct references to the views of the row_notification_2020 layout: a FrameLayout root
 * that holds a divider, a RelativeLayout item, two text views and a switch. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by id and either returns an
 * instance with every field filled or throws an exception that names the first id it could not
 * find. Callers then read the public fields and never search the tree themselves.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class RowNotification2020Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rowNotificationItem;

  @NonNull
  public final TextView rowNotificationSubtext;

  @NonNull
  public final SwitchCompat rowNotificationSwitch;

  @NonNull
  public final TextView rowNotificationText;

  public RowNotification2020Binding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout rowNotificationItem, @NonNull TextView rowNotificationSubtext,
      @NonNull SwitchCompat rowNotificationSwitch, @NonNull TextView rowNotificationText) {
    this.rootView = rootView;
    this.divider = divider;
    this.rowNotificationItem = rowNotificationItem;
    this.rowNotificationSubtext = rowNotificationSubtext;
    this.rowNotificationSwitch = rowNotificationSwitch;
    this.rowNotificationText = rowNotificationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotification2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotification2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params for the root.
    // Attaching is done by hand just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification_2020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotification2020Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried. Lookups
    // run in a fixed order, so only the first missing view is reported. For example, if the
    // divider and item are found but the subtext is not, the message names
    // row_notification_subtext and the switch and text are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.row_notification_item;
      RelativeLayout rowNotificationItem = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationItem == null) {
        break missingId;
      }

      id = R.id.row_notification_subtext;
      TextView rowNotificationSubtext = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationSubtext == null) {
        break missingId;
      }

      id = R.id.row_notification_switch;
      SwitchCompat rowNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.row_notification_text;
      TextView rowNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationText == null) {
        break missingId;
      }

      // The view passed to bind must itself be a FrameLayout, or this cast throws
      // ClassCastException.
      return new RowNotification2020Binding((FrameLayout) rootView, divider, rowNotificationItem,
          rowNotificationSubtext, rowNotificationSwitch, rowNotificationText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
