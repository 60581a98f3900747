/*
 * Wraps a layout made of one RelativeLayout loading mask, with no children that need binding,
 * exposing it as both root and loadingMask.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

public final class IncludeHomepageLoadingMaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the very same view as rootView, since bind passes it twice.
   */
  @NonNull
  public final RelativeLayout loadingMask;

  public IncludeHomepageLoadingMaskBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingMask) {
    this.rootView = rootView;
    this.loadingMask = loadingMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomepageLoadingMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static IncludeHomepageLoadingMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_homepage_loading_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view ends in NullPointerException naming rootView; otherwise the cast to RelativeLayout
   * is the only check performed.
   */
  @NonNull
  public static IncludeHomepageLoadingMaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeHomepageLoadingMaskBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
