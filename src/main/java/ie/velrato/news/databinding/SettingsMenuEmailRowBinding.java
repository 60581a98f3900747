/*
 * Binds settings_menu_email_row, a RelativeLayout root that holds a title TextView and a content
 * TextView. inflate creates the tree and passes it to bind, which finds both text views by id.
 * bind throws an exception naming the first one that is absent; otherwise it returns them as final
 * public fields.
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

public final class SettingsMenuEmailRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView settingsEmailTextviewContent;

  @NonNull
  public final TextView settingsEmailTextviewTitle;

  public SettingsMenuEmailRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsEmailTextviewContent, @NonNull TextView settingsEmailTextviewTitle) {
    this.rootView = rootView;
    this.settingsEmailTextviewContent = settingsEmailTextviewContent;
    this.settingsEmailTextviewTitle = settingsEmailTextviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuEmailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuEmailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_menu_email_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuEmailRowBinding bind(@NonNull View rootView) {
    int id;
    // The content view is searched before the title. If the content view is found and the title is
    // not, the break leaves id at settings_email_textview_title, and that name appears in the
    // message.
    missingId: {
      id = R.id.settings_email_textview_content;
      TextView settingsEmailTextviewContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmailTextviewContent == null) {
        break missingId;
      }

      id = R.id.settings_email_textview_title;
      TextView settingsEmailTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmailTextviewTitle == null) {
        break missingId;
      }

      // The view given to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new SettingsMenuEmailRowBinding((RelativeLayout) rootView,
          settingsEmailTextviewContent, settingsEmailTextviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
