/*
 * Binds the breakout video layout, whose root FrameLayout is itself the videoOfDayContainer, so
 * both fields hold the same view. There are no child lookups, so bind has no missing-view path.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

public final class ActivityBreakoutVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoOfDayContainer;

  public ActivityBreakoutVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoOfDayContainer) {
    this.rootView = rootView;
    this.videoOfDayContainer = videoOfDayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreakoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreakoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_breakout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreakoutVideoBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException with the message "rootView" rather than
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout videoOfDayContainer = (FrameLayout) rootView;

    return new ActivityBreakoutVideoBinding((FrameLayout) rootView, videoOfDayContainer);
  }
}
