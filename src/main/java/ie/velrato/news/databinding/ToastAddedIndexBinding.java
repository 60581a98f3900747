/*
 * Binds the toast_added_index layout, a LinearLayout root with a TextView child, and exposes them
 * as final fields. Both inflate overloads inflate the layout and pass the root to bind, which
 * finds tv_toast by id or throws naming it.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ToastAddedIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, because bind takes it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final LinearLayout customToastLayout;

  @NonNull
  public final TextView tvToast;

  public ToastAddedIndexBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToastLayout, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastAddedIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastAddedIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toast_added_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastAddedIndexBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // No id check is made for this view, so the cast is its only requirement. A root that is not
      // a LinearLayout throws ClassCastException here, before tv_toast is searched.
      LinearLayout customToastLayout = (LinearLayout) rootView;

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      return new ToastAddedIndexBinding((LinearLayout) rootView, customToastLayout, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
