/*
 * Binds the views of the cell_type_opposite_ad layout into typed fields, including a nested
 * binding for an included play-icon layout. The inflate overloads create the layout and hand its
 * root to bind. bind resolves each required child by ID in order, throws on the first one absent,
 * and otherwise passes everything to the constructor. The root appears twice, as rootView and as
 * cellTypeOppositeAd, both the same RelativeLayout object.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class CellTypeOppositeAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final RelativeLayout cellTypeOppositeAd;

  @NonNull
  public final View divider;

  /**
   * Holds a binding over the included subtree rather than the bare view, so that subtree's own
   * children are reachable through it.
   */
  @NonNull
  public final IconPlayLayoutLargeBinding iconPlayLayoutLarge;

  @NonNull
  public final RelativeLayout imageWrapper;

  @NonNull
  public final LinearLayout liveUpdates;

  @NonNull
  public final ImageView nativeTabletLargeRowImage;

  @NonNull
  public final TextView nativeTabletLargeRowIndexTitle;

  @NonNull
  public final TextView nativeTabletOppositeAdRowDescription;

  @NonNull
  public final View pipe;

  @NonNull
  public final View redUnderline;

  @NonNull
  public final TextView tvLiveUpdates;

  /**
   * Stores the arguments as given; when called from bind, rootView and cellTypeOppositeAd are the
   * same object.
   */
  public CellTypeOppositeAdBinding(@NonNull RelativeLayout rootView, @NonNull View bullet,
      @NonNull RelativeLayout cellTypeOppositeAd, @NonNull View divider,
      @NonNull IconPlayLayoutLargeBinding iconPlayLayoutLarge,
      @NonNull RelativeLayout imageWrapper, @NonNull LinearLayout liveUpdates,
      @NonNull ImageView nativeTabletLargeRowImage,
      @NonNull TextView nativeTabletLargeRowIndexTitle,
      @NonNull TextView nativeTabletOppositeAdRowDescription, @NonNull View pipe,
      @NonNull View redUnderline, @NonNull TextView tvLiveUpdates) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.cellTypeOppositeAd = cellTypeOppositeAd;
    this.divider = divider;
    this.iconPlayLayoutLarge = iconPlayLayoutLarge;
    this.imageWrapper = imageWrapper;
    this.liveUpdates = liveUpdates;
    this.nativeTabletLargeRowImage = nativeTabletLargeRowImage;
    this.nativeTabletLargeRowIndexTitle = nativeTabletLargeRowIndexTitle;
    this.nativeTabletOppositeAdRowDescription = nativeTabletOppositeAdRowDescription;
    this.pipe = pipe;
    this.redUnderline = redUnderline;
    this.tvLiveUpdates = tvLiveUpdates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTypeOppositeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the return value is the layout root that bind expects,
   * then adds it to parent by hand only when asked. A true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static CellTypeOppositeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_type_opposite_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTypeOppositeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      // This field is the root itself, so it takes a cast instead of a lookup and can never be the
      // missing view. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout cellTypeOppositeAd = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_play_layout_large;
      View iconPlayLayoutLarge = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayLayoutLarge == null) {
        break missingId;
      }
      // Runs only once the included view is known to exist. Its own children are resolved by
      // IconPlayLayoutLargeBinding.bind, and that binding, not the raw view, is what the
      // constructor receives.
      IconPlayLayoutLargeBinding binding_iconPlayLayoutLarge = IconPlayLayoutLargeBinding.bind(iconPlayLayoutLarge);

      id = R.id.image_wrapper;
      RelativeLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.live_updates;
      LinearLayout liveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (liveUpdates == null) {
        break missingId;
      }

      id = R.id.native_tablet_large_row_image;
      ImageView nativeTabletLargeRowImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeTabletLargeRowImage == null) {
        break missingId;
      }

      id = R.id.native_tablet_large_row_index_title;
      TextView nativeTabletLargeRowIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTabletLargeRowIndexTitle == null) {
        break missingId;
      }

      id = R.id.native_tablet_opposite_ad_row_description;
      TextView nativeTabletOppositeAdRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativeTabletOppositeAdRowDescription == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.red_underline;
      View redUnderline = ViewBindings.findChildViewById(rootView, id);
      if (redUnderline == null) {
        break missingId;
      }

      id = R.id.tv_live_updates;
      TextView tvLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdates == null) {
        break missingId;
      }

      // Reached only when all required lookups succeed; rootView is cast again here, giving the
      // same object already held in cellTypeOppositeAd.
      return new CellTypeOppositeAdBinding((RelativeLayout) rootView, bullet, cellTypeOppositeAd,
          divider, binding_iconPlayLayoutLarge, imageWrapper, liveUpdates, nativeTabletLargeRowImage,
          nativeTabletLargeRowIndexTitle, nativeTabletOppositeAdRowDescription, pipe, redUnderline,
          tvLiveUpdates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
