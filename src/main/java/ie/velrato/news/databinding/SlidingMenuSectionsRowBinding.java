/*
 * Binds the sections-row layout, a RelativeLayout whose one required child is the title TextView,
 * and exposes both as final fields. The inflate overloads inflate the layout and pass its root to
 * bind, which finds the title by id or throws naming it.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class SlidingMenuSectionsRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView sectionsRowTitle;

  public SlidingMenuSectionsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sectionsRowTitle) {
    this.rootView = rootView;
    this.sectionsRowTitle = sectionsRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so any layout_* attributes on the root are not turned into layout params, and
   * the root comes back detached.
   */
  @NonNull
  public static SlidingMenuSectionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuSectionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does it instead,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sliding_menu_sections_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuSectionsRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.sections_row_title;
      TextView sectionsRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRowTitle == null) {
        break missingId;
      }

      return new SlidingMenuSectionsRowBinding((RelativeLayout) rootView, sectionsRowTitle);
    }
    // With R.id.sections_row_title missing, the text becomes "Missing required view with ID:
    // <package>:id/sections_row_title", the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
