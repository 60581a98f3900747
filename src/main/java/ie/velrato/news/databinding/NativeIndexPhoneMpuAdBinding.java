/*
 * Binds the native_index_phone_mpu_ad layout. bind resolves two child RelativeLayouts by id,
 * adFrame and adFrameBorder, and reuses the root itself as mpuAdView. The inflate overloads only
 * produce the view tree and then delegate to bind.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class NativeIndexPhoneMpuAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final RelativeLayout adFrameBorder;

  @NonNull
  public final RelativeLayout mpuAdView;

  public NativeIndexPhoneMpuAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull RelativeLayout adFrameBorder,
      @NonNull RelativeLayout mpuAdView) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adFrameBorder = adFrameBorder;
    this.mpuAdView = mpuAdView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexPhoneMpuAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexPhoneMpuAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching is done separately, so
    // bind receives the row root and not the parent.
    View root = inflater.inflate(R.layout.native_index_phone_mpu_ad, parent, false);
    // A true flag requires a non-null parent; otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeIndexPhoneMpuAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // adFrame is looked up before adFrameBorder. When both are missing, only adFrame is named in
      // the exception.
      id = R.id.adFrame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adFrameBorder;
      RelativeLayout adFrameBorder = ViewBindings.findChildViewById(rootView, id);
      if (adFrameBorder == null) {
        break missingId;
      }

      // The root layout itself is the MPU ad view.
      RelativeLayout mpuAdView = (RelativeLayout) rootView;

      // rootView and mpuAdView are one and the same object, so the two fields always match. Both
      // casts need a RelativeLayout root and throw ClassCastException otherwise.
      return new NativeIndexPhoneMpuAdBinding((RelativeLayout) rootView, adFrame, adFrameBorder,
          mpuAdView);
    }
    // For example, a missing border view produces a message ending in
    // ie.velrato.news:id/adFrameBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
