/*
 * Binds rte_embedded_browser_toolbar, whose root is an appcompat Toolbar holding a title TextView
 * and a subtitle TextView. It can be inflated on its own. Because bind is public, it can also be
 * applied to a toolbar already inside another tree, as RteEmbeddedBrowserBinding does with its
 * tool_bar child. Either way, bind returns both text views or throws naming the one it could not
 * find.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class RteEmbeddedBrowserToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView rteEmbeddedBrowserToolbarSubtitle;

  @NonNull
  public final TextView rteEmbeddedBrowserToolbarTitle;

  public RteEmbeddedBrowserToolbarBinding(@NonNull Toolbar rootView,
      @NonNull TextView rteEmbeddedBrowserToolbarSubtitle,
      @NonNull TextView rteEmbeddedBrowserToolbarTitle) {
    this.rootView = rootView;
    this.rteEmbeddedBrowserToolbarSubtitle = rteEmbeddedBrowserToolbarSubtitle;
    this.rteEmbeddedBrowserToolbarTitle = rteEmbeddedBrowserToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RteEmbeddedBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RteEmbeddedBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and the root is attached by hand below. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rte_embedded_browser_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RteEmbeddedBrowserToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is searched before the title. If both are missing, only row
    // rte_embedded_browser_toolbar_subtitle is named, because the first null breaks out at once.
    missingId: {
      id = R.id.rte_embedded_browser_toolbar_subtitle;
      TextView rteEmbeddedBrowserToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rteEmbeddedBrowserToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.rte_embedded_browser_toolbar_title;
      TextView rteEmbeddedBrowserToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rteEmbeddedBrowserToolbarTitle == null) {
        break missingId;
      }

      // The view given to bind must be a Toolbar, or this cast throws ClassCastException.
      return new RteEmbeddedBrowserToolbarBinding((Toolbar) rootView,
          rteEmbeddedBrowserToolbarSubtitle, rteEmbeddedBrowserToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
