/*
 * Binds the views of the tablet content native ad layout to final, typed fields. The inflate
 * methods build the layout and hand it to bind, and bind can also wrap a view inflated elsewhere.
 * bind finds eight required children by ID and uses the root, as a NativeAdView, for both rootView
 * and contentAdView. If any required child is absent, it throws instead of returning a partly
 * filled object.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import ie.velrato.news.R;

public final class IncludeNativeTabletContentAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final RelativeLayout containerTextview;

  /**
   * Holds the root view itself rather than a child, so it is identical to rootView.
   */
  @NonNull
  public final NativeAdView contentAdView;

  @NonNull
  public final ImageView optoutIcon;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView sponsoredBy;

  @NonNull
  public final FrameLayout thumbnail;

  @NonNull
  public final TextView title;

  public IncludeNativeTabletContentAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView advertiser, @NonNull ImageView brandLogo,
      @NonNull RelativeLayout containerTextview, @NonNull NativeAdView contentAdView,
      @NonNull ImageView optoutIcon, @NonNull LinearLayout sponsorLayout,
      @NonNull TextView sponsoredBy, @NonNull FrameLayout thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.brandLogo = brandLogo;
    this.containerTextview = containerTextview;
    this.contentAdView = contentAdView;
    this.optoutIcon = optoutIcon;
    this.sponsorLayout = sponsorLayout;
    this.sponsoredBy = sponsoredBy;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNativeTabletContentAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates the layout without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNativeTabletContentAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The view is added with addView only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_native_tablet_content_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNativeTabletContentAdBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so the code after the labeled block knows which view
    // caused the break.
    int id;
    missingId: {
      id = R.id.advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.brand_logo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.container_textview;
      RelativeLayout containerTextview = ViewBindings.findChildViewById(rootView, id);
      if (containerTextview == null) {
        break missingId;
      }

      // The root cast sits after three successful lookups. A missing advertiser, brand_logo or
      // container_textview is reported as a missing ID before a wrong root type can raise
      // ClassCastException.
      NativeAdView contentAdView = (NativeAdView) rootView;

      id = R.id.optout_icon;
      ImageView optoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (optoutIcon == null) {
        break missingId;
      }

      id = R.id.sponsor_layout;
      LinearLayout sponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.sponsored_by;
      TextView sponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredBy == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      FrameLayout thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IncludeNativeTabletContentAdBinding((NativeAdView) rootView, advertiser, brandLogo,
          containerTextview, contentAdView, optoutIcon, sponsorLayout, sponsoredBy, thumbnail,
          title);
    }
    // Example: with optout_icon absent but the earlier views present, id holds R.id.optout_icon,
    // and getResourceName turns it into a name such as package:id/optout_icon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
