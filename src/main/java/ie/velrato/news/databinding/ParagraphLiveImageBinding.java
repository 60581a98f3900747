/*
 * Holds typed references to the paragraph_live_image layout: a LinearLayout root with an ImageView
 * and a TextView beneath it. inflate creates the views and can add them to a parent, then hands
 * the root to bind. bind finds each child by id in a fixed order and returns a holder only when
 * every child exists. If a child is missing, it throws a NullPointerException that names that
 * child's resource.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ParagraphLiveImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView paragraphLiveImageImg;

  @NonNull
  public final TextView paragraphLiveImageText;

  public ParagraphLiveImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paragraphLiveImageImg, @NonNull TextView paragraphLiveImageText) {
    this.rootView = rootView;
    this.paragraphLiveImageImg = paragraphLiveImageImg;
    this.paragraphLiveImageText = paragraphLiveImageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphLiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphLiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.paragraph_live_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphLiveImageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // The image is looked up before the text. When both are absent, only the image's id reaches
    // the exception, because the first failed check breaks out at once.
    missingId: {
      id = R.id.paragraph_live_image_img;
      ImageView paragraphLiveImageImg = ViewBindings.findChildViewById(rootView, id);
      if (paragraphLiveImageImg == null) {
        break missingId;
      }

      id = R.id.paragraph_live_image_text;
      TextView paragraphLiveImageText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphLiveImageText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast assumes the root element of the
      // layout is a LinearLayout.
      return new ParagraphLiveImageBinding((LinearLayout) rootView, paragraphLiveImageImg,
          paragraphLiveImageText);
    }
    // Resolves the id left by the failed step into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
