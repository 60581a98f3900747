/*
 * Holds typed references to the views of the activity_single_index layout, so callers do not have
 * to repeat findViewById lookups. Both inflate overloads finish in bind, which finds the container
 * and toolbar children and wraps the root. The root also serves as homepageMainLayout. If a
 * required child is missing, no binding is built and an exception names the absent ID.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ActivitySingleIndexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child with
   * this name.
   */
  @NonNull
  public final RelativeLayout homepageMainLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivitySingleIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout homepageMainLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.homepageMainLayout = homepageMainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // attaching the view. Attaching happens separately below, so attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this block. Only the first missing view
    // is reported, checked as container and then toolbar, so a layout missing both reports
    // container.
    missingId: {
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      RelativeLayout homepageMainLayout = (RelativeLayout) rootView;

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivitySingleIndexBinding((RelativeLayout) rootView, container,
          homepageMainLayout, toolbar);
    }
    // getResourceName returns a package:type/entry string, so the message shows the readable ID
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
