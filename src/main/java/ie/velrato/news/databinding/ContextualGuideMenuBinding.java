/*
 * Binds the contextual guide menu layout. inflate creates the view tree from its resource, and
 * bind resolves the frame layout, the three menu text views and the next button under the root,
 * then stores them with the root in final fields. The first required view that cannot be found
 * stops binding with a NullPointerException naming its id, so callers get either a fully populated
 * object or none at all.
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

public final class ContextualGuideMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextualGuideMenu;

  @NonNull
  public final FrameLayout contextualGuideMenuFrameLayout;

  @NonNull
  public final TextView menuTextview1;

  @NonNull
  public final TextView menuTextview2;

  @NonNull
  public final TextView menuTextview3;

  @NonNull
  public final Button nextButton;

  public ContextualGuideMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextualGuideMenu,
      @NonNull FrameLayout contextualGuideMenuFrameLayout, @NonNull TextView menuTextview1,
      @NonNull TextView menuTextview2, @NonNull TextView menuTextview3,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.contextualGuideMenu = contextualGuideMenu;
    this.contextualGuideMenuFrameLayout = contextualGuideMenuFrameLayout;
    this.menuTextview1 = menuTextview1;
    this.menuTextview2 = menuTextview2;
    this.menuTextview3 = menuTextview3;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualGuideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualGuideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the returned view the
    // layout root rather than the parent. A true attachToParent assumes a non-null parent.
    View root = inflater.inflate(R.layout.contextual_guide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualGuideMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As in the article binding, the menu container is the root view cast to LinearLayout, so
      // contextualGuideMenu and rootView refer to the same object.
      LinearLayout contextualGuideMenu = (LinearLayout) rootView;

      // Lookups run in a fixed order, frame layout first and next button last. When several views
      // are absent, only the first one in this order is reported.
      id = R.id.contextual_guide_menu_frameLayout;
      FrameLayout contextualGuideMenuFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextualGuideMenuFrameLayout == null) {
        break missingId;
      }

      id = R.id.menu_textview1;
      TextView menuTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (menuTextview1 == null) {
        break missingId;
      }

      id = R.id.menu_textview2;
      TextView menuTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (menuTextview2 == null) {
        break missingId;
      }

      id = R.id.menu_textview3;
      TextView menuTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (menuTextview3 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ContextualGuideMenuBinding((LinearLayout) rootView, contextualGuideMenu,
          contextualGuideMenuFrameLayout, menuTextview1, menuTextview2, menuTextview3, nextButton);
    }
    // getResourceName turns the numeric id left from the failed lookup into its full resource name
    // for the message. For example, a layout that has the frame layout and menu_textview1 but
    // lacks menu_textview2 reports R.id.menu_textview2, and the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
