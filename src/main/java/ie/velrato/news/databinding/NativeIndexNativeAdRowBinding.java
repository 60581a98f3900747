/*
 * Binds the native_index_native_ad_row layout, whose root FrameLayout is the only view it exposes.
 * inflate creates the row, and bind wraps it without searching for any child.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

public final class NativeIndexNativeAdRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NativeIndexNativeAdRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexNativeAdRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexNativeAdRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_index_native_ad_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeIndexNativeAdRowBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root. This check makes a null
    // argument fail here instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws a ClassCastException here.
    return new NativeIndexNativeAdRowBinding((FrameLayout) rootView);
  }
}
