/*
 * Wraps the native_article_mpu_ad layout in typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and either returns a binding
 * holding them or throws an exception naming the first id it could not find. The root is stored
 * twice, as rootView and as mpuAdView, so both fields refer to the same RelativeLayout.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class NativeArticleMpuAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final RelativeLayout mpuAdView;

  @NonNull
  public final TextView phoneMpuAdText;

  @NonNull
  public final RelativeLayout textViewFrame;

  public NativeArticleMpuAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull RelativeLayout mpuAdView,
      @NonNull TextView phoneMpuAdText, @NonNull RelativeLayout textViewFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.mpuAdView = mpuAdView;
    this.phoneMpuAdText = phoneMpuAdText;
    this.textViewFrame = textViewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeArticleMpuAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeArticleMpuAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params sized for it. Attaching is left
    // to the explicit addView below, so attachToParent alone decides whether the view is attached.
    View root = inflater.inflate(R.layout.native_article_mpu_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeArticleMpuAdBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the view
    // that was missing. Checking stops at the first failure, and later ids are not searched.
    missingId: {
      id = R.id.adFrame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The root itself serves as mpuAdView rather than being looked up. A root that is not a
      // RelativeLayout therefore fails here with a ClassCastException.
      RelativeLayout mpuAdView = (RelativeLayout) rootView;

      id = R.id.phone_mpu_ad_text;
      TextView phoneMpuAdText = ViewBindings.findChildViewById(rootView, id);
      if (phoneMpuAdText == null) {
        break missingId;
      }

      id = R.id.textViewFrame;
      RelativeLayout textViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (textViewFrame == null) {
        break missingId;
      }

      return new NativeArticleMpuAdBinding((RelativeLayout) rootView, adFrame, mpuAdView,
          phoneMpuAdText, textViewFrame);
    }
    // getResourceName gives the full package:type/entry form, such as ie.velrato.news:id/adFrame
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
