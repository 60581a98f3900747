/*
 * Wraps the breakout video panel layout and gives typed access to its root FrameLayout and
 * fourteen named child views. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root to bind directly. bind
 * looks up each child by id in a fixed order. It then either builds the object from all of them or
 * throws, naming the first id it could not find. Every field is final and set once in the
 * constructor, so a binding always refers to the views it was built from.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class IncludeBreakoutVideoPanelBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the given view to FrameLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView breakoutDescription;

  @NonNull
  public final ImageView breakoutVideoImageView;

  /**
   * Held as a plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageView iconBreakout;

  @NonNull
  public final LinearLayout liveUpdatesBreakout;

  @NonNull
  public final LinearLayout llVideoPanelTopLevel;

  @NonNull
  public final TextView tvLiveUpdatesBreakout;

  @NonNull
  public final TextView tvTypeBreakout;

  @NonNull
  public final LinearLayout typeTopicBreakout;

  @NonNull
  public final FrameLayout videoCellplayIcon;

  @NonNull
  public final LinearLayout videoPanelCell;

  @NonNull
  public final LinearLayout videoThumbnailBottom;

  @NonNull
  public final RelativeLayout videoThumbnailTop;

  /**
   * Stores the views as given, without checks; bind is the path that makes sure each one was
   * actually found.
   */
  public IncludeBreakoutVideoPanelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView breakoutDescription, @NonNull ImageView breakoutVideoImageView,
      @NonNull View bullet, @NonNull FrameLayout footer, @NonNull ImageView iconBreakout,
      @NonNull LinearLayout liveUpdatesBreakout, @NonNull LinearLayout llVideoPanelTopLevel,
      @NonNull TextView tvLiveUpdatesBreakout, @NonNull TextView tvTypeBreakout,
      @NonNull LinearLayout typeTopicBreakout, @NonNull FrameLayout videoCellplayIcon,
      @NonNull LinearLayout videoPanelCell, @NonNull LinearLayout videoThumbnailBottom,
      @NonNull RelativeLayout videoThumbnailTop) {
    this.rootView = rootView;
    this.breakoutDescription = breakoutDescription;
    this.breakoutVideoImageView = breakoutVideoImageView;
    this.bullet = bullet;
    this.footer = footer;
    this.iconBreakout = iconBreakout;
    this.liveUpdatesBreakout = liveUpdatesBreakout;
    this.llVideoPanelTopLevel = llVideoPanelTopLevel;
    this.tvLiveUpdatesBreakout = tvLiveUpdatesBreakout;
    this.tvTypeBreakout = tvTypeBreakout;
    this.typeTopicBreakout = typeTopicBreakout;
    this.videoCellplayIcon = videoCellplayIcon;
    this.videoPanelCell = videoPanelCell;
    this.videoThumbnailBottom = videoThumbnailBottom;
    this.videoThumbnailTop = videoThumbnailTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static IncludeBreakoutVideoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBreakoutVideoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the
    // returned root is the layout's own root rather than the parent. A given parent still supplies
    // layout params. Passing attachToParent as true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_breakout_video_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so when a lookup returns null and the block is left,
   * id still names the missing view. The search order decides which id is reported: if both footer
   * and bullet are absent, bullet is checked first and is the one named.
   */
  @NonNull
  public static IncludeBreakoutVideoPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.breakoutDescription;
      TextView breakoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (breakoutDescription == null) {
        break missingId;
      }

      id = R.id.breakoutVideoImageView;
      ImageView breakoutVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (breakoutVideoImageView == null) {
        break missingId;
      }

      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon_breakout;
      ImageView iconBreakout = ViewBindings.findChildViewById(rootView, id);
      if (iconBreakout == null) {
        break missingId;
      }

      id = R.id.live_updates_breakout;
      LinearLayout liveUpdatesBreakout = ViewBindings.findChildViewById(rootView, id);
      if (liveUpdatesBreakout == null) {
        break missingId;
      }

      id = R.id.llVideoPanelTopLevel;
      LinearLayout llVideoPanelTopLevel = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPanelTopLevel == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_breakout;
      TextView tvLiveUpdatesBreakout = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesBreakout == null) {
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

      id = R.id.videoCellplayIcon;
      FrameLayout videoCellplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCellplayIcon == null) {
        break missingId;
      }

      id = R.id.videoPanelCell;
      LinearLayout videoPanelCell = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelCell == null) {
        break missingId;
      }

      id = R.id.videoThumbnailBottom;
      LinearLayout videoThumbnailBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailBottom == null) {
        break missingId;
      }

      id = R.id.videoThumbnailTop;
      RelativeLayout videoThumbnailTop = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailTop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast of rootView comes last, so a
      // missing child is reported before a root of the wrong type is.
      return new IncludeBreakoutVideoPanelBinding((FrameLayout) rootView, breakoutDescription,
          breakoutVideoImageView, bullet, footer, iconBreakout, liveUpdatesBreakout,
          llVideoPanelTopLevel, tvLiveUpdatesBreakout, tvTypeBreakout, typeTopicBreakout,
          videoCellplayIcon, videoPanelCell, videoThumbnailBottom, videoThumbnailTop);
    }
    // Turns the numeric id into its full resource name, in the package:id/name form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
