/*
 * Binds the settings row layout, a RelativeLayout with a title TextView and a tick box ImageView,
 * and exposes them as final fields. The inflate overloads inflate sliding_menu_settings_row and
 * pass the root to bind. Bind resolves the title and then the tick box by id, throwing at the
 * first that is absent.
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

public final class SlidingMenuSettingsRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView settingsRowTitle;

  @NonNull
  public final ImageView settingsTickBox;

  public SlidingMenuSettingsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsRowTitle, @NonNull ImageView settingsTickBox) {
    this.rootView = rootView;
    this.settingsRowTitle = settingsRowTitle;
    this.settingsTickBox = settingsTickBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and parent only supplies layout params. A true
    // attachToParent relies on addView below with a non-null parent.
    View root = inflater.inflate(R.layout.sliding_menu_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuSettingsRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If only settings_tick_box is missing, the title lookup succeeds, id moves on to
    // R.id.settings_tick_box, and the break reports that name.
    missingId: {
      id = R.id.settings_row_title;
      TextView settingsRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsRowTitle == null) {
        break missingId;
      }

      id = R.id.settings_tick_box;
      ImageView settingsTickBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsTickBox == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout root is not a RelativeLayout.
      return new SlidingMenuSettingsRowBinding((RelativeLayout) rootView, settingsRowTitle,
          settingsTickBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
