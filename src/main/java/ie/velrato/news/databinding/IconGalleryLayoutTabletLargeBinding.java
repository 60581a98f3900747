/*
 * Binds the icon_gallery_layout_tablet_large resource, a RelativeLayout root with no child
 * resolved by id, so rootView and iconGalleryLayoutTabletLarge always refer to the same view. Both
 * inflate overloads inflate the layout and call bind, which checks the root for null and casts it.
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

public final class IconGalleryLayoutTabletLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconGalleryLayoutTabletLarge;

  public IconGalleryLayoutTabletLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconGalleryLayoutTabletLarge) {
    this.rootView = rootView;
    this.iconGalleryLayoutTabletLarge = iconGalleryLayoutTabletLarge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGalleryLayoutTabletLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGalleryLayoutTabletLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's layout params; attaching is left
    // to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_gallery_layout_tablet_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGalleryLayoutTabletLargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RelativeLayout.
    RelativeLayout iconGalleryLayoutTabletLarge = (RelativeLayout) rootView;

    return new IconGalleryLayoutTabletLargeBinding((RelativeLayout) rootView,
        iconGalleryLayoutTabletLarge);
  }
}
