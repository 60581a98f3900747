/*
 * Holds typed references to the RelativeLayout root of the settings_menu_phone_row layout and its
 * two TextViews. Callers either inflate the layout through an inflate overload or pass an existing
 * view to bind, and both paths end in bind. bind looks up each child by id, and a missing child
 * makes it throw an exception that names the first one not found.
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

public final class SettingsMenuPhoneRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView settingsPhoneTextviewContent;

  @NonNull
  public final TextView settingsPhoneTextviewTitle;

  public SettingsMenuPhoneRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsPhoneTextviewContent,
      @NonNull TextView settingsPhoneTextviewTitle) {
    this.rootView = rootView;
    this.settingsPhoneTextviewContent = settingsPhoneTextviewContent;
    this.settingsPhoneTextviewTitle = settingsPhoneTextviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuPhoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuPhoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for that container, and
    // the inflater is always told not to attach. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_menu_phone_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuPhoneRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.settings_phone_textview_content;
      TextView settingsPhoneTextviewContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsPhoneTextviewContent == null) {
        break missingId;
      }

      id = R.id.settings_phone_textview_title;
      TextView settingsPhoneTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPhoneTextviewTitle == null) {
        break missingId;
      }

      return new SettingsMenuPhoneRowBinding((RelativeLayout) rootView,
          settingsPhoneTextviewContent, settingsPhoneTextviewTitle);
    }
    // Reached only through a break. For example, if the content TextView is found but the title is
    // not, id still holds R.id.settings_phone_textview_title and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
