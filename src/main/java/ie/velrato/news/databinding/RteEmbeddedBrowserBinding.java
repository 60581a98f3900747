/*
 * Binds rte_embedded_browser, a LinearLayout root that holds a WebView, a progress bar, a shadow
 * view and a toolbar. The toolbar is not stored as a plain view but as a nested
 * RteEmbeddedBrowserToolbarBinding, so binding this layout also finds and checks the toolbar's
 * title and subtitle. A failure at either level throws an exception that names the missing id.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class RteEmbeddedBrowserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView rteEmbeddedBrowser;

  @NonNull
  public final ProgressBar rteEmbeddedBrowserProgressbar;

  @NonNull
  public final View shadow;

  /**
   * Built from the tool_bar child through RteEmbeddedBrowserToolbarBinding.bind. Through it,
   * callers reach the toolbar's own title and subtitle views.
   */
  @NonNull
  public final RteEmbeddedBrowserToolbarBinding toolBar;

  public RteEmbeddedBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull WebView rteEmbeddedBrowser, @NonNull ProgressBar rteEmbeddedBrowserProgressbar,
      @NonNull View shadow, @NonNull RteEmbeddedBrowserToolbarBinding toolBar) {
    this.rootView = rootView;
    this.rteEmbeddedBrowser = rteEmbeddedBrowser;
    this.rteEmbeddedBrowserProgressbar = rteEmbeddedBrowserProgressbar;
    this.shadow = shadow;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RteEmbeddedBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RteEmbeddedBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rte_embedded_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RteEmbeddedBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order WebView, progress bar, shadow, tool bar. The first null breaks out
    // with id naming that view, and the later ones are not searched.
    missingId: {
      id = R.id.rte_embedded_browser;
      WebView rteEmbeddedBrowser = ViewBindings.findChildViewById(rootView, id);
      if (rteEmbeddedBrowser == null) {
        break missingId;
      }

      id = R.id.rte_embedded_browser_progressbar;
      ProgressBar rteEmbeddedBrowserProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rteEmbeddedBrowserProgressbar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind runs its own checks. If the toolbar is present but lacks its title, the
      // exception comes from there and names rte_embedded_browser_toolbar_title rather than
      // tool_bar. It also requires the tool_bar view to be a Toolbar.
      RteEmbeddedBrowserToolbarBinding binding_toolBar = RteEmbeddedBrowserToolbarBinding.bind(toolBar);

      return new RteEmbeddedBrowserBinding((LinearLayout) rootView, rteEmbeddedBrowser,
          rteEmbeddedBrowserProgressbar, shadow, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
