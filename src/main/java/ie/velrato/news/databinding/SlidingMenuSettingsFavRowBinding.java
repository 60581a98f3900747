/*
 * Holds typed references into the settings fav row layout, a RelativeLayout with a handle
 * ImageView and a title TextView. Either inflate overload inflates the layout and delegates to
 * bind. Bind looks both children up by id before building the object, and a missing one aborts
 * with a NullPointerException that names it.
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

public final class SlidingMenuSettingsFavRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView settingsHandle;

  @NonNull
  public final TextView tvSettingsRowTitle;

  public SlidingMenuSettingsFavRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView settingsHandle, @NonNull TextView tvSettingsRowTitle) {
    this.rootView = rootView;
    this.settingsHandle = settingsHandle;
    this.tvSettingsRowTitle = tvSettingsRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuSettingsFavRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuSettingsFavRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Parent only shapes the root's layout
    // params, and the addView below performs any attach, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.sliding_menu_settings_fav_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuSettingsFavRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Order matters only for the error: settings_handle is tried before tv_settings_row_title, so
    // when both are missing only the first is reported.
    missingId: {
      id = R.id.settings_handle;
      ImageView settingsHandle = ViewBindings.findChildViewById(rootView, id);
      if (settingsHandle == null) {
        break missingId;
      }

      id = R.id.tv_settings_row_title;
      TextView tvSettingsRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsRowTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SlidingMenuSettingsFavRowBinding((RelativeLayout) rootView, settingsHandle,
          tvSettingsRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
