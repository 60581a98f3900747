/*
 * Binds the views of the phone favorite-item row layout to final, typed fields. The inflate
 * methods create the layout and pass it to bind, and bind also accepts a view inflated elsewhere.
 * bind looks up eleven required children in a fixed order and then casts the root to
 * RelativeLayout. The first child that cannot be found stops the process with an exception naming
 * its ID, so a returned binding always has every field filled.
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

public final class ItemFavoritePhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footerPhoneRow;

  @NonNull
  public final RelativeLayout imageWrapper;

  @NonNull
  public final ImageView ivIconTopic;

  @NonNull
  public final LinearLayout llLiveUpdates;

  @NonNull
  public final LinearLayout llTypeTopic;

  @NonNull
  public final ImageView nativePhoneRowImage;

  @NonNull
  public final LinearLayout nativeRowMainLinearLayout;

  /**
   * Typed as a plain View, so any widget with this ID satisfies the binding.
   */
  @NonNull
  public final View normalPhoneRowBottomDivider;

  @NonNull
  public final TextView tvDescriptionTopic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  public ItemFavoritePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerPhoneRow, @NonNull RelativeLayout imageWrapper,
      @NonNull ImageView ivIconTopic, @NonNull LinearLayout llLiveUpdates,
      @NonNull LinearLayout llTypeTopic, @NonNull ImageView nativePhoneRowImage,
      @NonNull LinearLayout nativeRowMainLinearLayout,
      @NonNull View normalPhoneRowBottomDivider, @NonNull TextView tvDescriptionTopic,
      @NonNull TextView tvTitle, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.footerPhoneRow = footerPhoneRow;
    this.imageWrapper = imageWrapper;
    this.ivIconTopic = ivIconTopic;
    this.llLiveUpdates = llLiveUpdates;
    this.llTypeTopic = llTypeTopic;
    this.nativePhoneRowImage = nativePhoneRowImage;
    this.nativeRowMainLinearLayout = nativeRowMainLinearLayout;
    this.normalPhoneRowBottomDivider = normalPhoneRowBottomDivider;
    this.tvDescriptionTopic = tvDescriptionTopic;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached for the caller to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the row is added by addView afterwards only when
    // attachToParent is true, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_favorite_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritePhoneBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up. Each step sets it before searching, so a break leaves it
    // pointing at the missing view.
    int id;
    missingId: {
      id = R.id.footer_phone_row;
      LinearLayout footerPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (footerPhoneRow == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      RelativeLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.iv_icon_topic;
      ImageView ivIconTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTopic == null) {
        break missingId;
      }

      id = R.id.ll_live_updates;
      LinearLayout llLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (llLiveUpdates == null) {
        break missingId;
      }

      id = R.id.ll_type_topic;
      LinearLayout llTypeTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTypeTopic == null) {
        break missingId;
      }

      id = R.id.native_phone_row_image;
      ImageView nativePhoneRowImage = ViewBindings.findChildViewById(rootView, id);
      if (nativePhoneRowImage == null) {
        break missingId;
      }

      id = R.id.native_row_main_linear_layout;
      LinearLayout nativeRowMainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeRowMainLinearLayout == null) {
        break missingId;
      }

      // Because this lookup only needs a View, the divider can be any view type in the layout
      // without changing this code.
      id = R.id.normal_phone_row_bottom_divider;
      View normalPhoneRowBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (normalPhoneRowBottomDivider == null) {
        break missingId;
      }

      id = R.id.tv_description_topic;
      TextView tvDescriptionTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTopic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all eleven lookups succeed. A root of
      // another type therefore throws ClassCastException only when no required child is missing.
      return new ItemFavoritePhoneBinding((RelativeLayout) rootView, footerPhoneRow, imageWrapper,
          ivIconTopic, llLiveUpdates, llTypeTopic, nativePhoneRowImage, nativeRowMainLinearLayout,
          normalPhoneRowBottomDivider, tvDescriptionTopic, tvTitle, tvTopic);
    }
    // Example: if tv_description_topic is the first absent view in lookup order, id still holds
    // R.id.tv_description_topic, and the message reads "Missing required view with ID: " followed
    // by a name of the form package:id/tv_description_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
