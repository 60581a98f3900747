/*
 * Wraps the live fragment layout, whose root is a FrameLayout, in typed final fields for its four
 * child views. Both inflate methods pass the inflated root to bind. bind looks up each child in
 * order and throws with the resource name of the first one missing, so a binding it returns has no
 * null fields.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class NativeLiveFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout liveFullscreenCustomContent;

  @NonNull
  public final LinearLayout liveLinearLayout;

  @NonNull
  public final RecyclerView liveList;

  @NonNull
  public final RelativeLayout liveProgressBar;

  public NativeLiveFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout liveFullscreenCustomContent, @NonNull LinearLayout liveLinearLayout,
      @NonNull RecyclerView liveList, @NonNull RelativeLayout liveProgressBar) {
    this.rootView = rootView;
    this.liveFullscreenCustomContent = liveFullscreenCustomContent;
    this.liveLinearLayout = liveLinearLayout;
    this.liveList = liveList;
    this.liveProgressBar = liveProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the FrameLayout root comes back itself; attaching, if
    // requested, is done by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.native_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeLiveFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.live_fullscreen_custom_content;
      FrameLayout liveFullscreenCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (liveFullscreenCustomContent == null) {
        break missingId;
      }

      id = R.id.live_linear_layout;
      LinearLayout liveLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLinearLayout == null) {
        break missingId;
      }

      id = R.id.live_list;
      RecyclerView liveList = ViewBindings.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = R.id.live_progressBar;
      RelativeLayout liveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveProgressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all four lookups succeed; a root of
      // another type throws ClassCastException at this point.
      return new NativeLiveFragmentBinding((FrameLayout) rootView, liveFullscreenCustomContent,
          liveLinearLayout, liveList, liveProgressBar);
    }
    // If live_fullscreen_custom_content is absent, the message names it at once and the other
    // three ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
