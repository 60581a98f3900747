/*
 * Wraps the map paragraph layout, a single FrameLayout root that is exposed both as rootView and
 * as paragraphGoogleMapsContent. bind does no child lookups, so its only failures are a null root
 * and a root of another type.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

public final class ParagraphGoogleMapsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout paragraphGoogleMapsContent;

  public ParagraphGoogleMapsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paragraphGoogleMapsContent) {
    this.rootView = rootView;
    this.paragraphGoogleMapsContent = paragraphGoogleMapsContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paragraph_google_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphGoogleMapsBinding bind(@NonNull View rootView) {
    // This is the only guard against a null root: casting null does not throw, so without this
    // check the result would be a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content field is the root itself; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout paragraphGoogleMapsContent = (FrameLayout) rootView;

    return new ParagraphGoogleMapsBinding((FrameLayout) rootView, paragraphGoogleMapsContent);
  }
}
