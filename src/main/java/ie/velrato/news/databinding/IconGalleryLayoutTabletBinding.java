/*
 * Gives typed access to the icon_gallery_layout_tablet resource, whose RelativeLayout root is the
 * only view bound, held in both rootView and iconGalleryLayoutTablet. Inflating passes the new
 * root to bind, which rejects null and casts the root.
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

public final class IconGalleryLayoutTabletBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconGalleryLayoutTablet;

  public IconGalleryLayoutTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconGalleryLayoutTablet) {
    this.rootView = rootView;
    this.iconGalleryLayoutTablet = iconGalleryLayoutTablet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGalleryLayoutTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGalleryLayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens solely through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_gallery_layout_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGalleryLayoutTabletBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else here would fail on a null root, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout iconGalleryLayoutTablet = (RelativeLayout) rootView;

    return new IconGalleryLayoutTabletBinding((RelativeLayout) rootView, iconGalleryLayoutTablet);
  }
}
