/*
 * Binds the article_interpage_tablet layout, whose root is a ScrollView containing a
 * RelativeLayout loading mask. It mirrors the phone interpage binding with tablet-specific IDs.
 * inflate builds the tree and passes the root to bind, which finds the mask and stores the root
 * both as rootView and as articleInterpageTabletScrollview. If the mask is missing, the result is
 * an exception naming its ID, never a partial binding.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ArticleInterpageTabletBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout articleInterpageTabletLoadingMask;

  /**
   * Aliases rootView: the scroll view is the layout root itself, not a descendant found by ID.
   */
  @NonNull
  public final ScrollView articleInterpageTabletScrollview;

  public ArticleInterpageTabletBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout articleInterpageTabletLoadingMask,
      @NonNull ScrollView articleInterpageTabletScrollview) {
    this.rootView = rootView;
    this.articleInterpageTabletLoadingMask = articleInterpageTabletLoadingMask;
    this.articleInterpageTabletScrollview = articleInterpageTabletScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleInterpageTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleInterpageTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params consistent with the
    // container. Attaching later through addView requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.article_interpage_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleInterpageTabletBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below the root, so a mask placed as the root itself would not be
    // found and would be reported missing.
    missingId: {
      RelativeLayout articleInterpageTabletLoadingMask = ViewBindings.findChildViewById(rootView,
          R.id.article_interpage_tablet_loading_mask);
      if (articleInterpageTabletLoadingMask == null) {
        id = R.id.article_interpage_tablet_loading_mask;
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException rather than with the
      // missing-ID exception.
      ScrollView articleInterpageTabletScrollview = (ScrollView) rootView;

      return new ArticleInterpageTabletBinding((ScrollView) rootView,
          articleInterpageTabletLoadingMask, articleInterpageTabletScrollview);
    }
    // The ID is turned back into its resource name so the exception identifies the view by name,
    // for example package:id/article_interpage_tablet_loading_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
