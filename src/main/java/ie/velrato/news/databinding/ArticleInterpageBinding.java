/*
 * Binds the article_interpage layout, a ScrollView root holding a RelativeLayout loading mask.
 * inflate creates the view tree and hands it to bind, which finds the mask under the root and
 * stores the root twice: as rootView and as articleInterpagePhoneScrollview. If the mask is
 * absent, bind throws with the mask's resource name instead of returning a binding.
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

public final class ArticleInterpageBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout articleInterpageLoadingMask;

  /**
   * Refers to the same ScrollView as rootView, since bind takes it from the root rather than from
   * a separate lookup.
   */
  @NonNull
  public final ScrollView articleInterpagePhoneScrollview;

  public ArticleInterpageBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout articleInterpageLoadingMask,
      @NonNull ScrollView articleInterpagePhoneScrollview) {
    this.rootView = rootView;
    this.articleInterpageLoadingMask = articleInterpageLoadingMask;
    this.articleInterpagePhoneScrollview = articleInterpagePhoneScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleInterpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleInterpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that it always returns the layout's own root, which
    // bind needs. The explicit addView then attaches it when requested.
    View root = inflater.inflate(R.layout.article_interpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleInterpageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the return and fall through to the exception.
    // The loading mask is the only lookup here, so it is the only ID that can be reported.
    missingId: {
      RelativeLayout articleInterpageLoadingMask = ViewBindings.findChildViewById(rootView,
          R.id.article_interpage_loading_mask);
      if (articleInterpageLoadingMask == null) {
        id = R.id.article_interpage_loading_mask;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView; this check
      // happens after the mask lookup has succeeded.
      ScrollView articleInterpagePhoneScrollview = (ScrollView) rootView;

      return new ArticleInterpageBinding((ScrollView) rootView, articleInterpageLoadingMask,
          articleInterpagePhoneScrollview);
    }
    // Reached only through the break above, so id always holds the mask's ID at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
