/*
 * Binds the icon_gallery_layout_phone_large resource, a RelativeLayout root with no child resolved
 * by id, so both fields refer to one view. The inflate overloads inflate that layout, attach it
 * only on request, and pass the root to bind, which checks for null and casts.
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

public final class IconGalleryLayoutPhoneLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconGalleryLayoutPhoneLarge;

  public IconGalleryLayoutPhoneLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconGalleryLayoutPhoneLarge) {
    this.rootView = rootView;
    this.iconGalleryLayoutPhoneLarge = iconGalleryLayoutPhoneLarge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGalleryLayoutPhoneLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGalleryLayoutPhoneLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_gallery_layout_phone_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGalleryLayoutPhoneLargeBinding bind(@NonNull View rootView) {
    // No child lookup follows that would fail on a null root, so this explicit check is what
    // rejects it, with the parameter name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    RelativeLayout iconGalleryLayoutPhoneLarge = (RelativeLayout) rootView;

    return new IconGalleryLayoutPhoneLargeBinding((RelativeLayout) rootView,
        iconGalleryLayoutPhoneLarge);
  }
}
