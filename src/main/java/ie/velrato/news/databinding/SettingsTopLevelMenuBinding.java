/*
 * Binds the settings_top_level_menu layout: a RelativeLayout root holding a ListView under the
 * platform id android.R.id.list, a header RelativeLayout with a TextView, and a divider view.
 * inflate creates the views and hands the root to bind. bind resolves all four children in a fixed
 * order before it builds the binding, so a returned instance has every field set.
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

public final class SettingsTopLevelMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView settingsHeaderTextview;

  @NonNull
  public final RelativeLayout settingsMenuHeader;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View settingsTopDivider;

  public SettingsTopLevelMenuBinding(@NonNull RelativeLayout rootView, @NonNull ListView list,
      @NonNull TextView settingsHeaderTextview, @NonNull RelativeLayout settingsMenuHeader,
      @NonNull View settingsTopDivider) {
    this.rootView = rootView;
    this.list = list;
    this.settingsHeaderTextview = settingsHeaderTextview;
    this.settingsMenuHeader = settingsMenuHeader;
    this.settingsTopDivider = settingsTopDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTopLevelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // and the new view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTopLevelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_top_level_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTopLevelMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This is a platform id rather than one from this app's R class, but the lookup works the
      // same way.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.settings_header_textview;
      TextView settingsHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderTextview == null) {
        break missingId;
      }

      id = R.id.settings_menu_header;
      RelativeLayout settingsMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuHeader == null) {
        break missingId;
      }

      id = R.id.settings_top_divider;
      View settingsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // raise a ClassCastException.
      return new SettingsTopLevelMenuBinding((RelativeLayout) rootView, list,
          settingsHeaderTextview, settingsMenuHeader, settingsTopDivider);
    }
    // Example: if list and settingsHeaderTextview are found but settingsMenuHeader is not, the
    // break leaves id at R.id.settings_menu_header. The divider is never looked up, and the
    // message names that header's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
