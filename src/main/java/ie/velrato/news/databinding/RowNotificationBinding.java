/*
 * Binds the row_notification layout: a FrameLayout root that holds a check box, a RelativeLayout
 * item and a pair of text views. inflate builds the tree and passes it to bind. bind finds the
 * four children by id in a fixed order and exposes them as final public fields, or throws if any
 * of them is absent.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox rowNotificationCheck;

  @NonNull
  public final RelativeLayout rowNotificationItem;

  @NonNull
  public final TextView rowNotificationSubtext;

  @NonNull
  public final TextView rowNotificationText;

  public RowNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox rowNotificationCheck, @NonNull RelativeLayout rowNotificationItem,
      @NonNull TextView rowNotificationSubtext, @NonNull TextView rowNotificationText) {
    this.rootView = rootView;
    this.rowNotificationCheck = rowNotificationCheck;
    this.rowNotificationItem = rowNotificationItem;
    this.rowNotificationSubtext = rowNotificationSubtext;
    this.rowNotificationText = rowNotificationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater give the root the parent's
    // layout params without adding it. The addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check box, item, subtext, text. The first null breaks out with id
    // set to that view's id, so the views after it are not searched. If only the text view is
    // missing, the three earlier finds succeed and the error names row_notification_text.
    missingId: {
      id = R.id.row_notification_check;
      CheckBox rowNotificationCheck = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationCheck == null) {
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

      id = R.id.row_notification_text;
      TextView rowNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RowNotificationBinding((FrameLayout) rootView, rowNotificationCheck,
          rowNotificationItem, rowNotificationSubtext, rowNotificationText);
    }
    // id is the id of the lookup that failed, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
