/*
 * Binds the icon_audio_layout_large view: bind casts the RelativeLayout root, keeping it as both
 * rootView and iconAudioLayoutLarge, then requires rl_play and tv_duration beneath it. The
 * duration label uses the ID tv_duration rather than tv_duration_audio, so a layout built for the
 * other audio bindings will fail this lookup. The first missing ID is reported by its resource
 * name.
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

public final class IconAudioLayoutLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconAudioLayoutLarge;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDuration;

  public IconAudioLayoutLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconAudioLayoutLarge, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.iconAudioLayoutLarge = iconAudioLayoutLarge;
    this.rlPlay = rlPlay;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconAudioLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the root's layout attributes are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconAudioLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.icon_audio_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconAudioLayoutLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a non-RelativeLayout root throws ClassCastException before rl_play is
      // searched.
      RelativeLayout iconAudioLayoutLarge = (RelativeLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new IconAudioLayoutLargeBinding((RelativeLayout) rootView, iconAudioLayoutLarge,
          rlPlay, tvDuration);
    }
    // Only a break reaches here; for example, a missing tv_duration leaves id set to that ID and
    // it is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
