/*
 * Binds the video-of-the-day toolbar layout: a back button, a title, a shadow view, and the
 * masthead, which is the root view itself. inflate creates the layout and hands its root to bind,
 * which checks the three child IDs in order and throws on the first one that is missing.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ToolbarVideoOfDayCustomLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView articleBackButton;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout articleMasthead;

  @NonNull
  public final TextView indexParentTitle;

  @NonNull
  public final View shadow;

  public ToolbarVideoOfDayCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView articleBackButton, @NonNull RelativeLayout articleMasthead,
      @NonNull TextView indexParentTitle, @NonNull View shadow) {
    this.rootView = rootView;
    this.articleBackButton = articleBackButton;
    this.articleMasthead = articleMasthead;
    this.indexParentTitle = indexParentTitle;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVideoOfDayCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarVideoOfDayCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_video_of_day_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarVideoOfDayCustomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // For example, if index_parent_title is absent, the back button lookup succeeds, id stays at
    // index_parent_title, and that name appears in the exception.
    missingId: {
      id = R.id.article_back_button;
      ImageView articleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (articleBackButton == null) {
        break missingId;
      }

      // No lookup is done for the masthead, so id is unchanged. Both this cast and the one at the
      // return need a RelativeLayout root.
      RelativeLayout articleMasthead = (RelativeLayout) rootView;

      id = R.id.index_parent_title;
      TextView indexParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexParentTitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ToolbarVideoOfDayCustomLayoutBinding((RelativeLayout) rootView, articleBackButton,
          articleMasthead, indexParentTitle, shadow);
    }
    // Reached only by a break, with id holding the ID of the first absent view, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
