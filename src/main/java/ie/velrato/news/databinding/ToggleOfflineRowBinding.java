/*
 * Gives typed access to the offline toggle row layout, a RelativeLayout with a title TextView and
 * a tick box ImageView. Each inflate overload inflates toggle_offline_row and passes the root to
 * bind. Bind resolves the title and then the tick box by id and throws at the first that is
 * absent.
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

public final class ToggleOfflineRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView offlineRowTitle;

  @NonNull
  public final ImageView offlineTickBox;

  public ToggleOfflineRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView offlineRowTitle, @NonNull ImageView offlineTickBox) {
    this.rootView = rootView;
    this.offlineRowTitle = offlineRowTitle;
    this.offlineTickBox = offlineTickBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root comes back detached with no parent-derived layout
   * params.
   */
  @NonNull
  public static ToggleOfflineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleOfflineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater. The addView below attaches when asked, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.toggle_offline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleOfflineRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.offline_row_title;
      TextView offlineRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineRowTitle == null) {
        break missingId;
      }

      id = R.id.offline_tick_box;
      ImageView offlineTickBox = ViewBindings.findChildViewById(rootView, id);
      if (offlineTickBox == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout or this cast throws ClassCastException.
      return new ToggleOfflineRowBinding((RelativeLayout) rootView, offlineRowTitle,
          offlineTickBox);
    }
    // For a missing offline_tick_box, the message reads "Missing required view with ID:
    // <package>:id/offline_tick_box".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
