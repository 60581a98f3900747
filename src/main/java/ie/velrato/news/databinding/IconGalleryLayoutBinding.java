/*
 * Holds typed references to the views of the icon_gallery_layout resource: a RelativeLayout root,
 * two ImageView children found by id, and the root again under a second field. Both inflate
 * overloads end in bind, which looks up each required child in turn and builds the holder, or
 * throws naming the first id it could not find. All fields are final, and getRoot hands back the
 * same root that was passed to bind.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class IconGalleryLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundIconGallery;

  @NonNull
  public final ImageView galleryIcon;

  /**
   * Same object as rootView, since bind casts the root once for each of the two fields.
   */
  @NonNull
  public final RelativeLayout iconGalleryLayout;

  public IconGalleryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundIconGallery, @NonNull ImageView galleryIcon,
      @NonNull RelativeLayout iconGalleryLayout) {
    this.rootView = rootView;
    this.backgroundIconGallery = backgroundIconGallery;
    this.galleryIcon = galleryIcon;
    this.iconGalleryLayout = iconGalleryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it without adding the view, so the only attaching is the explicit addView below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGalleryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.background_icon_gallery;
      ImageView backgroundIconGallery = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIconGallery == null) {
        break missingId;
      }

      id = R.id.gallery_icon;
      ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      RelativeLayout iconGalleryLayout = (RelativeLayout) rootView;

      return new IconGalleryLayoutBinding((RelativeLayout) rootView, backgroundIconGallery,
          galleryIcon, iconGalleryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
