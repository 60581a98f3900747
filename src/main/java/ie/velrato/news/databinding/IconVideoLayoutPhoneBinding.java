/*
 * Binds the icon_video_layout_phone resource: a RelativeLayout root stored as both rootView and
 * iconVideoLayoutPhone, plus an rl_play RelativeLayout and a tv_duration_video TextView. Both
 * inflate overloads inflate the layout and hand the root to bind, which finds each child by id in
 * turn and either builds the holder or throws a NullPointerException naming the first id it could
 * not find.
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

public final class IconVideoLayoutPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconVideoLayoutPhone;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDurationVideo;

  public IconVideoLayoutPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconVideoLayoutPhone, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvDurationVideo) {
    this.rootView = rootView;
    this.iconVideoLayoutPhone = iconVideoLayoutPhone;
    this.rlPlay = rlPlay;
    this.tvDurationVideo = tvDurationVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconVideoLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconVideoLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_video_layout_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconVideoLayoutPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast first, so a root of another type fails with ClassCastException before
      // either child is searched for.
      RelativeLayout iconVideoLayoutPhone = (RelativeLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      // Set before the lookup so that, if the TextView is absent, the message after the block
      // names tv_duration_video and not rl_play.
      id = R.id.tv_duration_video;
      TextView tvDurationVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationVideo == null) {
        break missingId;
      }

      return new IconVideoLayoutPhoneBinding((RelativeLayout) rootView, iconVideoLayoutPhone, rlPlay,
          tvDurationVideo);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
