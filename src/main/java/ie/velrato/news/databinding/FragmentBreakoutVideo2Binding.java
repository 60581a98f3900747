/*
 * Holds typed references to the views of the fragment_breakout_video2 layout, so callers reach
 * them without their own findViewById calls. Either inflate overload reads the layout and hands
 * its root to bind. bind looks up each required child by id and passes them all to the
 * constructor; it can also be called directly on a view inflated elsewhere. The object keeps no
 * state beyond these final references, each set once. A missing child stops bind with a
 * NullPointerException naming the first absent id, so no binding is built half-filled.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class FragmentBreakoutVideo2Binding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; videoOfDayRoot refers to this same object.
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

  @NonNull
  public final View videoLoading;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and rootView are one instance.
   */
  @NonNull
  public final RelativeLayout videoOfDayRoot;

  @NonNull
  public final Toolbar videoToolbar;

  @NonNull
  public final WebView videoWebView;

  public FragmentBreakoutVideo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout breakoutInWebview, @NonNull ImageView iconBreakout,
      @NonNull LinearLayout nonVideoLayout, @NonNull LinearLayout nonVideoLayoutContainer,
      @NonNull LinearLayout nonVideoLayoutContainerInner, @NonNull TextView tvTypeBreakout,
      @NonNull LinearLayout typeTopicBreakout, @NonNull TextView videoDescription,
      @NonNull RelativeLayout videoLayout, @NonNull View videoLoading,
      @NonNull RelativeLayout videoOfDayRoot, @NonNull Toolbar videoToolbar,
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
    this.videoOfDayRoot = videoOfDayRoot;
    this.videoToolbar = videoToolbar;
    this.videoWebView = videoWebView;
  }

  /**
   * The narrowed return type lets callers use the root as a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakoutVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakoutVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent while leaving the view detached. Attaching is done by the next step only when asked,
    // so the returned binding always wraps the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_breakout_video2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload always passes
      // false, so parent is never touched there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakoutVideo2Binding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and control breaks out of the block,
    // it still holds the missing id and the error can name it.
    int id;
    missingId: {
      id = R.id.breakoutInWebview;
      // findChildViewById searches below the root and returns null when nothing matches. Its
      // generic result is assigned straight to the field type, so a view of another class with
      // this id fails with a ClassCastException rather than a null.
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

      // The root itself fills this field. A root that is not a RelativeLayout throws
      // ClassCastException here, after the ten lookups above have passed.
      RelativeLayout videoOfDayRoot = (RelativeLayout) rootView;

      id = R.id.video_toolbar;
      Toolbar videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.videoWebView;
      WebView videoWebView = ViewBindings.findChildViewById(rootView, id);
      if (videoWebView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new FragmentBreakoutVideo2Binding((RelativeLayout) rootView, breakoutInWebview,
          iconBreakout, nonVideoLayout, nonVideoLayoutContainer, nonVideoLayoutContainerInner,
          tvTypeBreakout, typeTopicBreakout, videoDescription, videoLayout, videoLoading,
          videoOfDayRoot, videoToolbar, videoWebView);
    }
    // The block above ends only by return or break, so this runs exactly when a required view was
    // absent; getResourceName turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
