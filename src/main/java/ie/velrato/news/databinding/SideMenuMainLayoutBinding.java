/*
 * Binds the side_menu_main_layout layout, whose RelativeLayout root holds a header RelativeLayout
 * with a Button, a ListView under android.R.id.list and a divider view. Both inflate overloads end
 * in bind, and bind is also the entry point for a view inflated elsewhere. It checks the children
 * in the order button, header, list, divider and returns a binding only when all four are found.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class SideMenuMainLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button editMenuButton;

  @NonNull
  public final RelativeLayout editMenuHeader;

  @NonNull
  public final ListView list;

  @NonNull
  public final View topDivider;

  /**
   * Public, but it assigns without any checks; bind is the path that verifies each view exists.
   */
  public SideMenuMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button editMenuButton, @NonNull RelativeLayout editMenuHeader,
      @NonNull ListView list, @NonNull View topDivider) {
    this.rootView = rootView;
    this.editMenuButton = editMenuButton;
    this.editMenuHeader = editMenuHeader;
    this.list = list;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and passing parent only shapes the root's
    // layout parameters. Attaching, when asked for, happens through addView, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.side_menu_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.edit_menu_button;
      Button editMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (editMenuButton == null) {
        break missingId;
      }

      id = R.id.edit_menu_header;
      RelativeLayout editMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (editMenuHeader == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new SideMenuMainLayoutBinding((RelativeLayout) rootView, editMenuButton,
          editMenuHeader, list, topDivider);
    }
    // getResourceName turns the numeric id into a readable name. For example, a layout lacking
    // top_divider passes the first three checks and throws with the name of R.id.top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
