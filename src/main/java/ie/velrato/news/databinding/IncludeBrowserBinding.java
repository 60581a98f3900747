/*
 * Wraps the in-app browser layout, whose RelativeLayout root holds a WebView, a title, back, close
 * and refresh buttons, and a progress area. inflate produces the root and hands it to bind. bind
 * looks up the children in order and throws, naming the first missing id. browserLayout and
 * rootView hold the same object, since bind takes browserLayout from the root itself rather than
 * searching for it.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class IncludeBrowserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton browserIconBack;

  @NonNull
  public final ImageButton browserIconClose;

  @NonNull
  public final ImageButton browserIconRefresh;

  /**
   * Same object as rootView; it is set from the root in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout browserLayout;

  @NonNull
  public final ProgressBar browserProgress;

  @NonNull
  public final LinearLayout browserProgressLayout;

  @NonNull
  public final TextView browserTitle;

  @NonNull
  public final WebView browserWebview;

  @NonNull
  public final RelativeLayout webControls;

  /**
   * Assigns every view without checks; bind passes rootView for both rootView and browserLayout.
   */
  public IncludeBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton browserIconBack, @NonNull ImageButton browserIconClose,
      @NonNull ImageButton browserIconRefresh, @NonNull RelativeLayout browserLayout,
      @NonNull ProgressBar browserProgress, @NonNull LinearLayout browserProgressLayout,
      @NonNull TextView browserTitle, @NonNull WebView browserWebview,
      @NonNull RelativeLayout webControls) {
    this.rootView = rootView;
    this.browserIconBack = browserIconBack;
    this.browserIconClose = browserIconClose;
    this.browserIconRefresh = browserIconRefresh;
    this.browserLayout = browserLayout;
    this.browserProgress = browserProgress;
    this.browserProgressLayout = browserProgressLayout;
    this.browserTitle = browserTitle;
    this.browserWebview = browserWebview;
    this.webControls = webControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added with addView when asked, so the
   * binding's root is the layout root, not parent. A true flag with a null parent throws at
   * addView.
   */
  @NonNull
  public static IncludeBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup so that, after a break, it holds the id that was not found.
   * browser_layout is never searched for at all, because the root view is used for it directly.
   */
  @NonNull
  public static IncludeBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.browser_icon_back;
      ImageButton browserIconBack = ViewBindings.findChildViewById(rootView, id);
      if (browserIconBack == null) {
        break missingId;
      }

      id = R.id.browser_icon_close;
      ImageButton browserIconClose = ViewBindings.findChildViewById(rootView, id);
      if (browserIconClose == null) {
        break missingId;
      }

      id = R.id.browser_icon_refresh;
      ImageButton browserIconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (browserIconRefresh == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A missing back, close or refresh button is
      // therefore reported before a root that is not a RelativeLayout fails with
      // ClassCastException.
      RelativeLayout browserLayout = (RelativeLayout) rootView;

      id = R.id.browser_progress;
      ProgressBar browserProgress = ViewBindings.findChildViewById(rootView, id);
      if (browserProgress == null) {
        break missingId;
      }

      id = R.id.browser_progress_layout;
      LinearLayout browserProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserProgressLayout == null) {
        break missingId;
      }

      id = R.id.browser_title;
      TextView browserTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserTitle == null) {
        break missingId;
      }

      id = R.id.browser_webview;
      WebView browserWebview = ViewBindings.findChildViewById(rootView, id);
      if (browserWebview == null) {
        break missingId;
      }

      id = R.id.web_controls;
      RelativeLayout webControls = ViewBindings.findChildViewById(rootView, id);
      if (webControls == null) {
        break missingId;
      }

      return new IncludeBrowserBinding((RelativeLayout) rootView, browserIconBack,
          browserIconClose, browserIconRefresh, browserLayout, browserProgress,
          browserProgressLayout, browserTitle, browserWebview, webControls);
    }
    // Converts id to its resource name for the message; the NullPointerException carries only that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
