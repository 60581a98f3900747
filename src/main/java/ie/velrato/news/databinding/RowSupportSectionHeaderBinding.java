/*
 * Binds row_support_section_header, a RelativeLayout root that contains a divider view and a
 * header TextView. bind finds the two children by id and reuses the root itself for the
 * supportSectionHeader field. It throws an exception naming the first id that is absent. inflate
 * only creates the tree and then relies on bind.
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

public final class RowSupportSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View supportDivider;

  /**
   * This is the same object as rootView, because the root view is the section header itself.
   */
  @NonNull
  public final RelativeLayout supportSectionHeader;

  @NonNull
  public final TextView supportSectionHeaderTextview;

  public RowSupportSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View supportDivider, @NonNull RelativeLayout supportSectionHeader,
      @NonNull TextView supportSectionHeaderTextview) {
    this.rootView = rootView;
    this.supportDivider = supportDivider;
    this.supportSectionHeader = supportSectionHeader;
    this.supportSectionHeaderTextview = supportSectionHeaderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSupportSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSupportSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_support_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSupportSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The divider is searched first, then the text view. A miss breaks out with id still holding
    // the id just tried, so a missing divider is reported even if the text view is missing too.
    missingId: {
      id = R.id.support_divider;
      View supportDivider = ViewBindings.findChildViewById(rootView, id);
      if (supportDivider == null) {
        break missingId;
      }

      // The root is the header view, so it is cast rather than looked up, and no id needs checking
      // for it. This cast and the one in the constructor call both require a RelativeLayout root.
      RelativeLayout supportSectionHeader = (RelativeLayout) rootView;

      id = R.id.support_section_header_textview;
      TextView supportSectionHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (supportSectionHeaderTextview == null) {
        break missingId;
      }

      return new RowSupportSectionHeaderBinding((RelativeLayout) rootView, supportDivider,
          supportSectionHeader, supportSectionHeaderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
