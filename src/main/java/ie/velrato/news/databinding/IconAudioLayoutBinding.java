/*
 * Binds the icon_audio_layout view, a RelativeLayout root that holds a play area and a duration
 * label. bind casts the root, which is stored both as rootView and as iconAudioLayout, then looks
 * up rl_play and tv_duration_audio. It throws with the resource name of the first of these that is
 * missing.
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

public final class IconAudioLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconAudioLayout;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDurationAudio;

  public IconAudioLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconAudioLayout, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvDurationAudio) {
    this.rootView = rootView;
    this.iconAudioLayout = iconAudioLayout;
    this.rlPlay = rlPlay;
    this.tvDurationAudio = tvDurationAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller gets a detached tree to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.icon_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconAudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked.
      RelativeLayout iconAudioLayout = (RelativeLayout) rootView;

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

      return new IconAudioLayoutBinding((RelativeLayout) rootView, iconAudioLayout, rlPlay,
          tvDurationAudio);
    }
    // id still holds the failing lookup; for example, it names tv_duration_audio when rl_play was
    // found but the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
