/*
 * Binds the articlefragment layout, a FrameLayout root holding a RelativeLayout named
 * articleProgressBar and a LinearLayout content container. inflate creates the tree and delegates
 * to bind. bind looks up the two children in a fixed order, reuses the root as
 * articlefragmentRootlayout, and either returns a complete binding or throws for the first absent
 * ID. Callers get non-null fields or no binding at all.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ArticlefragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout articleProgressBar;

  /**
   * Same FrameLayout as rootView, because bind casts the root instead of searching for this ID.
   */
  @NonNull
  public final FrameLayout articlefragmentRootlayout;

  @NonNull
  public final LinearLayout articlefragmentlayout;

  public ArticlefragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout articleProgressBar,
      @NonNull FrameLayout articlefragmentRootlayout,
      @NonNull LinearLayout articlefragmentlayout) {
    this.rootView = rootView;
    this.articleProgressBar = articleProgressBar;
    this.articlefragmentRootlayout = articlefragmentRootlayout;
    this.articlefragmentlayout = articlefragmentlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root even when a parent is
    // given. The parent still shapes its layout params.
    View root = inflater.inflate(R.layout.articlefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlefragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order article_progressBar, then articlefragmentlayout. If both are
    // missing, only article_progressBar appears in the exception, because the block exits at the
    // first failure.
    missingId: {
      // findChildViewById is generic, so the assignment casts the found view. A view with this ID
      // that is not a RelativeLayout throws ClassCastException here rather than counting as
      // missing.
      RelativeLayout articleProgressBar = ViewBindings.findChildViewById(rootView,
          R.id.article_progressBar);
      if (articleProgressBar == null) {
        id = R.id.article_progressBar;
        break missingId;
      }

      // This cast runs between the two lookups, so a non-FrameLayout root is detected only after
      // the progress bar has been found.
      FrameLayout articlefragmentRootlayout = (FrameLayout) rootView;

      LinearLayout articlefragmentlayout = ViewBindings.findChildViewById(rootView,
          R.id.articlefragmentlayout);
      if (articlefragmentlayout == null) {
        id = R.id.articlefragmentlayout;
        break missingId;
      }

      return new ArticlefragmentBinding((FrameLayout) rootView, articleProgressBar,
          articlefragmentRootlayout, articlefragmentlayout);
    }
    // Reached only by a break, which always sets id first, so getResourceName receives a real
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
