/*
 * Wraps an app-install native ad row whose root is a Google Mobile Ads NativeAdView, giving typed
 * access to its logo, thumbnail, title, sponsor text and containers. inflate builds the view tree
 * and defers to bind. bind casts the root first, then finds seven children by id in order and
 * throws, naming the first missing one. rootView and appInstallAdView are one object.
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

import com.google.android.gms.ads.nativead.NativeAdView;

import ie.velrato.news.R;

public final class IncludeNativePhoneAppInstallAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  /**
   * Same instance as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final NativeAdView appInstallAdView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final RelativeLayout containerTextview;

  @NonNull
  public final LinearLayout nativeRowMainLinearLayout;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView sponsoredBy;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Stores the views unchecked; bind is what supplies a fully found set.
   */
  public IncludeNativePhoneAppInstallAdBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView appInstallAdView, @NonNull ImageView brandLogo,
      @NonNull RelativeLayout containerTextview,
      @NonNull LinearLayout nativeRowMainLinearLayout, @NonNull LinearLayout sponsorLayout,
      @NonNull TextView sponsoredBy, @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.appInstallAdView = appInstallAdView;
    this.brandLogo = brandLogo;
    this.containerTextview = containerTextview;
    this.nativeRowMainLinearLayout = nativeRowMainLinearLayout;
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
  public static IncludeNativePhoneAppInstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, then calls addView on request. The parent contributes
   * layout params, but the returned root is the ad view itself. attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static IncludeNativePhoneAppInstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_native_phone_app_install_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order brand_logo, container_textview,
   * native_row_main_linear_layout, sponsor_layout, sponsored_by, thumbnail, title. If thumbnail
   * and title are both missing, only thumbnail is named.
   */
  @NonNull
  public static IncludeNativePhoneAppInstallAdBinding bind(@NonNull View rootView) {
    // Cast up front, before any lookup, so a root that is not a NativeAdView fails with
    // ClassCastException even when children are also missing.
    NativeAdView appInstallAdView = (NativeAdView) rootView;

    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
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

      id = R.id.native_row_main_linear_layout;
      LinearLayout nativeRowMainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeRowMainLinearLayout == null) {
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
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IncludeNativePhoneAppInstallAdBinding((NativeAdView) rootView, appInstallAdView,
          brandLogo, containerTextview, nativeRowMainLinearLayout, sponsorLayout, sponsoredBy,
          thumbnail, title);
    }
    // Looks up the resource name of the last id tried, which is the missing one, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
