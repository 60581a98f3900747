/*
 * Holds typed references to the image_detail_pager resource: a RelativeLayout root with eight
 * required children, among them a ViewPager, caption and pagination TextViews, a done Button,
 * favourite and share ImageButtons, and two inner RelativeLayouts. Inflating goes through bind,
 * which finds each child by id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id not found. The fields are final, so a binding describes
 * one inflated view tree for its lifetime.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ie.velrato.news.R;

public final class ImageDetailPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout galleryMainContents;

  @NonNull
  public final TextView imageGalleryCaption;

  @NonNull
  public final Button imageGalleryDoneButton;

  @NonNull
  public final ImageButton imageGalleryFavouriteButton;

  @NonNull
  public final TextView imageGalleryPaginationView;

  @NonNull
  public final ImageButton imageGalleryShareButton;

  @NonNull
  public final RelativeLayout imageGalleryTopBar;

  @NonNull
  public final ViewPager pager;

  /**
   * Takes views already resolved by bind; calling it directly skips every lookup and null check
   * that bind performs.
   */
  public ImageDetailPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout galleryMainContents, @NonNull TextView imageGalleryCaption,
      @NonNull Button imageGalleryDoneButton, @NonNull ImageButton imageGalleryFavouriteButton,
      @NonNull TextView imageGalleryPaginationView, @NonNull ImageButton imageGalleryShareButton,
      @NonNull RelativeLayout imageGalleryTopBar, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.galleryMainContents = galleryMainContents;
    this.imageGalleryCaption = imageGalleryCaption;
    this.imageGalleryDoneButton = imageGalleryDoneButton;
    this.imageGalleryFavouriteButton = imageGalleryFavouriteButton;
    this.imageGalleryPaginationView = imageGalleryPaginationView;
    this.imageGalleryShareButton = imageGalleryShareButton;
    this.imageGalleryTopBar = imageGalleryTopBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the view is attached solely by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first so that, after a break, id still names the view that was
      // missing; lookups run in the order the fields are declared.
      id = R.id.gallery_main_contents;
      RelativeLayout galleryMainContents = ViewBindings.findChildViewById(rootView, id);
      if (galleryMainContents == null) {
        break missingId;
      }

      id = R.id.image_gallery_caption;
      TextView imageGalleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryCaption == null) {
        break missingId;
      }

      id = R.id.image_gallery_done_button;
      Button imageGalleryDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryDoneButton == null) {
        break missingId;
      }

      id = R.id.image_gallery_favourite_button;
      ImageButton imageGalleryFavouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryFavouriteButton == null) {
        break missingId;
      }

      id = R.id.image_gallery_pagination_view;
      TextView imageGalleryPaginationView = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryPaginationView == null) {
        break missingId;
      }

      id = R.id.image_gallery_share_button;
      ImageButton imageGalleryShareButton = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryShareButton == null) {
        break missingId;
      }

      id = R.id.image_gallery_top_bar;
      RelativeLayout imageGalleryTopBar = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryTopBar == null) {
        break missingId;
      }

      // Checked last, so when the pager and, say, the caption are both absent, the error names
      // image_gallery_caption, the earlier of the two.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a missing child is reported
      // ahead of a root of the wrong type.
      return new ImageDetailPagerBinding((RelativeLayout) rootView, galleryMainContents,
          imageGalleryCaption, imageGalleryDoneButton, imageGalleryFavouriteButton,
          imageGalleryPaginationView, imageGalleryShareButton, imageGalleryTopBar, pager);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
