/*
 * Wraps a content native ad row rooted at a NativeAdView, exposing its logo, thumbnail, title, two
 * sponsor text views and layout containers. inflate builds the tree and calls bind. bind finds
 * eight children by id in a set order and builds the binding, or throws naming the first absent
 * id. Compared with the app-install row it adds sponsoredByAdvertiser, and it casts the root
 * partway through the lookups rather than before them.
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

public final class IncludeNativePhoneContentAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final RelativeLayout containerTextview;

  /**
   * Same instance as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final NativeAdView contentAdView;

  @NonNull
  public final LinearLayout nativeRowMainLinearLayout;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView sponsoredBy;

  /**
   * Held separately from sponsoredBy; both must be present or bind throws.
   */
  @NonNull
  public final TextView sponsoredByAdvertiser;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * No checks are made on the views passed in.
   */
  public IncludeNativePhoneContentAdBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView brandLogo, @NonNull RelativeLayout containerTextview,
      @NonNull NativeAdView contentAdView, @NonNull LinearLayout nativeRowMainLinearLayout,
      @NonNull LinearLayout sponsorLayout, @NonNull TextView sponsoredBy,
      @NonNull TextView sponsoredByAdvertiser, @NonNull ImageView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.containerTextview = containerTextview;
    this.contentAdView = contentAdView;
    this.nativeRowMainLinearLayout = nativeRowMainLinearLayout;
    this.sponsorLayout = sponsorLayout;
    this.sponsoredBy = sponsoredBy;
    this.sponsoredByAdvertiser = sponsoredByAdvertiser;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNativePhoneContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the layout's own root as the result. addView then attaches
   * it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static IncludeNativePhoneContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_native_phone_content_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported: with sponsored_by and title both missing,
   * sponsored_by comes first and is the one named.
   */
  @NonNull
  public static IncludeNativePhoneContentAdBinding bind(@NonNull View rootView) {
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

      // Cast after brand_logo and container_textview are found, so a missing one of those is
      // reported by NullPointerException before a root that is not a NativeAdView raises
      // ClassCastException.
      NativeAdView contentAdView = (NativeAdView) rootView;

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

      id = R.id.sponsored_by_advertiser;
      TextView sponsoredByAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredByAdvertiser == null) {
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

      return new IncludeNativePhoneContentAdBinding((NativeAdView) rootView, brandLogo,
          containerTextview, contentAdView, nativeRowMainLinearLayout, sponsorLayout, sponsoredBy,
          sponsoredByAdvertiser, thumbnail, title);
    }
    // Resolves the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
