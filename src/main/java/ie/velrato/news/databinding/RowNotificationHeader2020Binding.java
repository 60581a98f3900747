/*
 * Binds the row_notification_header_2020 layout, whose RelativeLayout root holds a single header
 * TextView. inflate creates the tree and passes it to bind, which finds that text view or throws
 * with its resource name.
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

public final class RowNotificationHeader2020Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView rowNotificationTextHeader;

  public RowNotificationHeader2020Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView rowNotificationTextHeader) {
    this.rootView = rootView;
    this.rowNotificationTextHeader = rowNotificationTextHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationHeader2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationHeader2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification_header_2020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationHeader2020Binding bind(@NonNull View rootView) {
    int id;
    // With one required child there is one failure path: a null lookup breaks to the throw with id
    // equal to row_notification_text_header.
    missingId: {
      id = R.id.row_notification_text_header;
      TextView rowNotificationTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowNotificationTextHeader == null) {
        break missingId;
      }

      // bind needs a RelativeLayout root, or this cast throws ClassCastException.
      return new RowNotificationHeader2020Binding((RelativeLayout) rootView,
          rowNotificationTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
