/*
 * Wraps the spanner row layout, a RelativeLayout with one required child, its title TextView. Each
 * inflate overload inflates sliding_menu_settings_spanner and passes the root to bind, which finds
 * the title by id or throws naming it.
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

public final class SlidingMenuSettingsSpannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView spannerRowTitle;

  public SlidingMenuSettingsSpannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView spannerRowTitle) {
    this.rootView = rootView;
    this.spannerRowTitle = spannerRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuSettingsSpannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuSettingsSpannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and parent is used only for the root's
    // layout params. The addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sliding_menu_settings_spanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuSettingsSpannerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.spanner_row_title;
      // findChildViewById returns null when no child carries the id, which routes control to the
      // message built after the block.
      TextView spannerRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (spannerRowTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new SlidingMenuSettingsSpannerBinding((RelativeLayout) rootView, spannerRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
