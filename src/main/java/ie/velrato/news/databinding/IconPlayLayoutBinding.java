/*
 * Binds the icon_play_layout resource to typed fields: the RelativeLayout root, kept twice as
 * rootView and iconPlayLayout, plus an rl_play RelativeLayout and a tv_duration_video TextView
 * found beneath it. Either inflate overload inflates the layout and calls bind, which fills the
 * fields or throws a NullPointerException naming the first missing id.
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

public final class IconPlayLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconPlayLayout;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDurationVideo;

  public IconPlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconPlayLayout, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvDurationVideo) {
    this.rootView = rootView;
    this.iconPlayLayout = iconPlayLayout;
    this.rlPlay = rlPlay;
    this.tvDurationVideo = tvDurationVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconPlayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when every child exists.
      RelativeLayout iconPlayLayout = (RelativeLayout) rootView;

      // Lookups run in field order and the block exits at the first miss, so if neither child
      // exists the error names rl_play only.
      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration_video;
      TextView tvDurationVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationVideo == null) {
        break missingId;
      }

      return new IconPlayLayoutBinding((RelativeLayout) rootView, iconPlayLayout, rlPlay,
          tvDurationVideo);
    }
    // Reached only through a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
