/*
 * Gives typed access to the image_detail_fragment resource: a FrameLayout root holding a
 * ProgressBar and a TouchImageView, the latter a class of this app. Both inflate overloads inflate
 * the layout and hand the root to bind, which looks the two children up by id and builds the
 * holder, or throws naming the first id missing.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;
import ie.velrato.news.gallery.TouchImageView;

public final class ImageDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar galleryProgress;

  @NonNull
  public final TouchImageView imageGalleryImage;

  public ImageDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar galleryProgress, @NonNull TouchImageView imageGalleryImage) {
    this.rootView = rootView;
    this.galleryProgress = galleryProgress;
    this.imageGalleryImage = imageGalleryImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from it without
    // attaching it; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.gallery_progress;
      ProgressBar galleryProgress = ViewBindings.findChildViewById(rootView, id);
      if (galleryProgress == null) {
        break missingId;
      }

      // If both views are absent the message names gallery_progress, because the block exits at
      // the first failed lookup.
      id = R.id.image_gallery_image;
      TouchImageView imageGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryImage == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      return new ImageDetailFragmentBinding((FrameLayout) rootView, galleryProgress,
          imageGalleryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
