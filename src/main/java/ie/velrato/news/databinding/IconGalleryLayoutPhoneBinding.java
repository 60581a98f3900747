/*
 * Wraps the icon_gallery_layout_phone resource, whose root is a RelativeLayout with no child
 * looked up by id, so rootView and iconGalleryLayoutPhone hold the same view. Either inflate
 * overload inflates the layout and passes the root to bind, which only checks for null and casts.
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

public final class IconGalleryLayoutPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconGalleryLayoutPhone;

  public IconGalleryLayoutPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconGalleryLayoutPhone) {
    this.rootView = rootView;
    this.iconGalleryLayoutPhone = iconGalleryLayoutPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGalleryLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGalleryLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_gallery_layout_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGalleryLayoutPhoneBinding bind(@NonNull View rootView) {
    // This bind does no child lookup that would fail on a null root, so the null check is made
    // here and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    RelativeLayout iconGalleryLayoutPhone = (RelativeLayout) rootView;

    return new IconGalleryLayoutPhoneBinding((RelativeLayout) rootView, iconGalleryLayoutPhone);
  }
}
