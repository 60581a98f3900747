/*
 * Binds the contextual_guide1_page2 layout: its LinearLayout root, three text views, a FrameLayout
 * and a button. The inflate overloads create the layout and pass its root to bind. bind checks
 * each child by ID in order, throws naming the first absent one, and otherwise builds the binding.
 * contextualGuide1Page2Layout is not looked up but taken from the root, so it and rootView are the
 * same object.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ContextualGuide1Page2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accessAllSecitonsTextview1;

  @NonNull
  public final TextView accessAllSecitonsTextview2;

  @NonNull
  public final TextView accessAllSecitonsTextview3;

  @NonNull
  public final FrameLayout contextualGuide1FrameLayout;

  @NonNull
  public final LinearLayout contextualGuide1Page2Layout;

  @NonNull
  public final Button gotItButton;

  /**
   * Stores the references as given; bind supplies the same root for both rootView and
   * contextualGuide1Page2Layout.
   */
  public ContextualGuide1Page2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView accessAllSecitonsTextview1, @NonNull TextView accessAllSecitonsTextview2,
      @NonNull TextView accessAllSecitonsTextview3,
      @NonNull FrameLayout contextualGuide1FrameLayout,
      @NonNull LinearLayout contextualGuide1Page2Layout, @NonNull Button gotItButton) {
    this.rootView = rootView;
    this.accessAllSecitonsTextview1 = accessAllSecitonsTextview1;
    this.accessAllSecitonsTextview2 = accessAllSecitonsTextview2;
    this.accessAllSecitonsTextview3 = accessAllSecitonsTextview3;
    this.contextualGuide1FrameLayout = contextualGuide1FrameLayout;
    this.contextualGuide1Page2Layout = contextualGuide1Page2Layout;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualGuide1Page2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualGuide1Page2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root that bind expects. Attaching
    // happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.contextual_guide1_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualGuide1Page2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.access_all_secitons_textview1;
      TextView accessAllSecitonsTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (accessAllSecitonsTextview1 == null) {
        break missingId;
      }

      id = R.id.access_all_secitons_textview2;
      TextView accessAllSecitonsTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (accessAllSecitonsTextview2 == null) {
        break missingId;
      }

      id = R.id.access_all_secitons_textview3;
      TextView accessAllSecitonsTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (accessAllSecitonsTextview3 == null) {
        break missingId;
      }

      id = R.id.contextual_guide1_frameLayout;
      FrameLayout contextualGuide1FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextualGuide1FrameLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first four children were found.
      LinearLayout contextualGuide1Page2Layout = (LinearLayout) rootView;

      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      return new ContextualGuide1Page2Binding((LinearLayout) rootView, accessAllSecitonsTextview1,
          accessAllSecitonsTextview2, accessAllSecitonsTextview3, contextualGuide1FrameLayout,
          contextualGuide1Page2Layout, gotItButton);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
