/*
 * Wraps the tablet takeover cell layout and exposes its views, plus one nested binding, through
 * typed final fields. Both inflate methods lead to bind, which can also be called on a view
 * inflated elsewhere. bind checks the children in a fixed order and throws with the resource name
 * of the first one missing, so a binding it returns has every field set. The play icon child is
 * the only one not stored as a plain view: it is passed to IconPlayLayoutLargeBinding.bind and
 * that result is stored instead. The root is stored twice, as rootView and as takeoverCellRoot.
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

public final class NativeIndexTabletTakeoverCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bullet;

  /**
   * Holds the binding built from the icon_play_layout_large child, not the child view itself.
   */
  @NonNull
  public final IconPlayLayoutLargeBinding iconPlayLayoutLarge;

  @NonNull
  public final RelativeLayout imageWrapper;

  @NonNull
  public final LinearLayout liveUpdates;

  @NonNull
  public final View pipe;

  @NonNull
  public final View redUnderline;

  /**
   * This is the same object as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout takeoverCellRoot;

  @NonNull
  public final TextView takeoverTabletDescription;

  @NonNull
  public final TextView takeoverTabletIndexTitle;

  @NonNull
  public final ImageView takeoverTabletLargeImage;

  @NonNull
  public final TextView takeoverTabletLeadIn;

  @NonNull
  public final TextView tvLiveUpdates;

  public NativeIndexTabletTakeoverCellBinding(@NonNull LinearLayout rootView, @NonNull View bullet,
      @NonNull IconPlayLayoutLargeBinding iconPlayLayoutLarge,
      @NonNull RelativeLayout imageWrapper, @NonNull LinearLayout liveUpdates, @NonNull View pipe,
      @NonNull View redUnderline, @NonNull LinearLayout takeoverCellRoot,
      @NonNull TextView takeoverTabletDescription, @NonNull TextView takeoverTabletIndexTitle,
      @NonNull ImageView takeoverTabletLargeImage, @NonNull TextView takeoverTabletLeadIn,
      @NonNull TextView tvLiveUpdates) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.iconPlayLayoutLarge = iconPlayLayoutLarge;
    this.imageWrapper = imageWrapper;
    this.liveUpdates = liveUpdates;
    this.pipe = pipe;
    this.redUnderline = redUnderline;
    this.takeoverCellRoot = takeoverCellRoot;
    this.takeoverTabletDescription = takeoverTabletDescription;
    this.takeoverTabletIndexTitle = takeoverTabletIndexTitle;
    this.takeoverTabletLargeImage = takeoverTabletLargeImage;
    this.takeoverTabletLeadIn = takeoverTabletLeadIn;
    this.tvLiveUpdates = tvLiveUpdates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexTabletTakeoverCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the cell is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexTabletTakeoverCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the cell root and only borrows layout
    // params from the parent; attaching, if requested, is done by hand next.
    View root = inflater.inflate(R.layout.native_index_tablet_takeover_cell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeIndexTabletTakeoverCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.icon_play_layout_large;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View iconPlayLayoutLarge = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayLayoutLarge == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so anything it throws surfaces
      // ahead of a missing image_wrapper or any later view.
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

      // Assigned from the root with no lookup; a root that is not a LinearLayout throws
      // ClassCastException here even if every child exists.
      LinearLayout takeoverCellRoot = (LinearLayout) rootView;

      id = R.id.takeover_tablet_description;
      TextView takeoverTabletDescription = ViewBindings.findChildViewById(rootView, id);
      if (takeoverTabletDescription == null) {
        break missingId;
      }

      id = R.id.takeover_tablet_index_title;
      TextView takeoverTabletIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (takeoverTabletIndexTitle == null) {
        break missingId;
      }

      id = R.id.takeover_tablet_large_image;
      ImageView takeoverTabletLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (takeoverTabletLargeImage == null) {
        break missingId;
      }

      id = R.id.takeover_tablet_lead_in;
      TextView takeoverTabletLeadIn = ViewBindings.findChildViewById(rootView, id);
      if (takeoverTabletLeadIn == null) {
        break missingId;
      }

      id = R.id.tv_live_updates;
      TextView tvLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdates == null) {
        break missingId;
      }

      return new NativeIndexTabletTakeoverCellBinding((LinearLayout) rootView, bullet,
          binding_iconPlayLayoutLarge, imageWrapper, liveUpdates, pipe, redUnderline,
          takeoverCellRoot, takeoverTabletDescription, takeoverTabletIndexTitle,
          takeoverTabletLargeImage, takeoverTabletLeadIn, tvLiveUpdates);
    }
    // Reports the first missing id in check order. With bullet present but icon_play_layout_large
    // absent, id still holds R.id.icon_play_layout_large and no nested binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
