/*
 * Binds the native_index_phone_row layout to typed view references. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and then calls bind. bind resolves
 * seventeen child views by id in a fixed order and stops at the first one it cannot find. Only a
 * complete set reaches the constructor, which stores the views in final fields next to the
 * RelativeLayout root. A binding does no further lookups, so later changes to the layout's ids
 * affect only bind.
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

import ie.velrato.news.R;

/**
 * The fields are read directly by callers; no getters exist apart from getRoot.
 */
public final class NativeIndexPhoneRowBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, and the view that every other field was found beneath.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final FrameLayout footerPhoneRow;

  @NonNull
  public final ImageView iconPhoneRow;

  @NonNull
  public final RelativeLayout imageWrapper;

  @NonNull
  public final TextView indexTitlePhoneLiveRow;

  @NonNull
  public final LinearLayout liveUpdatesPhoneLargeRow;

  @NonNull
  public final LinearLayout llLivePhone;

  @NonNull
  public final TextView nativePhoneRowDescription;

  @NonNull
  public final ImageView nativePhoneRowImage;

  @NonNull
  public final LinearLayout nativeRowMainLinearLayout;

  @NonNull
  public final View normalPhoneRowBottomDivider;

  /**
   * pipe and pipePhoneRow are two separate views with the ids pipe and pipe_phone_row, and bind
   * requires both.
   */
  @NonNull
  public final View pipe;

  @NonNull
  public final View pipePhoneRow;

  @NonNull
  public final TextView tvLiveUpdates;

  @NonNull
  public final TextView tvTopicPhoneRow;

  @NonNull
  public final TextView tvTypePhoneRow;

  @NonNull
  public final LinearLayout typeTopicPhoneRow;

  public NativeIndexPhoneRowBinding(@NonNull RelativeLayout rootView, @NonNull View bullet,
      @NonNull FrameLayout footerPhoneRow, @NonNull ImageView iconPhoneRow,
      @NonNull RelativeLayout imageWrapper, @NonNull TextView indexTitlePhoneLiveRow,
      @NonNull LinearLayout liveUpdatesPhoneLargeRow, @NonNull LinearLayout llLivePhone,
      @NonNull TextView nativePhoneRowDescription, @NonNull ImageView nativePhoneRowImage,
      @NonNull LinearLayout nativeRowMainLinearLayout,
      @NonNull View normalPhoneRowBottomDivider, @NonNull View pipe,
      @NonNull View pipePhoneRow, @NonNull TextView tvLiveUpdates,
      @NonNull TextView tvTopicPhoneRow, @NonNull TextView tvTypePhoneRow,
      @NonNull LinearLayout typeTopicPhoneRow) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.footerPhoneRow = footerPhoneRow;
    this.iconPhoneRow = iconPhoneRow;
    this.imageWrapper = imageWrapper;
    this.indexTitlePhoneLiveRow = indexTitlePhoneLiveRow;
    this.liveUpdatesPhoneLargeRow = liveUpdatesPhoneLargeRow;
    this.llLivePhone = llLivePhone;
    this.nativePhoneRowDescription = nativePhoneRowDescription;
    this.nativePhoneRowImage = nativePhoneRowImage;
    this.nativeRowMainLinearLayout = nativeRowMainLinearLayout;
    this.normalPhoneRowBottomDivider = normalPhoneRowBottomDivider;
    this.pipe = pipe;
    this.pipePhoneRow = pipePhoneRow;
    this.tvLiveUpdates = tvLiveUpdates;
    this.tvTopicPhoneRow = tvTopicPhoneRow;
    this.tvTypePhoneRow = tvTypePhoneRow;
    this.typeTopicPhoneRow = typeTopicPhoneRow;
  }

  /**
   * Narrowed to RelativeLayout, so callers that need that type can use the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexPhoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be applied until the caller places the
    // view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexPhoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row root itself. Handing the
    // parent over still lets the root receive layout params suited to that parent.
    View root = inflater.inflate(R.layout.native_index_phone_row, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the row is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Performs every lookup before constructing anything, so a caller never receives a partly filled
   * binding.
   */
  @NonNull
  public static NativeIndexPhoneRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block. Control then skips the return
    // statement and reaches the exception code with id still holding the failing resource id.
    missingId: {
      // The lookups follow alphabetical order of the id names, from bullet to
      // type_topic_phone_row. If bullet and pipe were both missing, only bullet would be reported.
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.footer_phone_row;
      FrameLayout footerPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (footerPhoneRow == null) {
        break missingId;
      }

      id = R.id.icon_phone_row;
      ImageView iconPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoneRow == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      RelativeLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.index_title_phone_live_row;
      TextView indexTitlePhoneLiveRow = ViewBindings.findChildViewById(rootView, id);
      if (indexTitlePhoneLiveRow == null) {
        break missingId;
      }

      id = R.id.live_updates_phone_large_row;
      LinearLayout liveUpdatesPhoneLargeRow = ViewBindings.findChildViewById(rootView, id);
      if (liveUpdatesPhoneLargeRow == null) {
        break missingId;
      }

      id = R.id.ll_live_phone;
      LinearLayout llLivePhone = ViewBindings.findChildViewById(rootView, id);
      if (llLivePhone == null) {
        break missingId;
      }

      id = R.id.native_phone_row_description;
      TextView nativePhoneRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativePhoneRowDescription == null) {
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

      id = R.id.normal_phone_row_bottom_divider;
      View normalPhoneRowBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (normalPhoneRowBottomDivider == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.pipe_phone_row;
      View pipePhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (pipePhoneRow == null) {
        break missingId;
      }

      id = R.id.tv_live_updates;
      TextView tvLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdates == null) {
        break missingId;
      }

      id = R.id.tv_topic_phone_row;
      TextView tvTopicPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicPhoneRow == null) {
        break missingId;
      }

      id = R.id.tv_type_phone_row;
      TextView tvTypePhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePhoneRow == null) {
        break missingId;
      }

      id = R.id.type_topic_phone_row;
      LinearLayout typeTopicPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (typeTopicPhoneRow == null) {
        break missingId;
      }

      // The cast happens after all seventeen lookups succeed. A root of any other type fails with
      // ClassCastException instead of the missing-view message.
      return new NativeIndexPhoneRowBinding((RelativeLayout) rootView, bullet, footerPhoneRow,
          iconPhoneRow, imageWrapper, indexTitlePhoneLiveRow, liveUpdatesPhoneLargeRow, llLivePhone,
          nativePhoneRowDescription, nativePhoneRowImage, nativeRowMainLinearLayout,
          normalPhoneRowBottomDivider, pipe, pipePhoneRow, tvLiveUpdates, tvTopicPhoneRow,
          tvTypePhoneRow, typeTopicPhoneRow);
    }
    // getResourceName gives the qualified name, for example ie.velrato.news:id/tv_live_updates. An
    // id that is unknown to the resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at once keeps every field of a constructed binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
