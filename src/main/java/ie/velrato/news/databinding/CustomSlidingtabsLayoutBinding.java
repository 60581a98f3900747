/*
 * Binds the sliding tab layout, a LinearLayout root holding two text views with ids text_badge and
 * text_id. inflate creates it from its resource, and bind resolves both children or throws a
 * NullPointerException naming the first missing id.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class CustomSlidingtabsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textId;

  public CustomSlidingtabsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBadge, @NonNull TextView textId) {
    this.rootView = rootView;
    this.textBadge = textBadge;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSlidingtabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSlidingtabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_slidingtabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSlidingtabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_badge is looked up before text_id, so a layout lacking both reports text_badge.
      id = R.id.text_badge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. Any other root type
      // throws a ClassCastException here.
      return new CustomSlidingtabsLayoutBinding((LinearLayout) rootView, textBadge, textId);
    }
    // id holds whichever of the two ids was being searched when the break happened, and its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
