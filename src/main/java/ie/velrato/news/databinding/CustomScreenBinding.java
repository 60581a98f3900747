/*
 * Binds the custom screen layout, whose root is a FrameLayout. inflate builds the tree and bind
 * collects the article linear layout, the SwipeRefreshLayout container and two further frame
 * layouts by id before constructing the holder. Callers reach those views through the final fields
 * and the root through getRoot.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class CustomScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleLinearLayout;

  @NonNull
  public final SwipeRefreshLayout articleSwipeContainer;

  @NonNull
  public final FrameLayout fullscreenCustomContent;

  @NonNull
  public final FrameLayout mainContent;

  public CustomScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleLinearLayout,
      @NonNull SwipeRefreshLayout articleSwipeContainer,
      @NonNull FrameLayout fullscreenCustomContent, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.articleLinearLayout = articleLinearLayout;
    this.articleSwipeContainer = articleSwipeContainer;
    this.fullscreenCustomContent = fullscreenCustomContent;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching happens separately when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the bindings whose root doubles as a named view, every field here is found among
      // the root's descendants. No field aliases rootView.
      id = R.id.article_linear_layout;
      LinearLayout articleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLinearLayout == null) {
        break missingId;
      }

      id = R.id.article_swipe_container;
      SwipeRefreshLayout articleSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeContainer == null) {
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

      // The root is cast to FrameLayout only after all four lookups succeed. A root of any other
      // type fails here with a ClassCastException.
      return new CustomScreenBinding((FrameLayout) rootView, articleLinearLayout,
          articleSwipeContainer, fullscreenCustomContent, mainContent);
    }
    // If article_swipe_container is missing, id still holds R.id.article_swipe_container from its
    // assignment, and that name is what the exception carries. fullscreen_custom_content and
    // main_content are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
