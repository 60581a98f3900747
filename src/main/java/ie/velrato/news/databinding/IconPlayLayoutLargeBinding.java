/*
 * Binds the icon_play_layout_large resource: a RelativeLayout root held as both rootView and
 * iconPlayLayoutLarge, an rl_play RelativeLayout and a tv_duration_video_large TextView. The
 * inflate overloads inflate the layout, attach it only when asked, and pass the root to bind,
 * which resolves the two children by id and throws a NullPointerException naming the first one not
 * found.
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

public final class IconPlayLayoutLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconPlayLayoutLarge;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDurationVideoLarge;

  public IconPlayLayoutLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconPlayLayoutLarge, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvDurationVideoLarge) {
    this.rootView = rootView;
    this.iconPlayLayoutLarge = iconPlayLayoutLarge;
    this.rlPlay = rlPlay;
    this.tvDurationVideoLarge = tvDurationVideoLarge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPlayLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPlayLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_play_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconPlayLayoutLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Cast ahead of the lookups, so a root that is not a RelativeLayout raises
      // ClassCastException before any missing child is reported.
      RelativeLayout iconPlayLayoutLarge = (RelativeLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      // The duration view uses its own id here rather than the tv_duration_video id, so a layout
      // carrying only that id fails this lookup.
      id = R.id.tv_duration_video_large;
      TextView tvDurationVideoLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationVideoLarge == null) {
        break missingId;
      }

      return new IconPlayLayoutLargeBinding((RelativeLayout) rootView, iconPlayLayoutLarge, rlPlay,
          tvDurationVideoLarge);
    }
    // Only reached via a break; id holds whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
