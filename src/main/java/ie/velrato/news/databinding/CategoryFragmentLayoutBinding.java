/*
 * Binds the category_fragment_layout, whose RelativeLayout root holds a constraint container, a
 * progress bar, a swipe-options panel with two arrow images and an info text, and a
 * SwipeRefreshLayout with a CategoryWebView. inflate builds the tree and delegates to bind. bind
 * looks up eight views in a fixed sequence, and the first one missing stops the search and throws
 * with its ID. The root is stored both as rootView and as catFragmentMain. All fields are set
 * together in the constructor, so a returned binding never has a null view.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;
import ie.velrato.news.category.CategoryWebView;

public final class CategoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout catFragLinear;

  /**
   * Same RelativeLayout as rootView; bind casts the root instead of looking up an ID for it.
   */
  @NonNull
  public final RelativeLayout catFragmentMain;

  @NonNull
  public final ProgressBar categoryProgress;

  @NonNull
  public final ConstraintLayout clSwipeOptions;

  @NonNull
  public final SwipeRefreshLayout indexSwipeContainer;

  /**
   * Typed as the app's CategoryWebView, so the view under index_webview must be that class or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final CategoryWebView indexWebview;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvInfoSwipe;

  public CategoryFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout catFragLinear, @NonNull RelativeLayout catFragmentMain,
      @NonNull ProgressBar categoryProgress, @NonNull ConstraintLayout clSwipeOptions,
      @NonNull SwipeRefreshLayout indexSwipeContainer, @NonNull CategoryWebView indexWebview,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvInfoSwipe) {
    this.rootView = rootView;
    this.catFragLinear = catFragLinear;
    this.catFragmentMain = catFragmentMain;
    this.categoryProgress = categoryProgress;
    this.clSwipeOptions = clSwipeOptions;
    this.indexSwipeContainer = indexSwipeContainer;
    this.indexWebview = indexWebview;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvInfoSwipe = tvInfoSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root params suited to that container. The
    // later addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.category_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: cat_frag_linear, category_progress, cl_swipe_options,
    // index_swipe_container, index_webview, iv_left_arrow, iv_right_arrow, tv_info_swipe. For
    // example, if category_progress and tv_info_swipe are both missing, the exception names
    // category_progress, and the last lookup never runs.
    missingId: {
      ConstraintLayout catFragLinear = ViewBindings.findChildViewById(rootView, R.id.cat_frag_linear);
      if (catFragLinear == null) {
        id = R.id.cat_frag_linear;
        break missingId;
      }

      // This cast runs after the first lookup, so a root that is not a RelativeLayout is reported
      // as ClassCastException only once cat_frag_linear has been found.
      RelativeLayout catFragmentMain = (RelativeLayout) rootView;

      ProgressBar categoryProgress = ViewBindings.findChildViewById(rootView, R.id.category_progress);
      if (categoryProgress == null) {
        id = R.id.category_progress;
        break missingId;
      }

      ConstraintLayout clSwipeOptions = ViewBindings.findChildViewById(rootView, R.id.cl_swipe_options);
      if (clSwipeOptions == null) {
        id = R.id.cl_swipe_options;
        break missingId;
      }

      SwipeRefreshLayout indexSwipeContainer = ViewBindings.findChildViewById(rootView,
          R.id.index_swipe_container);
      if (indexSwipeContainer == null) {
        id = R.id.index_swipe_container;
        break missingId;
      }

      // findChildViewById casts generically, so a view with this ID of the wrong class throws
      // ClassCastException instead of being reported as missing.
      CategoryWebView indexWebview = ViewBindings.findChildViewById(rootView, R.id.index_webview);
      if (indexWebview == null) {
        id = R.id.index_webview;
        break missingId;
      }

      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, R.id.iv_left_arrow);
      if (ivLeftArrow == null) {
        id = R.id.iv_left_arrow;
        break missingId;
      }

      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.iv_right_arrow);
      if (ivRightArrow == null) {
        id = R.id.iv_right_arrow;
        break missingId;
      }

      TextView tvInfoSwipe = ViewBindings.findChildViewById(rootView, R.id.tv_info_swipe);
      if (tvInfoSwipe == null) {
        id = R.id.tv_info_swipe;
        break missingId;
      }

      return new CategoryFragmentLayoutBinding((RelativeLayout) rootView, catFragLinear,
          catFragmentMain, categoryProgress, clSwipeOptions, indexSwipeContainer, indexWebview,
          ivLeftArrow, ivRightArrow, tvInfoSwipe);
    }
    // id is always set by whichever break was taken, and getResourceName turns it into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
