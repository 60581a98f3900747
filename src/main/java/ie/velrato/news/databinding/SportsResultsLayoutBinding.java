/*
 * Binds the sports results layout: a RelativeLayout root holding a ListView under the framework id
 * android.R.id.list, a header RelativeLayout with its TextView, and a divider view. The inflate
 * overloads inflate sports_results_layout and hand the root to bind. Bind resolves the four
 * children in a fixed order and throws on the first absent one. The built object only keeps the
 * final references it was given.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class SportsResultsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView sportsResultsHeaderTextview;

  @NonNull
  public final RelativeLayout sportsResultsMenuHeader;

  @NonNull
  public final View submenuTopDivider;

  public SportsResultsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView list,
      @NonNull TextView sportsResultsHeaderTextview,
      @NonNull RelativeLayout sportsResultsMenuHeader, @NonNull View submenuTopDivider) {
    this.rootView = rootView;
    this.list = list;
    this.sportsResultsHeaderTextview = sportsResultsHeaderTextview;
    this.sportsResultsMenuHeader = sportsResultsMenuHeader;
    this.submenuTopDivider = submenuTopDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and attaching happens only through addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sports_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsResultsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookup order is list, header text, header layout, divider. So with the list missing, the
    // message is "Missing required view with ID: android:id/list" whatever else is absent.
    missingId: {
      id = android.R.id.list;
      // findChildViewById is generic, so a view under android.R.id.list that is not a ListView
      // fails with ClassCastException at this assignment.
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sports_results_header_textview;
      TextView sportsResultsHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (sportsResultsHeaderTextview == null) {
        break missingId;
      }

      id = R.id.sports_results_menu_header;
      RelativeLayout sportsResultsMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportsResultsMenuHeader == null) {
        break missingId;
      }

      id = R.id.submenu_top_divider;
      View submenuTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (submenuTopDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SportsResultsLayoutBinding((RelativeLayout) rootView, list,
          sportsResultsHeaderTextview, sportsResultsMenuHeader, submenuTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
