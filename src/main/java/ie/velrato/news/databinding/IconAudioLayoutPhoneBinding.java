/*
 * Binds the icon_audio_layout_phone view: bind casts the RelativeLayout root, storing it as both
 * rootView and iconAudioLayoutPhone, then requires rl_play and tv_duration_audio beneath it. It
 * uses the same child IDs as IconAudioLayoutBinding and only the inflated layout differs, so both
 * bindings fail in the same way when a layout lacks either view. The first missing ID is reported
 * by its resource name.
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

public final class IconAudioLayoutPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconAudioLayoutPhone;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDurationAudio;

  public IconAudioLayoutPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconAudioLayoutPhone, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvDurationAudio) {
    this.rootView = rootView;
    this.iconAudioLayoutPhone = iconAudioLayoutPhone;
    this.rlPlay = rlPlay;
    this.tvDurationAudio = tvDurationAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconAudioLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes stay unresolved until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconAudioLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation and done by hand below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.icon_audio_layout_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconAudioLayoutPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type throws
      // ClassCastException rather than the missing-ID error.
      RelativeLayout iconAudioLayoutPhone = (RelativeLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration_audio;
      TextView tvDurationAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationAudio == null) {
        break missingId;
      }

      return new IconAudioLayoutPhoneBinding((RelativeLayout) rootView, iconAudioLayoutPhone, rlPlay,
          tvDurationAudio);
    }
    // id holds whichever lookup broke out; a layout without rl_play is reported by that name
    // before tv_duration_audio is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
