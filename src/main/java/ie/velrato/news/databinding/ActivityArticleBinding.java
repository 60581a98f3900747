/*
 * Binds the article screen layout, which has a MyRecyclerView list and a fullscreen FrameLayout
 * container under a FrameLayout root. bind looks up the two children by id in that order and
 * throws, naming the first one absent. Callers get either a binding with both fields set or an
 * exception.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;
import ie.velrato.news.nativearticle.fragments.MyRecyclerView;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MyRecyclerView articleList;

  @NonNull
  public final FrameLayout fullscreenCustomContent;

  public ActivityArticleBinding(@NonNull FrameLayout rootView,
      @NonNull MyRecyclerView articleList,
      @NonNull FrameLayout fullscreenCustomContent) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.fullscreenCustomContent = fullscreenCustomContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only in the failing branch, just before the break, so it is always set
      // when the throw is reached.
      MyRecyclerView articleList = ViewBindings.findChildViewById(rootView, R.id.article_list);
      if (articleList == null) {
        id = R.id.article_list;
        break missingId;
      }

      FrameLayout fullscreenCustomContent = ViewBindings.findChildViewById(rootView, R.id.fullscreen_custom_content);
      if (fullscreenCustomContent == null) {
        id = R.id.fullscreen_custom_content;
        break missingId;
      }

      // The root cast expects a FrameLayout; a root of any other type throws ClassCastException.
      return new ActivityArticleBinding((FrameLayout) rootView, articleList, fullscreenCustomContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
