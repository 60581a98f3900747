/*
 * Binds the views of the regional filter item layout to final, typed fields. The inflate methods
 * create the layout and pass it to bind, and bind can also wrap an existing view. The root
 * ConstraintLayout serves as both rootView and clItemRegionalFilter, and two children are found by
 * ID.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ItemRegionalFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clItemRegionalFilter;

  @NonNull
  public final SwitchCompat swItemRegional;

  @NonNull
  public final TextView tvItemRegionalDescription;

  public ItemRegionalFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRegionalFilter, @NonNull SwitchCompat swItemRegional,
      @NonNull TextView tvItemRegionalDescription) {
    this.rootView = rootView;
    this.clItemRegionalFilter = clItemRegionalFilter;
    this.swItemRegional = swItemRegional;
    this.tvItemRegionalDescription = tvItemRegionalDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, and added to parent with addView only when attachToParent
    // is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_regional_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionalFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing switch or description can be reported.
      ConstraintLayout clItemRegionalFilter = (ConstraintLayout) rootView;

      id = R.id.sw_item_regional;
      SwitchCompat swItemRegional = ViewBindings.findChildViewById(rootView, id);
      if (swItemRegional == null) {
        break missingId;
      }

      id = R.id.tv_item_regional_description;
      TextView tvItemRegionalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRegionalDescription == null) {
        break missingId;
      }

      return new ItemRegionalFilterBinding((ConstraintLayout) rootView, clItemRegionalFilter,
          swItemRegional, tvItemRegionalDescription);
    }
    // Example: if sw_item_regional is absent, id holds R.id.sw_item_regional, and the thrown
    // message ends with a name of the form package:id/sw_item_regional. The description lookup is
    // never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
