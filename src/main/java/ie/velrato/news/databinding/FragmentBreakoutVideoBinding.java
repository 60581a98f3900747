/*
 * Binds the views of the fragment_breakout_video layout: a title, the root container, a linear
 * video container, a progress bar, and both a horizontal and a vertical scroller. The inflate
 * overloads read the layout and pass its root to bind, which fetches each child by id in a fixed
 * order. The binding is built only when every child exists; otherwise the first id not found is
 * reported by name in a NullPointerException. breakoutVideoContainer is not a separate view but
 * the root itself.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class FragmentBreakoutVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView breakoutTitle;

  @NonNull
  public final RelativeLayout breakoutVideoContainer;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final HorizontalScrollView videoScroller;

  @NonNull
  public final ScrollView videoScrollerVertical;

  public FragmentBreakoutVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView breakoutTitle, @NonNull RelativeLayout breakoutVideoContainer,
      @NonNull LinearLayout videoContainer, @NonNull ProgressBar videoProgress,
      @NonNull HorizontalScrollView videoScroller, @NonNull ScrollView videoScrollerVertical) {
    this.rootView = rootView;
    this.breakoutTitle = breakoutTitle;
    this.breakoutVideoContainer = breakoutVideoContainer;
    this.videoContainer = videoContainer;
    this.videoProgress = videoProgress;
    this.videoScroller = videoScroller;
    this.videoScrollerVertical = videoScrollerVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. Attaching is left to the check below, so the method always returns the layout root.
    View root = inflater.inflate(R.layout.fragment_breakout_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakoutVideoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.breakoutTitle;
      TextView breakoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakoutTitle == null) {
        break missingId;
      }

      // The root serves as this field and shares one instance with rootView; a root of another
      // type throws ClassCastException at this cast.
      RelativeLayout breakoutVideoContainer = (RelativeLayout) rootView;

      id = R.id.videoContainer;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoScroller;
      // Lookups run in field order, so if both scrollers are absent only videoScroller is
      // reported, because bind stops at the first missing id.
      HorizontalScrollView videoScroller = ViewBindings.findChildViewById(rootView, id);
      if (videoScroller == null) {
        break missingId;
      }

      id = R.id.videoScrollerVertical;
      ScrollView videoScrollerVertical = ViewBindings.findChildViewById(rootView, id);
      if (videoScrollerVertical == null) {
        break missingId;
      }

      return new FragmentBreakoutVideoBinding((RelativeLayout) rootView, breakoutTitle,
          breakoutVideoContainer, videoContainer, videoProgress, videoScroller,
          videoScrollerVertical);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
