/*
 * Binds the fragment_video_feed layout: it takes or inflates a RelativeLayout root, looks up each
 * required child view by resource ID and keeps the results in final fields, so callers avoid
 * repeated lookups. Both inflate overloads end in bind, which is the one place the view tree is
 * checked. If a required ID is not found, bind throws with that ID's resource name, so a binding
 * object exists only when every field is filled. The root is also reused as videoOfDayRoot, which
 * means the layout's root must be a RelativeLayout.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

/**
 * Holds references only; it owns no state beyond the views found in a single tree by bind.
 */
public final class FragmentVideoFeedBinding implements ViewBinding {
  /**
   * Same object as videoOfDayRoot, and the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout breakoutInWebview;

  @NonNull
  public final ImageView iconBreakout;

  @NonNull
  public final LinearLayout nonVideoLayout;

  @NonNull
  public final LinearLayout nonVideoLayoutContainer;

  @NonNull
  public final LinearLayout nonVideoLayoutContainerInner;

  @NonNull
  public final TextView tvTypeBreakout;

  @NonNull
  public final LinearLayout typeTopicBreakout;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Typed as plain View, so callers can use only View methods on it, such as visibility changes,
   * unless they cast.
   */
  @NonNull
  public final View videoLoading;

  @NonNull
  public final View videoLoadingFullScreen;

  @NonNull
  public final RelativeLayout videoOfDayRoot;

  @NonNull
  public final WebView videoWebView;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures every
   * argument came from the same tree.
   */
  public FragmentVideoFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout breakoutInWebview, @NonNull ImageView iconBreakout,
      @NonNull LinearLayout nonVideoLayout, @NonNull LinearLayout nonVideoLayoutContainer,
      @NonNull LinearLayout nonVideoLayoutContainerInner, @NonNull TextView tvTypeBreakout,
      @NonNull LinearLayout typeTopicBreakout, @NonNull TextView videoDescription,
      @NonNull RelativeLayout videoLayout, @NonNull View videoLoading,
      @NonNull View videoLoadingFullScreen, @NonNull RelativeLayout videoOfDayRoot,
      @NonNull WebView videoWebView) {
    this.rootView = rootView;
    this.breakoutInWebview = breakoutInWebview;
    this.iconBreakout = iconBreakout;
    this.nonVideoLayout = nonVideoLayout;
    this.nonVideoLayoutContainer = nonVideoLayoutContainer;
    this.nonVideoLayoutContainerInner = nonVideoLayoutContainerInner;
    this.tvTypeBreakout = tvTypeBreakout;
    this.typeTopicBreakout = typeTopicBreakout;
    this.videoDescription = videoDescription;
    this.videoLayout = videoLayout;
    this.videoLoading = videoLoading;
    this.videoLoadingFullScreen = videoLoadingFullScreen;
    this.videoOfDayRoot = videoOfDayRoot;
    this.videoWebView = videoWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so it can supply layout params, but with attach false because
    // attaching is done by hand below; attachToParent may be true only when parent is non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in the order listed.
    missingId: {
      id = R.id.breakoutInWebview;
      RelativeLayout breakoutInWebview = ViewBindings.findChildViewById(rootView, id);
      if (breakoutInWebview == null) {
        break missingId;
      }

      id = R.id.icon_breakout;
      ImageView iconBreakout = ViewBindings.findChildViewById(rootView, id);
      if (iconBreakout == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      LinearLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.nonVideoLayoutContainer;
      LinearLayout nonVideoLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayoutContainer == null) {
        break missingId;
      }

      id = R.id.nonVideoLayoutContainerInner;
      LinearLayout nonVideoLayoutContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayoutContainerInner == null) {
        break missingId;
      }

      id = R.id.tv_type_breakout;
      TextView tvTypeBreakout = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBreakout == null) {
        break missingId;
      }

      id = R.id.type_topic_breakout;
      LinearLayout typeTopicBreakout = ViewBindings.findChildViewById(rootView, id);
      if (typeTopicBreakout == null) {
        break missingId;
      }

      id = R.id.videoDescription;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoLoading;
      View videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.videoLoadingFullScreen;
      View videoLoadingFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingFullScreen == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up; a root that is not a RelativeLayout
      // fails here with ClassCastException, not with the missing-ID error.
      RelativeLayout videoOfDayRoot = (RelativeLayout) rootView;

      id = R.id.videoWebView;
      WebView videoWebView = ViewBindings.findChildViewById(rootView, id);
      if (videoWebView == null) {
        break missingId;
      }

      return new FragmentVideoFeedBinding((RelativeLayout) rootView, breakoutInWebview, iconBreakout,
          nonVideoLayout, nonVideoLayoutContainer, nonVideoLayoutContainerInner, tvTypeBreakout,
          typeTopicBreakout, videoDescription, videoLayout, videoLoading, videoLoadingFullScreen,
          videoOfDayRoot, videoWebView);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // form, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
