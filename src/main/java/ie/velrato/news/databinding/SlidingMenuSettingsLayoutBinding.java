/*
 * Binds the settings screen layout: a LinearLayout root holding a done-button bar, a top divider,
 * a DragSortListView and a Button. The inflate overloads inflate sliding_menu_settings_layout and
 * hand its root to bind. Bind resolves four children by id in a fixed order and throws on the
 * first missing one, so the built object always holds all four.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobeta.android.dslv.DragSortListView;

import ie.velrato.news.R;

public final class SlidingMenuSettingsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customSettingsDoneLayout;

  @NonNull
  public final View customSettingsTopDivider;

  @NonNull
  public final DragSortListView list;

  @NonNull
  public final Button settingsDone;

  public SlidingMenuSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customSettingsDoneLayout, @NonNull View customSettingsTopDivider,
      @NonNull DragSortListView list, @NonNull Button settingsDone) {
    this.rootView = rootView;
    this.customSettingsDoneLayout = customSettingsDoneLayout;
    this.customSettingsTopDivider = customSettingsTopDivider;
    this.list = list;
    this.settingsDone = settingsDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested. The addView below attaches instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sliding_menu_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingMenuSettingsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The checked order is done layout, divider, list, button. If the divider and button are both
    // missing, only custom_settings_top_divider is reported.
    missingId: {
      id = R.id.custom_settings_done_layout;
      RelativeLayout customSettingsDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (customSettingsDoneLayout == null) {
        break missingId;
      }

      id = R.id.custom_settings_top_divider;
      View customSettingsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (customSettingsTopDivider == null) {
        break missingId;
      }

      // The list uses the framework id android.R.id.list, so if it is absent the message reads
      // "Missing required view with ID: android:id/list".
      id = android.R.id.list;
      // findChildViewById is generic, so a view under this id that is not a DragSortListView
      // raises ClassCastException at this assignment.
      DragSortListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.settings_done;
      Button settingsDone = ViewBindings.findChildViewById(rootView, id);
      if (settingsDone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SlidingMenuSettingsLayoutBinding((LinearLayout) rootView,
          customSettingsDoneLayout, customSettingsTopDivider, list, settingsDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
