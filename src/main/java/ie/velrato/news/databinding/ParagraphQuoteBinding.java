/*
 * Binds the paragraph_quote layout, whose RelativeLayout root holds two ImageViews, a LinearLayout
 * and a TextView, to four typed fields plus the root. The inflate overloads create the hierarchy
 * and delegate to bind. bind checks the four children one after another and keeps the id of the
 * step it is on. The first missing child ends the search with an exception naming it, so a holder
 * exists only when the whole layout is present.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ParagraphQuoteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView paragraphQuoteImg;

  @NonNull
  public final LinearLayout paragraphQuoteLayout;

  @NonNull
  public final ImageView paragraphQuoteLine;

  @NonNull
  public final TextView paragraphQuoteText;

  public ParagraphQuoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView paragraphQuoteImg, @NonNull LinearLayout paragraphQuoteLayout,
      @NonNull ImageView paragraphQuoteLine, @NonNull TextView paragraphQuoteText) {
    this.rootView = rootView;
    this.paragraphQuoteImg = paragraphQuoteImg;
    this.paragraphQuoteLayout = paragraphQuoteLayout;
    this.paragraphQuoteLine = paragraphQuoteLine;
    this.paragraphQuoteText = paragraphQuoteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; it gains the root as a
    // child only through addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.paragraph_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphQuoteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // The lookups run in the order img, layout, line, text, and each sets id first. For example,
    // if line and text are both missing, the search stops at line and only line's id reaches the
    // message.
    missingId: {
      id = R.id.paragraph_quote_img;
      ImageView paragraphQuoteImg = ViewBindings.findChildViewById(rootView, id);
      if (paragraphQuoteImg == null) {
        break missingId;
      }

      id = R.id.paragraph_quote_layout;
      LinearLayout paragraphQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (paragraphQuoteLayout == null) {
        break missingId;
      }

      id = R.id.paragraph_quote_line;
      ImageView paragraphQuoteLine = ViewBindings.findChildViewById(rootView, id);
      if (paragraphQuoteLine == null) {
        break missingId;
      }

      id = R.id.paragraph_quote_text;
      TextView paragraphQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphQuoteText == null) {
        break missingId;
      }

      // Every child was found by this point; the root is cast to RelativeLayout, so a layout with
      // another root type fails here.
      return new ParagraphQuoteBinding((RelativeLayout) rootView, paragraphQuoteImg,
          paragraphQuoteLayout, paragraphQuoteLine, paragraphQuoteText);
    }
    // Converts the remembered id into its resource name so that the exception states which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
