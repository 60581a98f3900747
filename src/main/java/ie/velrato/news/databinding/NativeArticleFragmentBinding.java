/*
 * Binds the views of the native article fragment layout to final, typed fields. The inflate
 * methods create the layout and pass it to bind, and bind can also wrap a view inflated elsewhere.
 * bind finds eight required children by ID in a fixed order, including the MyRecyclerView article
 * list and a SwipeRefreshLayout. It uses the root FrameLayout for both rootView and
 * articlefragmentRootlayout, and throws naming the first missing ID rather than returning a
 * partial binding.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;
import ie.velrato.news.nativearticle.fragments.MyRecyclerView;

public final class NativeArticleFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleLinearLayout;

  @NonNull
  public final MyRecyclerView articleList;

  @NonNull
  public final RelativeLayout articleProgressBar;

  @NonNull
  public final SwipeRefreshLayout articleSwipeContainer;

  @NonNull
  public final TextView articleTextSeeUpdates;

  /**
   * The root FrameLayout itself, identical to rootView and not a separate child.
   */
  @NonNull
  public final FrameLayout articlefragmentRootlayout;

  /**
   * A child FrameLayout found by ID, distinct from articlefragmentRootlayout even though their
   * names differ only in case.
   */
  @NonNull
  public final FrameLayout articlefragmentlayout;

  @NonNull
  public final FrameLayout fullscreenCustomContent;

  @NonNull
  public final FrameLayout mainContent;

  public NativeArticleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleLinearLayout, @NonNull MyRecyclerView articleList,
      @NonNull RelativeLayout articleProgressBar,
      @NonNull SwipeRefreshLayout articleSwipeContainer, @NonNull TextView articleTextSeeUpdates,
      @NonNull FrameLayout articlefragmentRootlayout, @NonNull FrameLayout articlefragmentlayout,
      @NonNull FrameLayout fullscreenCustomContent, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.articleLinearLayout = articleLinearLayout;
    this.articleList = articleList;
    this.articleProgressBar = articleProgressBar;
    this.articleSwipeContainer = articleSwipeContainer;
    this.articleTextSeeUpdates = articleTextSeeUpdates;
    this.articlefragmentRootlayout = articlefragmentRootlayout;
    this.articlefragmentlayout = articlefragmentlayout;
    this.fullscreenCustomContent = fullscreenCustomContent;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the fragment layout is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, addView is called on
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.native_article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeArticleFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.article_linear_layout;
      LinearLayout articleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLinearLayout == null) {
        break missingId;
      }

      id = R.id.article_list;
      // The lookup returns the view typed as MyRecyclerView. A different view class at this ID
      // would fail at this assignment rather than with a missing-ID error.
      MyRecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.article_progressBar;
      RelativeLayout articleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (articleProgressBar == null) {
        break missingId;
      }

      id = R.id.article_swipe_container;
      SwipeRefreshLayout articleSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeContainer == null) {
        break missingId;
      }

      id = R.id.article_text_see_updates;
      TextView articleTextSeeUpdates = ViewBindings.findChildViewById(rootView, id);
      if (articleTextSeeUpdates == null) {
        break missingId;
      }

      // The root is cast only after the first five lookups succeed. Any missing view among them is
      // reported before a non-FrameLayout root can raise ClassCastException.
      FrameLayout articlefragmentRootlayout = (FrameLayout) rootView;

      id = R.id.articlefragmentlayout;
      FrameLayout articlefragmentlayout = ViewBindings.findChildViewById(rootView, id);
      if (articlefragmentlayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_custom_content;
      FrameLayout fullscreenCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCustomContent == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      return new NativeArticleFragmentBinding((FrameLayout) rootView, articleLinearLayout,
          articleList, articleProgressBar, articleSwipeContainer, articleTextSeeUpdates,
          articlefragmentRootlayout, articlefragmentlayout, fullscreenCustomContent, mainContent);
    }
    // Example: if main_content is the only absent view, every earlier lookup succeeds, and id ends
    // as R.id.main_content. The message then ends with a name of the form package:id/main_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
