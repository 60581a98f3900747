/*
 * Wraps the paragraph_image layout so that its LinearLayout root, caption TextView and ImageView
 * can be reached through typed final fields rather than repeated id lookups. Both inflate
 * overloads end in bind. bind resolves the two children by id and either builds the holder or
 * throws an exception that names the first id it could not find. Callers fill the fields and place
 * getRoot() into a hierarchy.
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

public final class ParagraphImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView paragraphImageCaption;

  @NonNull
  public final ImageView paragraphImageImg;

  public ParagraphImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paragraphImageCaption, @NonNull ImageView paragraphImageImg) {
    this.rootView = rootView;
    this.paragraphImageCaption = paragraphImageCaption;
    this.paragraphImageImg = paragraphImageImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself and the parent
    // only supplies layout parameters. Attaching happens through the explicit addView below, and
    // only when asked.
    View root = inflater.inflate(R.layout.paragraph_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphImageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // Each step sets id before its search, so a break leaves id on the view that was missing. The
    // caption is checked first, so if both children are absent, the caption's id is reported.
    missingId: {
      id = R.id.paragraph_image_caption;
      TextView paragraphImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (paragraphImageCaption == null) {
        break missingId;
      }

      id = R.id.paragraph_image_img;
      ImageView paragraphImageImg = ViewBindings.findChildViewById(rootView, id);
      if (paragraphImageImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ParagraphImageBinding((LinearLayout) rootView, paragraphImageCaption,
          paragraphImageImg);
    }
    // getResourceName turns the integer id into its package:type/entry name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
