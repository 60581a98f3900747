/*
 * Binds the cell_type_ad layout, a FrameLayout root holding two RelativeLayouts, adFrame and
 * mpuAdView. inflate builds the tree and hands the root to bind. bind finds both children by ID,
 * in that order, and either returns a complete binding or throws for the first one missing. Unlike
 * several sibling bindings, the root is exposed only as rootView.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class CellTypeAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  /**
   * Looked up separately from adFrame. Both are searched from the root, so mpuAdView may sit
   * anywhere beneath it, including inside adFrame.
   */
  @NonNull
  public final RelativeLayout mpuAdView;

  public CellTypeAdBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull RelativeLayout mpuAdView) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.mpuAdView = mpuAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTypeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTypeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind relies on.
    // Attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.cell_type_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTypeAdBinding bind(@NonNull View rootView) {
    int id;
    // A break after a failed lookup skips the return and leads to the exception. When both IDs are
    // missing, adFrame is the one reported.
    missingId: {
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, R.id.adFrame);
      if (adFrame == null) {
        id = R.id.adFrame;
        break missingId;
      }

      RelativeLayout mpuAdView = ViewBindings.findChildViewById(rootView, R.id.mpuAdView);
      if (mpuAdView == null) {
        id = R.id.mpuAdView;
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a non-FrameLayout root surfaces
      // as ClassCastException here rather than as a missing ID.
      return new CellTypeAdBinding((FrameLayout) rootView, adFrame, mpuAdView);
    }
    // getResourceName maps the recorded integer ID back to its package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
