/*
 * Binds the native article screen layout to typed fields: a Toolbar, an RTEArticleViewPager, a
 * ConstraintLayout, two ImageViews, a TextView and the rlFragment RelativeLayout. All of these sit
 * under a RelativeLayout root, which also fills homepageMainLayout. bind looks up the children in
 * field order and throws on the first one absent, naming it by resource name. Callers get either a
 * binding with every field set or an exception.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.R;

public final class ActivityNativeArticleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar articleToolbar;

  @NonNull
  public final RTEArticleViewPager articleViewpager;

  @NonNull
  public final ConstraintLayout clSwipeOptions;

  @NonNull
  public final RelativeLayout homepageMainLayout;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlFragment;

  @NonNull
  public final TextView tvInfoSwipe;

  public ActivityNativeArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar articleToolbar, @NonNull RTEArticleViewPager articleViewpager,
      @NonNull ConstraintLayout clSwipeOptions, @NonNull RelativeLayout homepageMainLayout,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull RelativeLayout rlFragment, @NonNull TextView tvInfoSwipe) {
    this.rootView = rootView;
    this.articleToolbar = articleToolbar;
    this.articleViewpager = articleViewpager;
    this.clSwipeOptions = clSwipeOptions;
    this.homepageMainLayout = homepageMainLayout;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.rlFragment = rlFragment;
    this.tvInfoSwipe = tvInfoSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params and added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_native_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first in this order
      // is reported.
      Toolbar articleToolbar = ViewBindings.findChildViewById(rootView, R.id.article_toolbar);
      if (articleToolbar == null) {
        id = R.id.article_toolbar;
        break missingId;
      }

      RTEArticleViewPager articleViewpager = ViewBindings.findChildViewById(rootView, R.id.article_viewpager);
      if (articleViewpager == null) {
        id = R.id.article_viewpager;
        break missingId;
      }

      ConstraintLayout clSwipeOptions = ViewBindings.findChildViewById(rootView, R.id.cl_swipe_options);
      if (clSwipeOptions == null) {
        id = R.id.cl_swipe_options;
        break missingId;
      }

      // This is not a lookup: the root view itself fills the field, so it cannot be missing,
      // although a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout homepageMainLayout = (RelativeLayout) rootView;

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

      RelativeLayout rlFragment = ViewBindings.findChildViewById(rootView, R.id.rl_fragment);
      if (rlFragment == null) {
        id = R.id.rl_fragment;
        break missingId;
      }

      TextView tvInfoSwipe = ViewBindings.findChildViewById(rootView, R.id.tv_info_swipe);
      if (tvInfoSwipe == null) {
        id = R.id.tv_info_swipe;
        break missingId;
      }

      // rootView and homepageMainLayout refer to the same object.
      return new ActivityNativeArticleBinding((RelativeLayout) rootView, articleToolbar,
          articleViewpager, clSwipeOptions, homepageMainLayout, ivLeftArrow, ivRightArrow,
          rlFragment, tvInfoSwipe);
    }
    // This line is reached only through a break, so id always holds the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
