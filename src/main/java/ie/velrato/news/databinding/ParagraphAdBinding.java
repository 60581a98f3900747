/*
 * Wraps the in-paragraph ad layout: a RelativeLayout root holding a FrameLayout container and a
 * TextView. bind finds the two children in order and throws with the resource name of the first
 * missing one. The root is exposed twice, as rootView and as paragraphAdRoot.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ParagraphAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout paragraphAdContainer;

  /**
   * This is the same object as rootView, filled from the root by a cast in bind.
   */
  @NonNull
  public final RelativeLayout paragraphAdRoot;

  @NonNull
  public final TextView paragraphAdText;

  public ParagraphAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout paragraphAdContainer, @NonNull RelativeLayout paragraphAdRoot,
      @NonNull TextView paragraphAdText) {
    this.rootView = rootView;
    this.paragraphAdContainer = paragraphAdContainer;
    this.paragraphAdRoot = paragraphAdRoot;
    this.paragraphAdText = paragraphAdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the ad root itself is returned; when attachToParent is true it is
    // added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.paragraph_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.paragraph_ad_container;
      FrameLayout paragraphAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (paragraphAdContainer == null) {
        break missingId;
      }

      // The root field needs no lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after the container check but before the text check.
      RelativeLayout paragraphAdRoot = (RelativeLayout) rootView;

      id = R.id.paragraph_ad_text;
      TextView paragraphAdText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphAdText == null) {
        break missingId;
      }

      return new ParagraphAdBinding((RelativeLayout) rootView, paragraphAdContainer,
          paragraphAdRoot, paragraphAdText);
    }
    // Names paragraph_ad_container if it is absent, otherwise paragraph_ad_text, since these are
    // the only two ids this bind tries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
