/*
 * Binds the views of the tablet app-install native ad layout to typed fields, so callers reach
 * each view without their own lookups. Either inflate method creates the layout and passes it to
 * bind, or bind can be called directly on an already inflated view. bind checks that all eight
 * required child IDs are present and treats the root as a NativeAdView. The resulting object only
 * holds references, since every field is final and set once in the constructor.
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

public final class IncludeNativeTabletAppInstallAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView advertiser;

  /**
   * The same object as rootView, because bind assigns the root itself here instead of searching
   * for a child.
   */
  @NonNull
  public final NativeAdView appInstallAdView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final RelativeLayout containerTextview;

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

  public IncludeNativeTabletAppInstallAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView advertiser, @NonNull NativeAdView appInstallAdView,
      @NonNull ImageView brandLogo, @NonNull RelativeLayout containerTextview,
      @NonNull ImageView optoutIcon, @NonNull LinearLayout sponsorLayout,
      @NonNull TextView sponsoredBy, @NonNull FrameLayout thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.appInstallAdView = appInstallAdView;
    this.brandLogo = brandLogo;
    this.containerTextview = containerTextview;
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
  public static IncludeNativeTabletAppInstallAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNativeTabletAppInstallAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and, when requested, added afterwards
    // with addView. A true attachToParent therefore needs a non-null parent, while a parent alone
    // still supplies layout params.
    View root = inflater.inflate(R.layout.include_native_tablet_app_install_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNativeTabletAppInstallAdBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break out of the labeled block it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      // A root that is not a NativeAdView throws ClassCastException here. That happens only after
      // the advertiser lookup succeeds, so a missing advertiser is reported first.
      NativeAdView appInstallAdView = (NativeAdView) rootView;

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

      return new IncludeNativeTabletAppInstallAdBinding((NativeAdView) rootView, advertiser,
          appInstallAdView, brandLogo, containerTextview, optoutIcon, sponsorLayout, sponsoredBy,
          thumbnail, title);
    }
    // Example: if brand_logo is absent, id still holds R.id.brand_logo, and the message ends with
    // a name of the form package:id/brand_logo. Lookups stop at the first gap, so only one missing
    // ID is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
