/*
 * Binds the side_menu_sublist_fragment layout: a RelativeLayout root with a ListView under the
 * platform id android.R.id.list, a header RelativeLayout, a header TextView and a divider. The
 * views come from inflate or from a root the caller supplies to bind. bind finds the four children
 * in that order and either builds a binding whose final fields are all non-null or throws on the
 * first child it cannot find.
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

public final class SideMenuSublistFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout subMenuHeader;

  @NonNull
  public final TextView subSectionsHeader;

  @NonNull
  public final View submenuTopDivider;

  public SideMenuSublistFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ListView list,
      @NonNull RelativeLayout subMenuHeader, @NonNull TextView subSectionsHeader,
      @NonNull View submenuTopDivider) {
    this.rootView = rootView;
    this.list = list;
    this.subMenuHeader = subMenuHeader;
    this.subSectionsHeader = subSectionsHeader;
    this.submenuTopDivider = submenuTopDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuSublistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuSublistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.side_menu_sublist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuSublistFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = android.R.id.list;
      // ViewBindings.findChildViewById searches the views below rootView rather than rootView
      // itself, so the root's own id plays no part in these checks.
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sub_menu_header;
      RelativeLayout subMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHeader == null) {
        break missingId;
      }

      id = R.id.sub_sections_header;
      TextView subSectionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (subSectionsHeader == null) {
        break missingId;
      }

      id = R.id.submenu_top_divider;
      View submenuTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (submenuTopDivider == null) {
        break missingId;
      }

      // Because the cast comes after all lookups, a root that is not a RelativeLayout fails only
      // once every child id has been found.
      return new SideMenuSublistFragmentBinding((RelativeLayout) rootView, list, subMenuHeader,
          subSectionsHeader, submenuTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced. For example, a
    // missing sub_sections_header yields the fixed prefix followed by that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
