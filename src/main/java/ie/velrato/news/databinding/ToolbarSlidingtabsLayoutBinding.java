/*
 * Binds the views of the sliding-tabs toolbar layout: a menu button and title, a logo, a tab
 * strip, bookmark and share buttons, and two plain views. inflate builds the layout and passes its
 * root to bind; bind can also be called on any view already inflated from the layout. bind looks
 * up each of the nine child views by ID in order, stops at the first one that is absent and throws
 * naming it, so a returned binding has every field filled. Unlike the article and video toolbar
 * bindings, no field here refers to the root itself.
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
import ie.velrato.news.slidingtabstrip.SlidingTabLayout;

public final class ToolbarSlidingtabsLayoutBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; the cast at the return in bind requires the inflated root
   * to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final ImageView rteNewsNowLogo;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView singleIndexTitle;

  /**
   * Uses the project's own tab strip type. The lookup result is cast by the assignment, so a view
   * with this ID but of a different class fails there instead of returning null.
   */
  @NonNull
  public final SlidingTabLayout slidingTabsIndex;

  @NonNull
  public final ImageView sportsArticleBookmarkButton;

  @NonNull
  public final ImageView sportsArticleShareButton;

  @NonNull
  public final View viewTabBg;

  /**
   * Stores references only; bind is what ensures that none of them is absent.
   */
  public ToolbarSlidingtabsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuButton, @NonNull TextView menuTitle, @NonNull ImageView rteNewsNowLogo,
      @NonNull View shadow, @NonNull TextView singleIndexTitle,
      @NonNull SlidingTabLayout slidingTabsIndex, @NonNull ImageView sportsArticleBookmarkButton,
      @NonNull ImageView sportsArticleShareButton, @NonNull View viewTabBg) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.menuTitle = menuTitle;
    this.rteNewsNowLogo = rteNewsNowLogo;
    this.shadow = shadow;
    this.singleIndexTitle = singleIndexTitle;
    this.slidingTabsIndex = slidingTabsIndex;
    this.sportsArticleBookmarkButton = sportsArticleBookmarkButton;
    this.sportsArticleShareButton = sportsArticleShareButton;
    this.viewTabBg = viewTabBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSlidingtabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSlidingtabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; attachment happens below, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.toolbar_slidingtabs_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSlidingtabsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming the absent view. For example, if
    // sliding_tabs_index is missing, the first five lookups succeed and the exception names
    // sliding_tabs_index.
    missingId: {
      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.rte_news_now_logo;
      ImageView rteNewsNowLogo = ViewBindings.findChildViewById(rootView, id);
      if (rteNewsNowLogo == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.singleIndexTitle;
      TextView singleIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleIndexTitle == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_index;
      SlidingTabLayout slidingTabsIndex = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsIndex == null) {
        break missingId;
      }

      id = R.id.sports_article_bookmark_button;
      ImageView sportsArticleBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (sportsArticleBookmarkButton == null) {
        break missingId;
      }

      id = R.id.sports_article_share_button;
      ImageView sportsArticleShareButton = ViewBindings.findChildViewById(rootView, id);
      if (sportsArticleShareButton == null) {
        break missingId;
      }

      id = R.id.view_tab_bg;
      View viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      return new ToolbarSlidingtabsLayoutBinding((RelativeLayout) rootView, menuButton, menuTitle,
          rteNewsNowLogo, shadow, singleIndexTitle, slidingTabsIndex, sportsArticleBookmarkButton,
          sportsArticleShareButton, viewTabBg);
    }
    // Reached only by a break; converts the recorded ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
