/*
 * Binds rte_error_adapter_row, a RelativeLayout root that holds an error image and an error
 * TextView. bind finds those two children by id and reuses the root as nativeIndexErrorView. It
 * throws an exception naming the first missing id. inflate builds the tree and relies on bind for
 * all the lookups.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class RteErrorAdapterRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView nativeIndexErrorImage;

  @NonNull
  public final TextView nativeIndexErrorTextview;

  /**
   * This refers to the same object as rootView, because the root view is the error view.
   */
  @NonNull
  public final RelativeLayout nativeIndexErrorView;

  public RteErrorAdapterRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nativeIndexErrorImage, @NonNull TextView nativeIndexErrorTextview,
      @NonNull RelativeLayout nativeIndexErrorView) {
    this.rootView = rootView;
    this.nativeIndexErrorImage = nativeIndexErrorImage;
    this.nativeIndexErrorTextview = nativeIndexErrorTextview;
    this.nativeIndexErrorView = nativeIndexErrorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RteErrorAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RteErrorAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching the root. The addView below does the
    // attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rte_error_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RteErrorAdapterRowBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text view. A null at either step leaves id at that step's
    // value, so the message names exactly the view that was not found.
    missingId: {
      id = R.id.native_index_error_image;
      ImageView nativeIndexErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexErrorImage == null) {
        break missingId;
      }

      id = R.id.native_index_error_textview;
      TextView nativeIndexErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (nativeIndexErrorTextview == null) {
        break missingId;
      }

      // The error view is the root itself, so it is cast instead of searched for and cannot be
      // reported missing. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout nativeIndexErrorView = (RelativeLayout) rootView;

      return new RteErrorAdapterRowBinding((RelativeLayout) rootView, nativeIndexErrorImage,
          nativeIndexErrorTextview, nativeIndexErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
