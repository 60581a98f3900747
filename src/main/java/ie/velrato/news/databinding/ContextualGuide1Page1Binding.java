/*
 * Binds the contextual_guide1_page1 layout: its LinearLayout root, a button and a text view. The
 * inflate overloads create the layout and hand its root to bind. bind finds the two children by
 * ID, throws naming the first one absent, and otherwise builds the binding.
 * contextualGuide1Page1Layout and rootView end up as the same object.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ContextualGuide1Page1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextualGuide1Page1Layout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView swipeBetweenSecitonsTextview;

  public ContextualGuide1Page1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextualGuide1Page1Layout, @NonNull Button nextButton,
      @NonNull TextView swipeBetweenSecitonsTextview) {
    this.rootView = rootView;
    this.contextualGuide1Page1Layout = contextualGuide1Page1Layout;
    this.nextButton = nextButton;
    this.swipeBetweenSecitonsTextview = swipeBetweenSecitonsTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualGuide1Page1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualGuide1Page1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; attaching by hand when asked
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.contextual_guide1_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualGuide1Page1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used for this field, so it needs no lookup. The cast happens before any child
      // check, so a non-LinearLayout root throws ClassCastException even if children are missing.
      LinearLayout contextualGuide1Page1Layout = (LinearLayout) rootView;

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.swipe_between_secitons_textview;
      TextView swipeBetweenSecitonsTextview = ViewBindings.findChildViewById(rootView, id);
      if (swipeBetweenSecitonsTextview == null) {
        break missingId;
      }

      return new ContextualGuide1Page1Binding((LinearLayout) rootView, contextualGuide1Page1Layout,
          nextButton, swipeBetweenSecitonsTextview);
    }
    // id still holds the failed lookup's ID; for instance, a missing nextButton gives a message
    // ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
