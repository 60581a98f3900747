/*
 * Wraps a layout made of a single RelativeLayout mask, exposing it both as the root and as
 * homepageInterstitialMask. bind does no child lookups; it only checks for null and casts.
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

public final class IncludeHomepageInterstitialMaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout homepageInterstitialMask;

  public IncludeHomepageInterstitialMaskBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homepageInterstitialMask) {
    this.rootView = rootView;
    this.homepageInterstitialMask = homepageInterstitialMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomepageInterstitialMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomepageInterstitialMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_homepage_interstitial_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView on a null view, and ClassCastException
   * if the view is not a RelativeLayout. There are no children to check.
   */
  @NonNull
  public static IncludeHomepageInterstitialMaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeHomepageInterstitialMaskBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
