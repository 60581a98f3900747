/*
 * Holds typed references to the views of the native_index_layout: two RecyclerViews, a
 * SwipeRefreshLayout, a ProgressBar, an error panel, arrow images and several text views and
 * containers. inflate creates the tree and passes its root to bind. bind resolves twenty-two
 * children by id in a fixed order, takes the root by cast, and returns a binding or throws an
 * exception naming the first absent id. The root RelativeLayout is stored both as rootView and as
 * nativeIndexPhoneMainRelativeLayout.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class NativeIndexLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as nativeIndexPhoneMainRelativeLayout, because bind
   * passes the root view for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btRegionalFilterApply;

  /**
   * Declared only as View, so any subclass-specific call needs a cast by the caller.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ConstraintLayout clRegionalFilter;

  @NonNull
  public final ConstraintLayout clRegionalFilterOptions;

  @NonNull
  public final FrameLayout fullscreenCustomContent;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llSwipeOptions;

  @NonNull
  public final RelativeLayout localLayer;

  @NonNull
  public final ImageView nativeIndexErrorImage;

  @NonNull
  public final TextView nativeIndexErrorTextview;

  @NonNull
  public final RelativeLayout nativeIndexErrorView;

  @NonNull
  public final LinearLayout nativeIndexLinear;

  /**
   * Never searched for by id. bind fills it with the root view itself, so changes made through
   * this field also affect rootView.
   */
  @NonNull
  public final RelativeLayout nativeIndexPhoneMainRelativeLayout;

  @NonNull
  public final ProgressBar nativeIndexProgress;

  @NonNull
  public final RecyclerView nativeIndexRecyclerView;

  @NonNull
  public final SwipeRefreshLayout nativeIndexSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlArticles;

  @NonNull
  public final RecyclerView rvRegionalFilterOptions;

  @NonNull
  public final TextView tvInfoSwipe;

  @NonNull
  public final TextView tvRegionalFilterButton;

  @NonNull
  public final TextView tvRegionalFilterTitle;

  @NonNull
  public final TextView tvRegionalTitle;

  /**
   * Stores the views as given, without checks. bind is the path that verifies each one was found
   * beneath a single root before calling this.
   */
  public NativeIndexLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btRegionalFilterApply, @NonNull View centerView,
      @NonNull ConstraintLayout clRegionalFilter, @NonNull ConstraintLayout clRegionalFilterOptions,
      @NonNull FrameLayout fullscreenCustomContent, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llSwipeOptions,
      @NonNull RelativeLayout localLayer, @NonNull ImageView nativeIndexErrorImage,
      @NonNull TextView nativeIndexErrorTextview, @NonNull RelativeLayout nativeIndexErrorView,
      @NonNull LinearLayout nativeIndexLinear,
      @NonNull RelativeLayout nativeIndexPhoneMainRelativeLayout,
      @NonNull ProgressBar nativeIndexProgress, @NonNull RecyclerView nativeIndexRecyclerView,
      @NonNull SwipeRefreshLayout nativeIndexSwipeRefreshLayout,
      @NonNull RelativeLayout rlArticles, @NonNull RecyclerView rvRegionalFilterOptions,
      @NonNull TextView tvInfoSwipe, @NonNull TextView tvRegionalFilterButton,
      @NonNull TextView tvRegionalFilterTitle, @NonNull TextView tvRegionalTitle) {
    this.rootView = rootView;
    this.btRegionalFilterApply = btRegionalFilterApply;
    this.centerView = centerView;
    this.clRegionalFilter = clRegionalFilter;
    this.clRegionalFilterOptions = clRegionalFilterOptions;
    this.fullscreenCustomContent = fullscreenCustomContent;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llSwipeOptions = llSwipeOptions;
    this.localLayer = localLayer;
    this.nativeIndexErrorImage = nativeIndexErrorImage;
    this.nativeIndexErrorTextview = nativeIndexErrorTextview;
    this.nativeIndexErrorView = nativeIndexErrorView;
    this.nativeIndexLinear = nativeIndexLinear;
    this.nativeIndexPhoneMainRelativeLayout = nativeIndexPhoneMainRelativeLayout;
    this.nativeIndexProgress = nativeIndexProgress;
    this.nativeIndexRecyclerView = nativeIndexRecyclerView;
    this.nativeIndexSwipeRefreshLayout = nativeIndexSwipeRefreshLayout;
    this.rlArticles = rlArticles;
    this.rvRegionalFilterOptions = rvRegionalFilterOptions;
    this.tvInfoSwipe = tvInfoSwipe;
    this.tvRegionalFilterButton = tvRegionalFilterButton;
    this.tvRegionalFilterTitle = tvRegionalFilterTitle;
    this.tvRegionalTitle = tvRegionalTitle;
  }

  /**
   * Returns the top-level RelativeLayout, which inflate either attaches to the parent or leaves
   * for the caller to add.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent.
    // That root is what bind must receive. Attaching happens separately, below.
    View root = inflater.inflate(R.layout.native_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeIndexLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookup order decides which id is reported. If both centerView and tv_regional_title are
    // absent, the message names centerView, and nothing after it is searched. id always holds the
    // last id tried, so it is accurate when the block is left by break.
    missingId: {
      id = R.id.bt_regional_filter_apply;
      // ViewBindings.findChildViewById searches only the descendants of a ViewGroup root. A root
      // without children, or one that is not a ViewGroup, fails on this first id.
      Button btRegionalFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btRegionalFilterApply == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.cl_regional_filter;
      ConstraintLayout clRegionalFilter = ViewBindings.findChildViewById(rootView, id);
      if (clRegionalFilter == null) {
        break missingId;
      }

      id = R.id.cl_regional_filter_options;
      ConstraintLayout clRegionalFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (clRegionalFilterOptions == null) {
        break missingId;
      }

      id = R.id.fullscreen_custom_content;
      FrameLayout fullscreenCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCustomContent == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_swipe_options;
      LinearLayout llSwipeOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeOptions == null) {
        break missingId;
      }

      id = R.id.local_layer;
      RelativeLayout localLayer = ViewBindings.findChildViewById(rootView, id);
      if (localLayer == null) {
        break missingId;
      }

      id = R.id.native_index_error_image;
      ImageView nativeIndexErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexErrorImage == null) {
        break missingId;
      }

      id = R.id.native_index_error_textview;
      TextView nativeIndexErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexErrorTextview == null) {
        break missingId;
      }

      id = R.id.native_index_error_view;
      RelativeLayout nativeIndexErrorView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexErrorView == null) {
        break missingId;
      }

      id = R.id.nativeIndexLinear;
      LinearLayout nativeIndexLinear = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexLinear == null) {
        break missingId;
      }

      // This cast sits among the lookups but does not search. A root that is not a RelativeLayout
      // throws a ClassCastException here, after the first thirteen ids were found, instead of the
      // NullPointerException used for missing ids.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.nativeIndexProgress;
      ProgressBar nativeIndexProgress = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexProgress == null) {
        break missingId;
      }

      id = R.id.nativeIndexRecyclerView;
      RecyclerView nativeIndexRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexRecyclerView == null) {
        break missingId;
      }

      id = R.id.nativeIndexSwipeRefreshLayout;
      SwipeRefreshLayout nativeIndexSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_articles;
      RelativeLayout rlArticles = ViewBindings.findChildViewById(rootView, id);
      if (rlArticles == null) {
        break missingId;
      }

      id = R.id.rv_regional_filter_options;
      RecyclerView rvRegionalFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRegionalFilterOptions == null) {
        break missingId;
      }

      id = R.id.tv_info_swipe;
      TextView tvInfoSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSwipe == null) {
        break missingId;
      }

      id = R.id.tv_regional_filter_button;
      TextView tvRegionalFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionalFilterButton == null) {
        break missingId;
      }

      id = R.id.tv_regional_filter_title;
      TextView tvRegionalFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionalFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_regional_title;
      TextView tvRegionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionalTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. Together with root, this places one
      // RelativeLayout in two fields, and the argument order must match the constructor's
      // parameter order exactly.
      return new NativeIndexLayoutBinding((RelativeLayout) rootView, btRegionalFilterApply,
          centerView, clRegionalFilter, clRegionalFilterOptions, fullscreenCustomContent,
          ivLeftArrow, ivRightArrow, llSwipeOptions, localLayer, nativeIndexErrorImage,
          nativeIndexErrorTextview, nativeIndexErrorView, nativeIndexLinear, root,
          nativeIndexProgress, nativeIndexRecyclerView, nativeIndexSwipeRefreshLayout, rlArticles,
          rvRegionalFilterOptions, tvInfoSwipe, tvRegionalFilterButton, tvRegionalFilterTitle,
          tvRegionalTitle);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // ie.velrato.news:id/centerView, so the missing view can be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
